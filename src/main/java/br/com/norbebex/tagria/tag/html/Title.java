/*
 * Describes the title tag: it accepts only what globals() returns, copied into a new list on each
 * call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Title extends Element {

	@Override
	public String getTag() {
		return "title";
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
