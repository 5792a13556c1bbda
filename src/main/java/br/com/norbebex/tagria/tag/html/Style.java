/*
 * Describes the style tag: accepted lists MEDIA and TYPE ahead of the globals() entries, in a list
 * created anew on each call.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Style extends Element {

	@Override
	public String getTag() {
		return "style";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(MEDIA);
				add(TYPE);
				addAll(globals());
			}
		};
	}

}
