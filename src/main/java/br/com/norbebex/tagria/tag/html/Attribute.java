package br.com.norbebex.tagria.tag.html;

import java.util.ArrayList;
import java.util.List;

/**
 * The HTML attributes the element classes accept, each with the name it prints under.
 */
public enum Attribute {

	ABBR, ACCEPT, ALIGN, ALT, AXIS, BGCOLOR, BORDER, CELLPADDING, CELLSPACING, CHAR, CHAROFF, CHARSET, CHECKED, CLASS, COLS,
	COLSPAN, COMPACT, CONTENT, DATA_URL, DEFER, DISABLED, FOR, FRAME, FRAMEBORDER, HEADERS, HEIGHT, HREF, HREFLANG, HSPACE,
	HTTP_EQUIV, ID, ISMAP, LABEL, LONGDESC, MARGINHEIGHT, MARGINWIDTH, MAXLENGTH, MEDIA, MULTIPLE, NAME, NOSHADE, NOWRAP,
	PROFILE, READONLY, REL, REV, ROWS, ROWSPAN, RULES, SCHEME, SCOPE, SCROOLING("scrolling"), SELECTED, SIZE, SRC, STYLE,
	SUMMARY, TARGET, TITLE, TYPE, USEMAP, VALIGN, VALUE, VSPACE, WIDTH, XML_SPACE("xml:space"), XMLNS;

	private final String html;

	private Attribute() {
		this.html = name().toLowerCase().replace('_', '-');
	}

	private Attribute(String html) {
		this.html = html;
	}

	/**
	 * The attributes the tags set on every kind of element.
	 */
	public static List<Attribute> globals() {
		List<Attribute> globals = new ArrayList<Attribute>();
		globals.add(CLASS);
		globals.add(ID);
		globals.add(STYLE);
		globals.add(TITLE);
		return globals;
	}

	public String getHtml() {
		return html;
	}

}
