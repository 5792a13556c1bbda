/*
 * Describes the span tag: it accepts nothing beyond the globals() entries, copied into a new list
 * on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Span extends Element {

	@Override
	public String getTag() {
		return "span";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				addAll(globals());
			}
		};
	}

}
