/*
 * Describes the script tag: accepted returns a new list of CHARSET, DEFER, SRC, TYPE and
 * XML_SPACE, then the globals() entries.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Script extends Element {

	@Override
	public String getTag() {
		return "script";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(CHARSET);
				add(DEFER);
				add(SRC);
				add(TYPE);
				add(XML_SPACE);
				addAll(globals());
			}
		};
	}

}
