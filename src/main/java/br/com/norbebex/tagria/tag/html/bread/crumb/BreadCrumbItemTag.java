/*
 * Renders one breadcrumb entry by printing two sibling list items straight to the JSP output: a
 * chevron icon item, then an item wrapping a link. The label is localized and the url is resolved
 * against the JSP context to form the href. Nothing is printed when rendered is false.
 */
package br.com.norbebex.tagria.tag.html.bread.crumb;

import br.com.norbebex.tagria.tag.html.A;
import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Li;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class BreadCrumbItemTag extends SimpleTagSupport {

	private String target = "_self";
	private String label;
	/**
	 * Must not be null, because doTag unboxes it in its first test.
	 */
	private Boolean rendered = true;
	private String url;

	@Override
	public void doTag() throws JspException, IOException {

		if (rendered) {

			Li chevron = new Li();
			chevron.add(Attribute.CLASS, "ui-breadcrumb-chevron ui-icon ui-icon-triangle-1-e");

			A link = new A();
			link.add(Attribute.TARGET, target);
			link.add(Attribute.CLASS, "ui-link");
			link.add(TagUtil.getLocalized(label));
			link.add(Attribute.HREF, TagUtil.getPathForUrl(getJspContext(), url));

			Li item = new Li();
			item.add(link);

			// The chevron is printed before the item, so each entry is preceded by its separator
			// and the first one follows the home icon that BreadCrumbTag emits.
			getJspContext().getOut().print(chevron.getHtml());
			getJspContext().getOut().print(item.getHtml());

		}

	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
