/*
 * Describes the tfoot tag: accepted lists ALIGN, CHAR, CHAROFF and VALIGN, then the globals()
 * entries, matching TBody and THead.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class TFoot extends Element {

	@Override
	public String getTag() {
		return "tfoot";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(ALIGN);
				add(CHAR);
				add(CHAROFF);
				add(VALIGN);
				addAll(globals());
			}
		};
	}

}
