/*
 * Describes the hr tag: accepted returns a new list on each call, with ALIGN, NOSHADE, SIZE and
 * WIDTH followed by the globals() entries.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Hr extends Element {

	@Override
	public String getTag() {
		return "hr";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(ALIGN);
				add(NOSHADE);
				add(SIZE);
				add(WIDTH);
				addAll(globals());
			}
		};
	}

}
