/*
 * Prints a single img element with class ui-img plus any extra cssClass, its source resolved
 * through TagUtil.getPathForStatic with the cdn flag, and localized alt and title text. When a
 * hover image is set, it also appends jQuery to the enclosing ViewTag that swaps the src to the
 * hover path on mouse enter and back to the original on leave, matched by the element id.
 */
package br.com.norbebex.tagria.tag.html.image;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Img;
import br.com.norbebex.tagria.tag.html.view.ViewTag;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang.StringUtils;

public class ImgTag extends SimpleTagSupport {

	private String alt;
	private Integer border = 0;
	private String cssClass;
	/**
	 * Generated per instance unless set; the hover script finds the image through this id, so it
	 * must be unique on the page.
	 */
	private String id = TagUtil.getId();
	private Integer height;
	private String hover;
	private Boolean rendered = true;
	private String src;
	private String title;
	private Integer width;
	private Boolean cdn = true;

	@Override
	public void doTag() throws JspException, IOException {

		if (rendered) {
			Img img = new Img();
			img.add(Attribute.CLASS, "ui-img");
			if (!StringUtils.isEmpty(cssClass)) {
				img.add(Attribute.CLASS, cssClass);
			}
			img.add(Attribute.BORDER, border);
			img.add(Attribute.ID, id);
			// The cdn flag, true by default, is passed through to TagUtil when resolving the
			// initial source.
			img.add(Attribute.SRC, TagUtil.getPathForStatic(getJspContext(), src, cdn));
			img.add(Attribute.ALT, TagUtil.getLocalized(alt));
			img.add(Attribute.WIDTH, width);
			img.add(Attribute.HEIGHT, height);

			// Title is added only when non-empty, whereas alt is always added after localization.
			if (!StringUtils.isEmpty(title)) {
				img.add(Attribute.TITLE, TagUtil.getLocalized(title));
			}

			getJspContext().getOut().print(img.getHtml());
			
			if(!StringUtils.isEmpty(hover)){
				// A ViewTag ancestor is needed only when hover is set.
				ViewTag view = (ViewTag) findAncestorWithClass(this, ViewTag.class);
				// Both the hover and restore paths use the two-argument getPathForStatic, not the
				// cdn-aware call used for the initial src.
				view.appendJsCode("$('#" + id + "').hover(function(){$(this).attr('src','" + TagUtil.getPathForStatic(getJspContext(), hover) + "');},function(){$(this).attr('src','" + TagUtil.getPathForStatic(getJspContext(), src) + "');});");
			}
			
		}

	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public Integer getBorder() {
		return border;
	}

	public void setBorder(Integer border) {
		this.border = border;
	}

	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getHeight() {
		return height;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public String getHover() {
		return hover;
	}

	public void setHover(String hover) {
		this.hover = hover;
	}

	/**
	 * Exposes the Boolean field through primitive boolean accessors, so the getter unboxes and the
	 * setter boxes the value.
	 */
	public boolean isRendered() {
		return rendered;
	}

	public void setRendered(boolean rendered) {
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

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}
	
	public Boolean getCdn() {
		return cdn;
	}
	
	public void setCdn(Boolean cdn) {
		this.cdn = cdn;
	}

}
