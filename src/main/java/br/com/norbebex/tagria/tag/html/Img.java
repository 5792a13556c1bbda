/*
 * Names the img tag and lists the attributes it accepts.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Img extends Element {

	@Override
	public String getTag() {
		return "img";
	}

	@Override
	public List<Attribute> accepted() {
		// Built anew on each call: eleven img attributes, ALIGN through WIDTH, come before the
		// globals() entries.
		return new ArrayList<Attribute>() {
			{
				add(ALIGN);
				add(ALT);
				add(BORDER);
				add(HEIGHT);
				add(HSPACE);
				add(ISMAP);
				add(LONGDESC);
				add(SRC);
				add(USEMAP);
				add(VSPACE);
				add(WIDTH);
				addAll(globals());
			}
		};
	}

}
