/*
 * Describes the meta tag: accepted builds a new list of CONTENT, HTTP_EQUIV, NAME and SCHEME, then
 * appends whatever globals() returns.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Meta extends Element {

	@Override
	public String getTag() {
		return "meta";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(CONTENT);
				add(HTTP_EQUIV);
				add(NAME);
				add(SCHEME);
				addAll(globals());
			}
		};
	}

}
