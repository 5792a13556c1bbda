package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Div extends Element {

	@Override
	public String getTag() {
		return "div";
	}

	/**
	 * A new list per call: ALIGN, then the globals.
	 */
	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(ALIGN);
				addAll(globals());
			}
		};
	}

}
