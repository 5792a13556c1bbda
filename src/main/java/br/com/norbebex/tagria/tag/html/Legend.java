/*
 * Describes the legend tag: unlike the other element classes, accepted adds the globals() entries
 * first and ALIGN last.
 */
package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Legend extends Element {

	@Override
	public String getTag() {
		return "legend";
	}

	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				addAll(globals());
				add(ALIGN);
			}
		};
	}

}
