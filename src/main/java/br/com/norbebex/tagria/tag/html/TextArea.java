/*
 * Describes the textarea tag: accepted builds a new list of COLS, DISABLED, NAME, READONLY and
 * ROWS, followed by the globals() entries.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class TextArea extends Element {

	@Override
	public String getTag() {
		return "textarea";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(COLS);
				add(DISABLED);
				add(NAME);
				add(READONLY);
				add(ROWS);
				addAll(globals());
			}
		};
	}

}
