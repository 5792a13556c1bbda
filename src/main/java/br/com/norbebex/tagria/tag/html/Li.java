/*
 * Describes the li tag: accepted lists TYPE and VALUE before the globals() entries, in a list
 * created on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Li extends Element {

	@Override
	public String getTag() {
		return "li";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(TYPE);
				add(VALUE);
				addAll(globals());
			}
		};
	}

}
