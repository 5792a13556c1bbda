/*
 * Renders one grid column: when rendered, it builds a header cell and appends it to the enclosing
 * GridTag's header list, then builds a body cell from the evaluated tag body and prints that cell
 * straight to the page output. Flags pick the cell content: an id column shows checkboxes, format
 * rewrites dates or currency, booleanType shows a check icon, and colapsable hides the value
 * behind a search icon.
 */
package br.com.norbebex.tagria.tag.html.grid;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Input;
import br.com.norbebex.tagria.tag.html.Span;
import br.com.norbebex.tagria.tag.html.Td;
import br.com.norbebex.tagria.tag.html.Th;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang.StringUtils;

public class GridColumnTag extends SimpleTagSupport {

	private String align = "left";
	private Boolean booleanType = false;
	private Boolean colapsable = false;
	private String cssClass;
	private String format;
	private Boolean id = false;
	private String label;
	private Boolean markAsDeactivated = false;
	private String property;
	private Boolean sortable = false;
	private String sortDirection = "asc";
	private Boolean rendered = true;
	private String width;

	@Override
	public void doTag() throws JspException, IOException {

		if (rendered) {

			Th th = new Th();
			th.add(Attribute.ALIGN, "left");
			th.add(Attribute.CLASS, "ui-widget-header ui-no-border-all ui-grid-header");

			if (id) {
				th.add(Attribute.CLASS, "ui-grid-header-id");
			}

			if (sortable) {
				th.add(Attribute.AXIS, property);
				// Axis carries the property name used for sorting, and the class suffix comes from
				// sortDirection, e.g. the default "asc" gives ui-grid-header-sortable-asc.
				th.add(Attribute.CLASS, "ui-grid-header-sortable ui-grid-header-sortable-" + sortDirection);
			}

			if (!StringUtils.isEmpty(width)) {
				// Width is read as a percentage, so "20" becomes 20%.
				th.add(Attribute.WIDTH, width + "%");
			}

			// An id column shows a check-all checkbox in place of its label, so label is ignored
			// when id is true.
			if (id) {
				Input checkbox = new Input();
				checkbox.add(Attribute.TYPE, "checkbox");
				checkbox.add(Attribute.TITLE, "Marcar/Desmarcar todos os registros");
				checkbox.add(Attribute.CLASS, "ui-grid-check-all-checkbox");
				th.add(checkbox);
			} else if (!StringUtils.isEmpty(label)) {
				th.add(TagUtil.getLocalized(label));
			}

			// The tag must be nested inside a GridTag; the header cell is collected there, while
			// only the body cell is printed by this tag.
			GridTag grid = (GridTag) findAncestorWithClass(this, GridTag.class);
			grid.getThs().add(th);

			Td td = new Td();
			td.add(Attribute.ALIGN, align);

			if (colapsable) {
				td.add(Attribute.CLASS, "ui-grid-colapsable");
			}

			if (!StringUtils.isEmpty(cssClass)) {
				td.add(Attribute.CLASS, cssClass);
			}

			if (markAsDeactivated) {
				td.add(Attribute.CLASS, "ui-grid-row-deactived");
			}

			// Trimmed so that whitespace-only bodies count as empty; an empty body still prints an
			// empty cell carrying its attributes.
			String body = TagUtil.getBody(getJspBody()).trim();

			if (!StringUtils.isEmpty(body)) {

				if (id) {
					Input checkbox = new Input();
					checkbox.add(Attribute.TYPE, "checkbox");
					checkbox.add(Attribute.CLASS, "ui-grid-id");
					// The body text becomes the checkbox value, tying each checkbox to its row.
					checkbox.add(Attribute.VALUE, body);
					td.add(checkbox);
				} else {

					if (colapsable) {
						Span icon = new Span();
						icon.add(Attribute.CLASS, "ui-icon ui-icon-search");
						td.add(icon);
						// Opens a hidden wrapper around the value, which is closed after the
						// content is added below.
						td.add("<div class=\"ui-hide\">");

					}

					if (!StringUtils.isEmpty(format)) {
						if (format.equals("date") || format.equals("timestamp")) {
							SimpleDateFormat sdf = null;
							String pattern = "";
							if (format.equals("date")) {
								pattern = "yyyy-MM-dd";
								sdf = new SimpleDateFormat("dd/MM/yyyy");
							} else {
								pattern = "yyyy-MM-dd HH:mm:ss";
								sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
							}
							// try the ISO pattern first, then Date.toString() output in default and English locale
							try {
								// On a match, the parsed date is rewritten in the day-first
								// pattern, e.g. yyyy-MM-dd input comes out as dd/MM/yyyy, with the
								// time appended for timestamp.
								body = sdf.format(new SimpleDateFormat(pattern).parse(body));
							} catch (ParseException pe) {
								try {
									body = sdf.format(new SimpleDateFormat("E MMM dd HH:mm:ss zzz yyyy").parse(body));
								} catch (ParseException pe1) {
									try {
										body = sdf.format(new SimpleDateFormat("E MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH).parse(body));
									} catch (ParseException pe2) {
										// If all three patterns fail, body keeps its raw text and
										// is still added to the cell below.
										pe2.printStackTrace();
									}
								}
							}
						} else if (format.equals("currency")) {
							DecimalFormat nf = new DecimalFormat("#,##0.00");
							// Body must parse as a double, otherwise NumberFormatException
							// propagates out of doTag; separators follow the default locale, e.g.
							// 1234.5 gives 1,234.50 under an English locale.
							body = nf.format(new Double(body));
						}
						td.add(body);
					} else if (booleanType) {
						// Only the exact text "1" shows a check icon; any other value leaves the
						// cell empty.
						if (body.equals("1")) {
							Span icon = new Span();
							icon.add(Attribute.CLASS, "ui-icon ui-icon-check");
							td.add(icon);
						}
					} else {
						td.add(body);
					}

					// Closes the hidden wrapper opened before the formatted content.
					if (colapsable) {
						td.add("</div>");
					}
				}

			}

			getJspContext().getOut().print(td.getHtml());
		}
	}

	public String getAlign() {
		return align;
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public Boolean getBooleanType() {
		return booleanType;
	}

	public void setBooleanType(Boolean booleanType) {
		this.booleanType = booleanType;
	}

	public Boolean getColapsable() {
		return colapsable;
	}

	public void setColapsable(Boolean colapsable) {
		this.colapsable = colapsable;
	}

	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public Boolean getId() {
		return id;
	}

	public void setId(Boolean id) {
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

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public Boolean getMarkAsDeactivated() {
		return markAsDeactivated;
	}

	public void setMarkAsDeactivated(Boolean markAsDeactivated) {
		this.markAsDeactivated = markAsDeactivated;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(String sortDirection) {
		this.sortDirection = sortDirection;
	}

	public Boolean getSortable() {
		return sortable;
	}

	public void setSortable(Boolean sortable) {
		this.sortable = sortable;
	}

}
