package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class H3 extends Element {

	@Override
	public String getTag() {
		return "h3";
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
