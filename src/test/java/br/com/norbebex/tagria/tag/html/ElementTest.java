/*
 * Checks Element's rendering without any tag around it: attribute order, the exception for an
 * attribute the element does not accept, CLASS and STYLE merging, null values, quotes escaped in
 * attributes but not in text, void tags, and attribute names that differ from their constant's
 * name.
 */
package br.com.norbebex.tagria.tag.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ElementTest {

	@Test
	public void buildsAnElementByHand() {
		Select select = new Select();
		select.add(Attribute.NAME, "color");
		Option option = new Option();
		// A non-string value is stored through toString, so the number 1 prints as "1".
		option.add(Attribute.VALUE, 1);
		option.add("Red");
		select.add(option);
		assertEquals("<select name=\"color\"><option value=\"1\">Red</option></select>", select.getHtml());
	}

	@Test
	public void refusesAnAttributeTheTagDoesNotAccept() {
		try {
			new Div().add(Attribute.HREF, "#");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("<div> does not accept the attribute href", e.getMessage());
		}
	}

	@Test
	public void mergesClassAndStyleAndReplacesOtherAttributes() {
		Div div = new Div();
		div.add(Attribute.CLASS, "a");
		div.add(Attribute.STYLE, "width:70px");
		div.add(Attribute.ID, "first");
		div.add(Attribute.CLASS, "b");
		div.add(Attribute.STYLE, "height:70px");
		div.add(Attribute.ID, "second");
		// The map keeps first-insertion order, so id prints after class and style even though it
		// was set last.
		assertEquals("<div class=\"a b\" style=\"width:70px;height:70px\" id=\"second\"></div>", div.getHtml());
	}

	@Test
	public void addsNothingForNullAndEscapesQuotes() {
		Img img = new Img();
		img.add(Attribute.WIDTH, null);
		img.add(Attribute.ALT, "say \"hi\"");
		assertNull(img.get(Attribute.WIDTH));
		Span span = new Span();
		span.add((String) null);
		span.add("<b>x</b>");
		// Only the attribute's quotes are escaped, and the null WIDTH never entered the map. img
		// closes itself as a void tag.
		assertEquals("<img alt=\"say &quot;hi&quot;\"/>", img.getHtml());
		// Text children print as given, so the markup stays raw.
		assertEquals("<span><b>x</b></span>", span.getHtml());
	}

	@Test
	public void printsTheScrollingAndHyphenatedNames() {
		Iframe frame = new Iframe();
		frame.add(Attribute.SCROOLING, "no");
		frame.add(Attribute.DATA_URL, "u");
		Meta meta = new Meta();
		meta.add(Attribute.HTTP_EQUIV, "refresh");
		// SCROOLING prints "scrolling" from its explicit name. DATA_URL and HTTP_EQUIV are
		// lowercased with '_' turned into '-'.
		assertEquals("<iframe scrolling=\"no\" data-url=\"u\"></iframe>", frame.getHtml());
		assertEquals("<meta http-equiv=\"refresh\"/>", meta.getHtml());
	}

}
