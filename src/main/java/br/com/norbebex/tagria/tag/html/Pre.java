/*
 * Describes the pre tag: accepted holds WIDTH ahead of the globals() entries and is rebuilt on
 * every call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Pre extends Element {

	@Override
	public String getTag() {
		return "pre";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(WIDTH);
				addAll(globals());
			}
		};
	}

}
