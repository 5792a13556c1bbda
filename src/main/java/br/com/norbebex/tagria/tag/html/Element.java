package br.com.norbebex.tagria.tag.html;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTML element: its attributes in the order first added, then its children, printed by
 * getHtml().
 */
public abstract class Element {

	private static final List<String> VOID_TAGS = Arrays.asList("hr", "img", "input", "link", "meta");

	private Map<Attribute, String> attributes = new LinkedHashMap<Attribute, String>();
	private List<Object> children = new ArrayList<Object>();

	public abstract String getTag();

	public abstract List<Attribute> accepted();

	/**
	 * CLASS added again joins with a space and STYLE with ';'; any other attribute takes the new
	 * value. A null value adds nothing.
	 */
	public void add(Attribute attribute, Object value) {
		if (!accepted().contains(attribute)) {
			throw new IllegalArgumentException("<" + getTag() + "> does not accept the attribute " + attribute.getHtml());
		}
		if (value != null) {
			String old = attributes.get(attribute);
			String text = value.toString();
			if (old != null && attribute == Attribute.CLASS) {
				text = old + " " + text;
			} else if (old != null && attribute == Attribute.STYLE) {
				text = old + ";" + text;
			}
			attributes.put(attribute, text);
		}
	}

	public void add(Element child) {
		children.add(child);
	}

	/**
	 * Adds text printed as given, unescaped. A null text adds nothing.
	 */
	public void add(String text) {
		if (text != null) {
			children.add(text);
		}
	}

	public String get(Attribute attribute) {
		return attributes.get(attribute);
	}

	public String getHtml() {
		StringBuilder html = new StringBuilder("<").append(getTag());
		for (Map.Entry<Attribute, String> attribute : attributes.entrySet()) {
			html.append(' ').append(attribute.getKey().getHtml()).append("=\"").append(attribute.getValue().replace("\"", "&quot;")).append('"');
		}
		if (VOID_TAGS.contains(getTag())) {
			return html.append("/>").toString();
		}
		html.append('>');
		for (Object child : children) {
			html.append(child instanceof Element ? ((Element) child).getHtml() : child);
		}
		return html.append("</").append(getTag()).append('>').toString();
	}

}
