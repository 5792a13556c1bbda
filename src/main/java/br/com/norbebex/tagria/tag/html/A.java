package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class A extends Element {

	@Override
	public String getTag() {
		return "a";
	}

	/**
	 * A new list per call: CHARSET, HREF, HREFLANG, NAME, REL, REV, TARGET, TYPE, then the globals.
	 */
	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(CHARSET);
				add(HREF);
				add(HREFLANG);
				add(NAME);
				add(REL);
				add(REV);
				add(TARGET);
				add(TYPE);
				addAll(globals());
			}
		};
	}

}
