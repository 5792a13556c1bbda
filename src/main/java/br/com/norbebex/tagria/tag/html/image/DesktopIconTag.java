/*
 * Renders a desktop-style shortcut: a pointer-cursor container holding a 50-pixel image and a
 * localized label is printed to the output, and jQuery code is handed to the enclosing ViewTag to
 * wire it up. That script toggles header styling on hover, optionally makes the icon draggable,
 * positions it absolutely, and opens the url in an iWindow on double-click. The container id links
 * the printed markup to the script, so both use the same value.
 */
package br.com.norbebex.tagria.tag.html.image;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Div;
import br.com.norbebex.tagria.tag.html.Font;
import br.com.norbebex.tagria.tag.html.Img;
import br.com.norbebex.tagria.tag.html.view.ViewTag;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

public class DesktopIconTag extends SimpleTagSupport {

	private Boolean draggable = true;
	/**
	 * Generated once per instance by TagUtil.getId() unless set explicitly, and used both as the
	 * container id and in the jQuery selector.
	 */
	private String id = TagUtil.getId();
	private String label;
	private Integer left;
	private Boolean modal = false;
	private Boolean rendered = true;
	private String src;
	private String title;
	private Integer top;
	private String url;
	/**
	 * Both window sizes default to 300 and are passed to iWindow on double-click.
	 */
	private Integer windowHeight = 300;
	private Integer windowWidth = 300;

	@Override
	public void doTag() throws JspException, IOException {

		if (rendered) {
			Div container = new Div();
			container.add(Attribute.ID, id);
			container.add(Attribute.CLASS, "ui-cursor-pointer");
			// Width and height are both derived from 70 through TagUtil, giving the icon a fixed
			// box around the 50-pixel image.
			container.add(Attribute.STYLE, "width:" + TagUtil.getWidth(70));
			container.add(Attribute.STYLE, "height:" + TagUtil.getHeight(70));

			Div image = new Div();
			image.add(Attribute.ALIGN, "center");

			Img img = new Img();
			img.add(Attribute.SRC, TagUtil.getPathForStatic(getJspContext(), src));
			img.add(Attribute.WIDTH, 50);
			img.add(Attribute.CLASS, "ui-img");
			img.add(Attribute.HEIGHT, 50);
			img.add(Attribute.TITLE, TagUtil.getLocalized(title));

			image.add(img);

			Div text = new Div();
			text.add(Attribute.ALIGN, "center");
			text.add(Attribute.CLASS, "ui-widget ui-widget-content");

			Font font = new Font();
			font.add(Attribute.SIZE, 2);
			font.add(TagUtil.getLocalized(label));
			text.add(font);

			container.add(image);
			container.add(text);

			getJspContext().getOut().print(container.getHtml());

			// The tag must be nested in a ViewTag; the script is appended there rather than
			// printed inline after the markup.
			ViewTag view = (ViewTag) findAncestorWithClass(this, ViewTag.class);

			String js = "";

			js += "$('#" + id + "').hover(function(){";
			js += "$(this).addClass('ui-widget ui-widget-header');";
			js += "},function(){";
			js += "$(this).removeClass('ui-widget ui-widget-header');";
			js += "})";

			// Draggable is chained into the same jQuery call, so it applies to the element
			// selected by id.
			if (draggable) {
				js += ".draggable()";
			}

			// Left and top are added only when set, e.g. left 10 and top 20 yield {position :
			// 'absolute',left : '10px',top : '20px'}; otherwise only absolute positioning is
			// applied.
			js += ".css({position : 'absolute'";

			if (left != null) {
				js += ",left : '" + left + "px'";
			}

			if (top != null) {
				js += ",top : '" + top + "px'";
			}

			// Arguments are url, localized title, modal flag, null, then width and height, so the
			// defaults open a 300 by 300 non-modal window.
			js += "}).bind('dblclick',function(){iWindow('" + url + "','" + TagUtil.getLocalized(title) + "'," + modal + ",null," + windowWidth + "," + windowHeight + ")});";

			view.appendJsCode(js);
		}

	}

	public Boolean getDraggable() {
		return draggable;
	}

	public void setDraggable(Boolean draggable) {
		this.draggable = draggable;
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

	public Integer getLeft() {
		return left;
	}

	public void setLeft(Integer left) {
		this.left = left;
	}

	public Boolean getModal() {
		return modal;
	}

	public void setModal(Boolean modal) {
		this.modal = modal;
	}

	public Boolean getRendered() {
		return rendered;
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getTop() {
		return top;
	}

	public void setTop(Integer top) {
		this.top = top;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getWindowHeight() {
		return windowHeight;
	}

	public void setWindowHeight(Integer windowHeight) {
		this.windowHeight = windowHeight;
	}

	public Integer getWindowWidth() {
		return windowWidth;
	}

	public void setWindowWidth(Integer windowWidth) {
		this.windowWidth = windowWidth;
	}

}
