/*
 * Names the iframe tag and lists the attributes it accepts.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Iframe extends Element {

	@Override
	public String getTag() {
		return "iframe";
	}

	@Override
	public List<Attribute> accepted() {
		// Builds a fresh list on each call: the eleven iframe attributes, DATA_URL among them,
		// come before everything globals() returns.
		return new ArrayList<Attribute>() {
			{
				add(ALIGN);
				add(FRAMEBORDER);
				add(HEIGHT);
				add(LONGDESC);
				add(MARGINHEIGHT);
				add(MARGINWIDTH);
				add(NAME);
				add(SCROOLING);
				add(SRC);
				add(DATA_URL);
				add(WIDTH);
				addAll(globals());
			}
		};
	}

}
