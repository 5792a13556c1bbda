package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Button extends Element {

	@Override
	public String getTag() {
		return "button";
	}

	/**
	 * A new list per call: DISABLED, NAME, TYPE, VALUE, then the globals.
	 */
	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(DISABLED);
				add(NAME);
				add(TYPE);
				add(VALUE);
				addAll(globals());
			}
		};
	}

}
