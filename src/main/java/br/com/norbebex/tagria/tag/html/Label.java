/*
 * Describes the label tag: accepted builds a new list on each call, with FOR followed by every
 * entry from globals().
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Label extends Element {

	@Override
	public String getTag() {
		return "label";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(FOR);
				addAll(globals());
			}
		};
	}

}
