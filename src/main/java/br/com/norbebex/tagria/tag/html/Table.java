/*
 * Names the table tag and lists the attributes it accepts.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Table extends Element {

	@Override
	public String getTag() {
		return "table";
	}

	@Override
	public List<Attribute> accepted() {
		// Nine table attributes, ALIGN through WIDTH and including CELLPADDING and RULES, come
		// before the globals() entries in a fresh list.
		return new ArrayList<Attribute>() {
			{
				add(ALIGN);
				add(BGCOLOR);
				add(BORDER);
				add(CELLPADDING);
				add(CELLSPACING);
				add(FRAME);
				add(RULES);
				add(SUMMARY);
				add(WIDTH);
				addAll(globals());
			}
		};
	}

}
