package br.com.norbebex.tagria.tag.html.view;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Script;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

/**
 * Prints its body, then one script block running, once the page is ready, every script the nested
 * tags queued.
 */
public class ViewTag extends SimpleTagSupport {

	private StringBuilder jsCode = new StringBuilder();

	@Override
	public void doTag() throws JspException, IOException {
		// The body is rendered first, so the nested tags queue their scripts before the block is
		// printed.
		getJspContext().getOut().print(TagUtil.getBody(getJspBody()));

		Script script = new Script();
		script.add(Attribute.TYPE, "text/javascript");
		script.add("$(function(){" + jsCode + "});");
		getJspContext().getOut().print(script.getHtml());
	}

	public void appendJsCode(String js) {
		jsCode.append(js);
	}

}
