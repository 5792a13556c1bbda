/*
 * Describes the select tag: accepted lists DISABLED, MULTIPLE, NAME and SIZE before the globals()
 * entries, in a list built on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Select extends Element {

	@Override
	public String getTag() {
		return "select";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(DISABLED);
				add(MULTIPLE);
				add(NAME);
				add(SIZE);
				addAll(globals());
			}
		};
	}

}
