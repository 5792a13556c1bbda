package br.com.norbebex.tagria.tag.util;

import br.com.norbebex.tagria.tag.html.grid.GridTag;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;
import javax.servlet.jsp.tagext.SimpleTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.lang.StringUtils;

/**
 * Static helpers the tags share: ids, bodies, localized texts, paths and sizes.
 */
public final class TagUtil {

	private static final AtomicLong COUNTER = new AtomicLong();

	private TagUtil() {
	}

	/**
	 * A new id on every call, letters and digits only, so it can go into a jQuery selector.
	 */
	public static String getId() {
		return "tagria" + COUNTER.incrementAndGet();
	}

	/**
	 * The id when given; else the name with every character other than a letter, digit, '_' or
	 * '-' replaced by '_'; else a new id.
	 */
	public static String getId(String name, String id) {
		if (!StringUtils.isEmpty(id)) {
			return id;
		}
		if (!StringUtils.isEmpty(name)) {
			return name.replaceAll("[^A-Za-z0-9_-]", "_");
		}
		return getId();
	}

	public static String getId(String name, String id, JspTag tag) {
		return getId(name, id) + getIdComplementIfInDetailTable(tag);
	}

	/**
	 * "_" and the index of the row being rendered when the tag sits inside a GridTag, so a field
	 * repeated on every row keeps a unique id; else empty.
	 */
	public static String getIdComplementIfInDetailTable(JspTag tag) {
		GridTag grid = (GridTag) SimpleTagSupport.findAncestorWithClass(tag, GridTag.class);
		return grid == null ? "" : "_" + grid.getRowIndex();
	}

	/**
	 * True when an ancestor tag has a getMandatory() that returns true.
	 */
	public static boolean hasParentTagWithMandatoryOption(JspTag tag) {
		JspTag parent = getParent(tag);
		while (parent != null) {
			try {
				Method mandatory = parent.getClass().getMethod("getMandatory");
				if (Boolean.TRUE.equals(mandatory.invoke(parent))) {
					return true;
				}
			} catch (NoSuchMethodException e) {
				// this ancestor has no mandatory option
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			parent = getParent(parent);
		}
		return false;
	}

	private static JspTag getParent(JspTag tag) {
		if (tag instanceof SimpleTag) {
			return ((SimpleTag) tag).getParent();
		}
		return tag instanceof Tag ? ((Tag) tag).getParent() : null;
	}

	/**
	 * The fragment's output, or "" when there is no body.
	 */
	public static String getBody(JspFragment fragment) throws JspException, IOException {
		StringWriter body = new StringWriter();
		if (fragment != null) {
			fragment.invoke(body);
		}
		return body.toString();
	}

	/**
	 * The text's entry in the web app's bundle "messages", or the text itself when there is no such
	 * bundle or key.
	 */
	public static String getLocalized(String text) {
		if (text == null) {
			return null;
		}
		try {
			return ResourceBundle.getBundle("messages", Locale.getDefault(), Thread.currentThread().getContextClassLoader()).getString(text);
		} catch (MissingResourceException e) {
			return text;
		}
	}

	/**
	 * The key's text in the library's own bundle, tagria.properties.
	 */
	public static String getLocalizedForTagria(String key) {
		return ResourceBundle.getBundle("tagria", Locale.getDefault(), TagUtil.class.getClassLoader()).getString(key);
	}

	/**
	 * A url with a scheme unchanged; else the context path, "/" and the url without its leading "/".
	 */
	public static String getPathForUrl(JspContext context, String url) {
		if (url == null || url.matches("^[A-Za-z][A-Za-z0-9+.-]*://.*")) {
			return url;
		}
		return ((HttpServletRequest) ((PageContext) context).getRequest()).getContextPath() + "/" + StringUtils.removeStart(url, "/");
	}

	public static String getPathForStatic(JspContext context, String src) {
		return getPathForStatic(context, src, true);
	}

	/**
	 * With cdn set and the context parameter tagria.cdn given, that base, "/" and src; else
	 * getPathForUrl.
	 */
	public static String getPathForStatic(JspContext context, String src, Boolean cdn) {
		String base = ((PageContext) context).getServletContext().getInitParameter("tagria.cdn");
		if (cdn && !StringUtils.isEmpty(base) && src != null) {
			return base + "/" + src;
		}
		return getPathForUrl(context, src);
	}

	public static String getWidth(Object value) {
		return toPixels(value);
	}

	public static String getHeight(Object value) {
		return toPixels(value);
	}

	/**
	 * A number, or a string of digits, gets "px"; anything else is unchanged.
	 */
	private static String toPixels(Object value) {
		String text = String.valueOf(value);
		return value instanceof Number || text.matches("\\d+") ? text + "px" : text;
	}

}
