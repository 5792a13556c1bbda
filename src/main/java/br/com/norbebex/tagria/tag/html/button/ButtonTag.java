/*
 * Prints either an anchor (Google-style or plain link) or a button element, then builds a jQuery
 * script string that styles that element and, given an href and an enabled button, binds a click
 * action. The script is not printed; it is passed to the enclosing ViewTag through appendJsCode.
 * The click action is chosen in order: an href containing "javascript" navigates directly, ajax
 * posts, sameWindow opens an iWindow dialog, and otherwise window.open is used. Optional row
 * checks gather the checkbox values of highlighted table rows into a comma list appended to the
 * URL. doTag rewrites href and sameWindowTitle on the instance itself.
 */
package br.com.norbebex.tagria.tag.html.button;

import br.com.norbebex.tagria.tag.html.A;
import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Button;
import br.com.norbebex.tagria.tag.html.Span;
import br.com.norbebex.tagria.tag.html.view.ViewTag;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang.StringUtils;

public class ButtonTag extends SimpleTagSupport {

	private Boolean ajax = false;
	private Boolean asGoogleButton = false;
	private Boolean asLink = false;
	private Boolean confirmBeforeExecute = false;
	/**
	 * The setter also localizes, so both the default and a supplied text reach the confirm dialog
	 * already localized.
	 */
	private String confirmBeforeExecuteText = TagUtil.getLocalizedForTagria("tagria.button.confirm.text");
	private String cssClass;
	private Boolean disabled = false;
	private Boolean dropDown = false;
	private String href;
	private String icon;
	/**
	 * Generated once per instance and used both as the element id and in the jQuery selector, so
	 * the two always match.
	 */
	private String id = TagUtil.getId();
	/**
	 * Acts as a marker: while label still equals "&nbsp;", the widget gets text : false (icon
	 * only). The label is still non-empty, so it is still written into the element.
	 */
	private String label = "&nbsp;";
	private Boolean reloadAfterExecute = true;
	private Boolean rendered = true;
	/**
	 * "1" demands exactly one highlighted row and "1..N" at least one. Any other non-empty value
	 * skips the count checks but still collects ids.
	 */
	private String rowsRequiredToExecute;
	private Boolean sameWindow = false;
	/**
	 * This value and sameWindowWidth are passed as the last two iWindow arguments.
	 */
	private Integer sameWindowHeight = 500;
	private String sameWindowTitle;
	private Integer sameWindowWidth = 500;
	private String target = "_self";
	private String title;
	private Boolean visible = true;
	/**
	 * A value containing "%" is set through css('width'); any other value is passed unquoted to
	 * .width(), so it must be a plain number.
	 */
	private String width;

