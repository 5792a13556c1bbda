/*
 * Evaluates its body and hands the text to the enclosing AutoCompleteTag as the snippet that sets
 * display; it must be nested inside that tag.
 */
package br.com.norbebex.tagria.tag.html.auto.complete;

import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class AutoCompleteDisplayTag extends SimpleTagSupport {

	@Override
	public void doTag() throws JspException, IOException {
		AutoCompleteTag autoComplete = (AutoCompleteTag) findAncestorWithClass(this, AutoCompleteTag.class);
		autoComplete.setAutoCompleteDisplay(TagUtil.getBody(getJspBody()));
	}
}
