/*
 * Describes the ul tag: accepted lists TYPE and COMPACT, followed by the globals() entries, in a
 * list rebuilt on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Ul extends Element {

	@Override
	public String getTag() {
		return "ul";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(TYPE);
				add(COMPACT);
				addAll(globals());
			}
		};
	}

}
