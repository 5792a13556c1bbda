/*
 * Describes the tr tag: accepted lists ALIGN, BGCOLOR, CHAR, CHAROFF and VALIGN before the
 * globals() entries, in a list built on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Tr extends Element {

	@Override
	public String getTag() {
		return "tr";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(ALIGN);
				add(BGCOLOR);
				add(CHAR);
				add(CHAROFF);
				add(VALIGN);
				addAll(globals());
			}
		};
	}

}
