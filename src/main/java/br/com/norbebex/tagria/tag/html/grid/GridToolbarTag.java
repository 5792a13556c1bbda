/*
 * Evaluates its body and stores the resulting markup on the enclosing GridTag as the toolbar,
 * printing nothing itself, so it must be nested inside a GridTag.
 */
package br.com.norbebex.tagria.tag.html.grid;

import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class GridToolbarTag extends SimpleTagSupport {

	@Override
	public void doTag() throws JspException, IOException {
		GridTag grid = (GridTag) findAncestorWithClass(this, GridTag.class);
		grid.setToolbar(TagUtil.getBody(getJspBody()));
	}
}
