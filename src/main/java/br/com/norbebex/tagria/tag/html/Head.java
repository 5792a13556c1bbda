/*
 * Describes the head tag: accepted builds a new list on each call, with PROFILE followed by the
 * globals() entries.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Head extends Element {

	@Override
	public String getTag() {
		return "head";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(PROFILE);
				addAll(globals());
			}
		};
	}

}