	@Override
	public void doTag() throws JspException, IOException {

		if (rendered) {

			if (href != null) {
				// Single quotes become double quotes because href is later embedded in
				// single-quoted JS string literals; a('x') becomes a("x").
				href = href.replaceAll("'", "\"");
			}
			
			// The dialog title falls back to the tooltip title when none is given.
			if(StringUtils.isEmpty(sameWindowTitle)){
				sameWindowTitle = title;
			}
			
			// asGoogleButton wins over asLink. The anchor points at "#" because any action comes
			// from the bound click handler.
			if (asGoogleButton || asLink) {
				A link = new A();
				link.add(Attribute.ID, id);
				link.add(Attribute.HREF, "#");

				if (!StringUtils.isEmpty(title)) {
					link.add(Attribute.TITLE, TagUtil.getLocalized(title));
				}

				if (!StringUtils.isEmpty(cssClass)) {
					link.add(Attribute.CLASS, cssClass);
				}

				if (asGoogleButton) {
					link.add(Attribute.CLASS, "google-button");

					if (!StringUtils.isEmpty(icon)) {
						Span span = new Span();
						span.add(Attribute.CLASS, "icon " + icon);
						span.add("&nbsp;");
						link.add(span);
					}

					if (!StringUtils.isEmpty(label)) {
						Span span = new Span();
						span.add(Attribute.CLASS, "label");
						span.add(TagUtil.getLocalized(label));
						link.add(span);
					}

					if (dropDown) {
						Span span = new Span();
						span.add(Attribute.CLASS, "toggle");
						span.add("&nbsp;");
						link.add(span);
					}

				} else {
					if (disabled) {
						link.add(Attribute.CLASS, "ui-state-disabled");
					}

					if (!StringUtils.isEmpty(label)) {
						link.add(TagUtil.getLocalized(label));
					}
				}

				getJspContext().getOut().print(link.getHtml());
			}

			else {
				Button button = new Button();
				button.add(Attribute.ID, id);
				button.add(Attribute.CLASS, "ui-shadow");

				if (disabled) {
					button.add(Attribute.DISABLED, "disabled");
					button.add(Attribute.CLASS, "ui-state-disabled");
				}

				if (!StringUtils.isEmpty(cssClass)) {
					button.add(Attribute.CLASS, cssClass);
				}

				if (!StringUtils.isEmpty(title)) {
					button.add(Attribute.TITLE, TagUtil.getLocalized(title));
				}

				if (!StringUtils.isEmpty(label)) {
					button.add(TagUtil.getLocalized(label));
				}

				getJspContext().getOut().print(button.getHtml());

			}

			String js = "$('#" + id + "')";

			// The Google style skips the jQuery UI button widget. Example: icon "disk" with the
			// default label gives .button({icons : {primary : 'ui-icon-disk'},text : false}).
			if (!asGoogleButton) {
				js += ".button({";
				if (!StringUtils.isEmpty(icon)) {
					js += "icons : {primary : 'ui-icon-" + icon + "'" + "}";
				}
				// A comma is needed only when an icons entry precedes text : false.
				if (label.equals("&nbsp;")) {
					if (!StringUtils.isEmpty(icon)) {
						js += ",";
					}
					js += "text : false";
				}
				js += "})";

			}
			js += ".attr('autocomplete', 'off').removeClass('ui-corner-all')";

			// "50%" yields .css('width','50%'), while "120" yields .width(120).
			if (!StringUtils.isEmpty(width)) {
				if (width.contains("%")) {
					js += ".css('width','" + width + "')";
				} else {
					js += ".width(" + width + ")";
				}
			}

			// No click handler is bound without an href or when disabled.
			if (!StringUtils.isEmpty(href) && !disabled) {
				js += ".bind('click',function(){";

				// ids stays '' when no row rule is set, so each ids!='' suffix below adds nothing.
				js += "var ids='';";

				if (!StringUtils.isEmpty(rowsRequiredToExecute)) {

					js += "var lines = $('tr.ui-state-highlight');";

					// Both rules reject zero rows; returning false ends the handler before any
					// action runs.
					if (rowsRequiredToExecute.equals("1") || rowsRequiredToExecute.equals("1..N")) {

						js += "if(lines.size()==0){$(this).state({type : 'error',content : '" + TagUtil.getLocalizedForTagria("tagria.button.at.least.one") + "'"
								+ "});" + "return false;" + "}";
					}

					if (rowsRequiredToExecute.equals("1")) {

						js += "if(lines.size()>1){$(this).state({" + "\ttype : 'error'," + "\tcontent : '" + TagUtil.getLocalizedForTagria("tagria.button.just.one")
								+ "'" + "});" + "return false;" + "}";

					}

					// Rows with checkbox values 4 and 7 give "4,7,", and the substring then drops
					// the trailing comma, leaving "4,7".
					js += "if(lines.size()>0){" + "lines.each(function(){" + "\tids += $('input:checkbox',this).val()+',';" + "});" + "ids=ids.substring(0,ids.length-1);" + "}";

				}

				// Opens a callback passed to confirmWindow, so the action below runs only after
				// confirmation; the block after the action closes it.
				if (confirmBeforeExecute) {
					js += "confirmWindow(function(){";
				}

				// The match is on "javascript" anywhere in href. Such an href is assigned to
				// window.location verbatim, without path resolution and without ids.
				if (href.contains("javascript")) {
					js += "window.location = '" + href + "';";
				}

				else if (ajax) {
					// Posts to the resolved path, adding "&ids=" plus the list when ids is
					// non-empty.
					js += "$.ajax({" + "  type: 'POST'," + "  url: '"
							+ TagUtil.getPathForUrl(getJspContext(), href) + "'+ (ids!=''?'&ids='+ids:''),"
							+ "  success: function(data){";
					// On success the page either reloads or shows an info state on this button.
					if (reloadAfterExecute) {
						js += "window.location.reload();";
					} else {
						js += "\t\t\t\t$('#" + id + "').state({" + "\t\t\t\t\ttype : 'info'," + "\t\t\t\t\tcontent : '" + TagUtil.getLocalizedForTagria("tagria.button.success.operation") + "'" + "\t\t\t\t});";
					}
					js += "},   error : function(){" + "\t   $('#" + id + "').state({" + "\t\t\ttype : 'error'," + "\t\t\tcontent : '" + TagUtil.getLocalizedForTagria("tagria.button.problem.operation") + "'"
							+ "\t\t});" + "   }" + "});";
				}

				else if (!sameWindow) {
					// Opens the resolved path in the configured target, adding ids with '&'.
					js += "window.open('" + TagUtil.getPathForUrl(getJspContext(), href) + "'+ (ids!=''?'&ids='+ids:''),'" + target + "');";
				}

				else {

					// Unlike the other branches, the dialog gets the unresolved href, and ids is
					// joined with '?'. The arguments are url, title, true, a close callback, width
					// and height.
					js += "iWindow('" + href + "'+ (ids!=''?'?ids='+ids:''),'" + sameWindowTitle + "',true," + "function(){";

					// Before reloading, the shared loading overlay is shown with a wait message.
					if (reloadAfterExecute) {
						js += "$('.ui-ajax-info-loading').fadeIn();" + "$('.ui-ajax-info-loading > div:eq(0)').html('" + TagUtil.getLocalizedForTagria("tagria.button.wait.operation") + "');"
								+ "window.location.reload();";
					} else {
						js += "$(this).dialog('close');";
					}

					js += "}," + sameWindowWidth + "," + sameWindowHeight + ");";
				}

				if (confirmBeforeExecute) {
					// Closes the confirmWindow callback and passes its label, the text, true and
					// null.
					js += "},'" + TagUtil.getLocalizedForTagria("tagria.button.confirm.label") + "','" + confirmBeforeExecuteText + "',true,null);";
				}

				// Closes the click function opened by bind.
				js += "})";

			}

			js += ";";

			// Requires an enclosing ViewTag: findAncestorWithClass returns null without one, and
			// appendJsCode then throws a NullPointerException.
			ViewTag view = (ViewTag) findAncestorWithClass(this, ViewTag.class);

			view.appendJsCode(js);
		}
	}

