/*
 * Names the input tag and lists the attributes it accepts.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Input extends Element {

	@Override
	public String getTag() {
		return "input";
	}

	@Override
	public List<Attribute> accepted() {
		// Each call yields a new list: twelve input attributes, including CHECKED, READONLY and
		// TYPE, followed by the globals() entries.
		return new ArrayList<Attribute>() {
			{
				add(ACCEPT);
				add(ALIGN);
				add(ALT);
				add(CHECKED);
				add(DISABLED);
				add(MAXLENGTH);
				add(NAME);
				add(READONLY);
				add(SIZE);
				add(SRC);
				add(TYPE);
				add(VALUE);
				addAll(globals());
			}
		};
	}

}
