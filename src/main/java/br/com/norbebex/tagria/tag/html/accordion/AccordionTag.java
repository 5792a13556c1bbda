/*
 * When rendered is true, writes an h3 holding a link styled ui-link with href # and the localized
 * label, then a div carrying the tag's id and its evaluated body; otherwise it writes nothing.
 */
package br.com.norbebex.tagria.tag.html.accordion;

import br.com.norbebex.tagria.tag.html.A;
import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Div;
import br.com.norbebex.tagria.tag.html.H3;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class AccordionTag extends SimpleTagSupport {

	/**
	 * Set from TagUtil.getId() when the tag object is created, and replaced if setId is called.
	 */
	private String id = TagUtil.getId();
	private String label = "";
	private Boolean rendered = true;

	@Override
	public void doTag() throws JspException, IOException {
		if (rendered) {
			A link = new A();
			link.add(Attribute.CLASS, "ui-link");
			link.add(Attribute.HREF, "#");
			link.add(TagUtil.getLocalized(label));
			H3 h3 = new H3();
			h3.add(link);
			Div div = new Div();
			div.add(Attribute.ID, id);
			div.add(TagUtil.getBody(getJspBody()));
			// The header is printed before the content div, so each label comes directly before
			// the div it belongs to.
			getJspContext().getOut().print(h3.getHtml());
			getJspContext().getOut().print(div.getHtml());
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Boolean getRendered() {
		return rendered;
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

}
