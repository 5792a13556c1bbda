package br.com.norbebex.tagria.tag.html;

import static br.com.norbebex.tagria.tag.html.Attribute.*;

import java.util.ArrayList;
import java.util.List;

public class Font extends Element {

	@Override
	public String getTag() {
		return "font";
	}

	/**
	 * A new list per call: SIZE, then the globals.
	 */
	@Override
	public List<Attribute> accepted() {
		return new ArrayList<Attribute>() {
			{
				add(SIZE);
				addAll(globals());
			}
		};
	}

}
