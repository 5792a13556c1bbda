/*
 * Describes the option tag: accepted lists DISABLED, LABEL, SELECTED and VALUE, followed by the
 * globals() entries, in a fresh list on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Option extends Element {

	@Override
	public String getTag() {
		return "option";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(DISABLED);
				add(LABEL);
				add(SELECTED);
				add(VALUE);
				addAll(globals());
			}
		};
	}

}