	public Boolean getAjax() {
		return ajax;
	}

	public void setAjax(Boolean ajax) {
		this.ajax = ajax;
	}

	public Boolean getAsGoogleButton() {
		return asGoogleButton;
	}

	public void setAsGoogleButton(Boolean asGoogleButton) {
		this.asGoogleButton = asGoogleButton;
	}

	public Boolean getAsLink() {
		return asLink;
	}

	public void setAsLink(Boolean asLink) {
		this.asLink = asLink;
	}

	public Boolean getConfirmBeforeExecute() {
		return confirmBeforeExecute;
	}

	public void setConfirmBeforeExecute(Boolean confirmBeforeExecute) {
		this.confirmBeforeExecute = confirmBeforeExecute;
	}

	public String getConfirmBeforeExecuteText() {
		return confirmBeforeExecuteText;
	}

	public void setConfirmBeforeExecuteText(String confirmBeforeExecuteText) {
		// Localizes on assignment, so getConfirmBeforeExecuteText returns the localized text
		// rather than the key.
		this.confirmBeforeExecuteText = TagUtil.getLocalized(confirmBeforeExecuteText);
	}

	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public Boolean getDropDown() {
		return dropDown;
	}

	public void setDropDown(Boolean dropDown) {
		this.dropDown = dropDown;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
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

	public Boolean getReloadAfterExecute() {
		return reloadAfterExecute;
	}

	public void setReloadAfterExecute(Boolean reloadAfterExecute) {
		this.reloadAfterExecute = reloadAfterExecute;
	}

	public Boolean getRendered() {
		return rendered;
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

	public String getRowsRequiredToExecute() {
		return rowsRequiredToExecute;
	}

	public void setRowsRequiredToExecute(String rowsRequiredToExecute) {
		this.rowsRequiredToExecute = rowsRequiredToExecute;
	}

	public Boolean getSameWindow() {
		return sameWindow;
	}

	public void setSameWindow(Boolean sameWindow) {
		this.sameWindow = sameWindow;
	}

	public Integer getSameWindowHeight() {
		return sameWindowHeight;
	}

	public void setSameWindowHeight(Integer sameWindowHeight) {
		this.sameWindowHeight = sameWindowHeight;
	}

	public String getSameWindowTitle() {
		return sameWindowTitle;
	}

	public void setSameWindowTitle(String sameWindowTitle) {
		this.sameWindowTitle = sameWindowTitle;
	}

	public Integer getSameWindowWidth() {
		return sameWindowWidth;
	}

	public void setSameWindowWidth(Integer sameWindowWidth) {
		this.sameWindowWidth = sameWindowWidth;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

}
