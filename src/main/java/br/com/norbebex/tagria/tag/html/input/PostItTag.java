/*
 * Renders a note panel: a header with a localized label and an icon button, above a textarea
 * filled with the HTML-escaped tag body. The textarea body stays hidden unless autoOpen is set.
 * After printing the markup it registers script with the enclosing ViewTag that turns the button
 * into an icon-only jQuery UI button and calls postIt on the container.
 */
package br.com.norbebex.tagria.tag.html.input;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Button;
import br.com.norbebex.tagria.tag.html.Div;
import br.com.norbebex.tagria.tag.html.TextArea;
import br.com.norbebex.tagria.tag.html.view.ViewTag;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class PostItTag extends SimpleTagSupport {

	private Boolean autoOpen = false;
	/**
	 * Assigned once per tag instance and used for the textarea, whereas the container and button
	 * get fresh ids on every render.
	 */
	private String id = TagUtil.getId();
	private String name;
	private String label;
	private Boolean rendered = true;
	/**
	 * Passed through TagUtil.getWidth, as are the fixed "100%" widths of the header and textarea.
	 */
	private String width = "210";

	@Override
	public void doTag() throws JspException, IOException {
		if (rendered) {
			String jspBody = TagUtil.getBody(getJspBody());

			Div container = new Div();

			container.add(Attribute.ID, TagUtil.getId());
			container.add(Attribute.STYLE, "width:" + TagUtil.getWidth(width));

			Div header = new Div();
			header.add(Attribute.STYLE, "width:" + TagUtil.getWidth("100%"));
			header.add(Attribute.STYLE, "height:" + TagUtil.getHeight(25));
			header.add(Attribute.CLASS, "ui-shadow ui-padding-3px ui-widget  ui-border-all");
			header.add(TagUtil.getLocalized(label));
			// The header's class depends on whether the note has text, so an empty note gets
			// content styling instead of header styling.
			if (!StringUtils.isEmpty(jspBody)) {
				header.add(Attribute.CLASS, "ui-widget-header");
			} else {
				header.add(Attribute.CLASS, "ui-widget-content");
			}

			Button button = new Button();
			button.add(Attribute.ID, TagUtil.getId());
			button.add(Attribute.CLASS, "ui-post-it-button ui-float-right");
			button.add(Attribute.TITLE, "Abrir");
			button.add("&nbsp;");
			header.add(button);

			Div body = new Div();
			body.add(Attribute.CLASS, "ui-post-it-content");
			if (!this.autoOpen) {
				body.add(Attribute.CLASS, "ui-hide");
			}

			TextArea textarea = new TextArea();
			textarea.add(Attribute.NAME, this.name);
			textarea.add(Attribute.ID, this.id);
			textarea.add(Attribute.ROWS, 4);
			textarea.add(Attribute.COLS, 30);
			textarea.add(Attribute.STYLE, "width:" + TagUtil.getWidth("100%"));
			textarea.add(Attribute.CLASS, "ui-state-highlight ui-border-all ui-textarea ui-shadow");
			// Escaping keeps markup in the body from being parsed as page HTML inside the
			// textarea.
			textarea.add(StringEscapeUtils.escapeHtml(jspBody));

			body.add(textarea);

			container.add(header);
			container.add(body);

			getJspContext().getOut().print(container.getHtml());

			ViewTag view = (ViewTag) findAncestorWithClass(this, ViewTag.class);
			// Scripts select elements by the ids assigned above, so the markup must be printed
			// with those same ids.
			view.appendJsCode("$('#" + button.get(Attribute.ID) + "')" + ".button({" + "icons : {"
					+ "	primary : 'ui-icon-triangle-1-s'" + "},text : false" + "})"
					+ ".attr('autocomplete', 'off')" + ".removeClass('ui-corner-all');");

			view.appendJsCode("$('#" + container.get(Attribute.ID) + "').postIt();");
		}
	}

	public Boolean getAutoOpen() {
		return this.autoOpen;
	}

	public void setAutoOpen(Boolean autoOpen) {
		this.autoOpen = autoOpen;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return this.label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Boolean getRendered() {
		return this.rendered;
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

	public String getWidth() {
		return this.width;
	}

	public void setWidth(String width) {
		this.width = width;
	}
}
