package br.com.norbebex.tagria.tag.html.grid;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Div;
import br.com.norbebex.tagria.tag.html.TBody;
import br.com.norbebex.tagria.tag.html.THead;
import br.com.norbebex.tagria.tag.html.Table;
import br.com.norbebex.tagria.tag.html.Th;
import br.com.norbebex.tagria.tag.html.Tr;
import br.com.norbebex.tagria.tag.html.view.ViewTag;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang.StringUtils;

/**
 * Renders a table of one row per item of data, with the header cells and the toolbar that its
 * column and toolbar tags hand over, and queues the grid script on the enclosing ViewTag.
 */
public class GridTag extends SimpleTagSupport {

	private Collection<?> data;
	private String id = TagUtil.getId();
	private Boolean rendered = true;
	private String var;
	private int rowIndex;
	private List<Th> ths = new ArrayList<Th>();
	private String toolbar;

	@Override
	public void doTag() throws JspException, IOException {

		if (rendered) {

			TBody tbody = new TBody();

			// The columns add their header cell on every pass, so only the last pass's cells are
			// kept. Without data the body still runs once for them.
			if (data == null || data.isEmpty()) {
				TagUtil.getBody(getJspBody());
			} else {
				rowIndex = 0;
				for (Object row : data) {
					ths.clear();
					getJspContext().setAttribute(var, row);
					Tr tr = new Tr();
					tr.add(TagUtil.getBody(getJspBody()));
					tbody.add(tr);
					rowIndex++;
				}
				getJspContext().removeAttribute(var);
			}

			Tr header = new Tr();
			for (Th th : ths) {
				header.add(th);
			}
			THead thead = new THead();
			thead.add(header);

			Table table = new Table();
			table.add(Attribute.CLASS, "ui-grid-table ui-widget-content");
			table.add(Attribute.WIDTH, "100%");
			table.add(thead);
			table.add(tbody);

			Div div = new Div();
			div.add(Attribute.ID, id);
			div.add(Attribute.CLASS, "ui-grid");

			if (!StringUtils.isEmpty(toolbar)) {
				Div toolbarDiv = new Div();
				toolbarDiv.add(Attribute.CLASS, "ui-grid-toolbar ui-widget-header");
				toolbarDiv.add(toolbar);
				div.add(toolbarDiv);
			}

			div.add(table);

			getJspContext().getOut().print(div.getHtml());

			ViewTag view = (ViewTag) findAncestorWithClass(this, ViewTag.class);
			view.appendJsCode("$('#" + id + "').grid();");
		}
	}

	public Collection<?> getData() {
		return data;
	}

	public void setData(Collection<?> data) {
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getRendered() {
		return rendered;
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

	public String getVar() {
		return var;
	}

	public void setVar(String var) {
		this.var = var;
	}

	/**
	 * The index, from 0, of the row being rendered.
	 */
	public int getRowIndex() {
		return rowIndex;
	}

	public List<Th> getThs() {
		return ths;
	}

	public void setToolbar(String toolbar) {
		this.toolbar = toolbar;
	}

}
