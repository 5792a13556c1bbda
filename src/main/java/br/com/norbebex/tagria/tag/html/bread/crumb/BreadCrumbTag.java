/*
 * Prints a styled div holding a ul whose first li is a home icon, followed by the tag's body as
 * returned by TagUtil.getBody. BreadCrumbItemTag entries placed in the body therefore land inside
 * this ul, after the home icon. Nothing is printed when rendered is false.
 */
package br.com.norbebex.tagria.tag.html.bread.crumb;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Div;
import br.com.norbebex.tagria.tag.html.Li;
import br.com.norbebex.tagria.tag.html.Ul;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class BreadCrumbTag extends SimpleTagSupport {

	private Boolean rendered = true;

	@Override
	public void doTag() throws JspException, IOException {

		if (rendered) {

			Div div = new Div();
			div.add(Attribute.CLASS, "ui-breadcrumb ui-widget ui-widget-header ui-shadow");

			Ul ul = new Ul();

			Li li = new Li();
			li.add(Attribute.CLASS, "ui-breadcrumb-chevron ui-icon ui-icon-home");

			ul.add(li);
			// The body is added after the home li, so the home icon always comes first in the
			// list.
			ul.add(TagUtil.getBody(getJspBody()));

			div.add(ul);

			getJspContext().getOut().print(div.getHtml());

		}
	}

	public Boolean getRendered() {
		return rendered;
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

}
