/*
 * Describes the html tag: accepted lists XMLNS ahead of the globals() entries, in a new anonymous
 * ArrayList built on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Html extends Element {

	@Override
	public String getTag() {
		return "html";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(XMLNS);
				addAll(globals());
			}
		};
	}
}
