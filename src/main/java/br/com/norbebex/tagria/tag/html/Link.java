/*
 * Names the link tag and builds a new list of its accepted attributes on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Link extends Element {

	@Override
	public String getTag() {
		return "link";
	}

	@Override
	public List<Attribute> accepted() {
		// Eight link attributes, CHARSET through TYPE, come before the globals() entries.
		return new ArrayList<Attribute>() {
			{
				add(CHARSET);
				add(HREF);
				add(HREFLANG);
				add(MEDIA);
				add(REL);
				add(REV);
				add(TARGET);
				add(TYPE);
				addAll(globals());
			}
		};
	}

}
