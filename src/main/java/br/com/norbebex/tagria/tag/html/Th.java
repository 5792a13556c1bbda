/*
 * Names the th tag and lists the attributes it accepts.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Th extends Element {

	@Override
	public String getTag() {
		return "th";
	}

	@Override
	public List<Attribute> accepted() {
		// The same fourteen attributes as Td, ABBR through WIDTH, then the globals() entries,
		// collected into a new list on each call.
		return new ArrayList<Attribute>() {
			{
				add(ABBR);
				add(ALIGN);
				add(AXIS);
				add(BGCOLOR);
				add(CHAR);
				add(CHAROFF);
				add(COLSPAN);
				add(HEADERS);
				add(HEIGHT);
				add(NOWRAP);
				add(ROWSPAN);
				add(SCOPE);
				add(VALIGN);
				add(WIDTH);
				addAll(globals());
			}
		};
	}

}
