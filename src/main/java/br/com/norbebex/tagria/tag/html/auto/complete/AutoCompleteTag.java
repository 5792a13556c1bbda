/*
 * Renders an autocomplete field as a hidden input for the selected id, followed by a visible text
 * input, and queues a jQuery UI autocomplete script on the enclosing ViewTag. The script posts the
 * typed term to the configured url and turns each entry of the JSON reply's list into a menu item.
 * On select or change, it writes the item's id into the hidden input. Nested tags run during body
 * evaluation and store script snippets here before the script is assembled.
 */
package br.com.norbebex.tagria.tag.html.auto.complete;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Input;
import br.com.norbebex.tagria.tag.html.view.ViewTag;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class AutoCompleteTag extends SimpleTagSupport {

	private String cssClass;
	private Boolean mandatory = Boolean.FALSE;
	private Boolean clearIfNoMatchResult = true;
	/**
	 * Placed between property values in the item text; its length is also used to trim the
	 * trailing copy.
	 */
	private String delimiter = " - ";
	private String displayProperty;
	private Boolean disabled = false;
	private String id;
	private Integer maxResults = 15;
	private Integer minLength = 1;
	private String name;
	private String onBlur;
	private String onFocus;
	private Integer size = 70;
	private String text;
	private String textProperty;
	private String url;
	private String value;
	private String valueProperty;
	private String var;
	private String width;
	private Integer delay = 300;
	/**
	 * Each entry is inserted verbatim into the JavaScript params object, so it must be a key:
	 * value pair such as type: 2.
	 */
	private List<String> parameters = new ArrayList<String>();
	private String onError;
	private String onSelect;
	private String onChange;
	/**
	 * These three hold snippets from nested tags; each must declare the JavaScript variable it
	 * replaces (text, value or display), because the returned menu item reads that variable.
	 */
	private String autoCompleteText;
	private String autoCompleteValue;
	private String autoCompleteDisplay;

	@Override
	public void doTag() throws JspException, IOException {
		// The body's output is discarded; evaluating it runs the nested tags, which set
		// autoCompleteText, autoCompleteValue, autoCompleteDisplay, onChange and onError on this
		// tag before the script below reads them.
		TagUtil.getBody(getJspBody());
		ViewTag view = (ViewTag) findAncestorWithClass(this, ViewTag.class);
		// If only one of displayProperty and textProperty is set, each falls back to the other, so
		// both name the same properties.
		if (StringUtils.isEmpty(displayProperty)) {
			displayProperty = textProperty;
		}
		if (StringUtils.isEmpty(textProperty)) {
			textProperty = displayProperty;
		}

		// The hidden input must be printed directly before the visible one, because the select and
		// change handlers find it with autoComplete.prev().
		Input hidden = new Input();
		hidden.add(Attribute.TYPE, "hidden");
		hidden.add(Attribute.NAME, name);
		hidden.add(Attribute.ID, TagUtil.getId(name, id, this));
		if (!StringUtils.isEmpty(value)) {
			hidden.add(Attribute.VALUE, value);
		}
		getJspContext().getOut().print(hidden.getHtml());

		Input autoComplete = new Input();
		autoComplete.add(Attribute.SIZE, size);
		// The visible input's name and id get the auto.complete. prefix, so the hidden input alone
		// carries the plain name.
		autoComplete.add(Attribute.NAME, "auto.complete." + name);
		autoComplete.add(Attribute.ID, TagUtil.getId("auto.complete." + name, null, this));
		autoComplete.add(Attribute.CLASS, "ui-border-all ui-input ui-shadow ui-auto-complete");
		// Marked required when this tag or a parent tag with a mandatory option asks for it.
		if (mandatory || TagUtil.hasParentTagWithMandatoryOption(this)) {
			autoComplete.add(Attribute.CLASS, "ui-form-field-required");
		}
		if (!StringUtils.isEmpty(text)) {
			autoComplete.add(Attribute.VALUE, text);
		}
		if (disabled) {
			autoComplete.add(Attribute.DISABLED, "disabled");
			autoComplete.add(Attribute.CLASS, "ui-form-field-disabled");
		}
		if (!StringUtils.isEmpty(width)) {
			autoComplete.add(Attribute.STYLE, "width:" + TagUtil.getWidth(width));
		}
		if (!StringUtils.isEmpty(cssClass)) {
			autoComplete.add(Attribute.CLASS, cssClass);
		}

		if (!StringUtils.isEmpty(onFocus)) {
			view.appendJsCode(
					"$('#" + autoComplete.get(Attribute.ID) + "').bind('focus',function(e){" + onFocus + "});");
		}
		if (!StringUtils.isEmpty(onBlur)) {
			view.appendJsCode("$('#" + autoComplete.get(Attribute.ID) + "').bind('blur',function(e){" + onBlur + "});");
		}
		getJspContext().getOut().print(autoComplete.getHtml());

		// The source callback posts any extra parameters, the typed term, maxResults and ajax:
		// true, and expects JSON with a list array. An empty list yields one placeholder item
		// whose id is empty and whose label shows the localized no-match text with the term in
		// bold.
		String js = "$('#" + autoComplete.get(Attribute.ID)
				+ "').autocomplete({" + "source: function( request, response ) {"
				+ "	var params = {"
				+ (!CollectionUtils.isEmpty(parameters) ? StringUtils.join(parameters, ',') + "," : "")
				+ "	 	term : request.term," + "		maxResults : " + maxResults + ","
				+ "		ajax : true" + "	};" + "	" + "	$.ajax({"
				+ "		url: '" + TagUtil.getPathForUrl(getJspContext(), url) + "',"
				+ "		type : 'post'," + "		dataType : 'json'," + "		data : params,"
				+ "		success: function( data ) {" + "			var matchedOptions = new Array();"
				+ "			if(data.list.length == 0){" + "				matchedOptions.push({"
				+ "									id: '',"
				+ "									label: '"
				+ TagUtil.getLocalizedForTagria("tagria.form.auto.complete.no.match")
				+ " \"<strong>'+request.term+'</strong>\"',";

		// With clearing on, the placeholder's value is empty; otherwise it keeps the typed term so
		// the field is not wiped.
		if (clearIfNoMatchResult) {
			js += "									value: '',";
		} else {
			js += "									value: request.term,";
		}

		// Each result maps to an item; without a value snippet, value is read from the item's
		// valueProperty.
		js += "									" + var + ": null"
				+ "							});" + "			} else {"
				+ "				matchedOptions = $.map( data.list, function( " + var + " ) {"
				+ "					" + "					"
				+ (!StringUtils.isEmpty(autoCompleteValue) ? autoCompleteValue
						: "var value = " + var + "." + valueProperty + ";");

		if (!StringUtils.isEmpty(autoCompleteText)) {
			js += autoCompleteText;
		} else {
			// Builds text from each comma-separated property, skipping missing ones, then cuts off
			// the trailing delimiter. For textProperty code,name with delimiter ' - ', code 7 and
			// name Box: '7 - Box - ' loses 3 characters, giving '7 - Box'.
			js += "var text = '';";
			for (String tokenName : textProperty.split(",")) {
				js += "text += (" + var + "." + tokenName + " ? " + var + "." + tokenName + " + '" + delimiter
						+ "' : '');";
			}
			js += "text = text.substring(0,text.length-" + delimiter.length() + ");";
		}

		if (!StringUtils.isEmpty(autoCompleteDisplay)) {
			js += autoCompleteDisplay;
		} else {
			// Display is built the same way and becomes the menu item's value.
			js += "var display = '';";
			for (String tokenName : displayProperty.split(",")) {
				js += "display += (" + var + "." + tokenName + " ? " + var + "." + tokenName + " + '" + delimiter
						+ "' : '');";
			}
			js += "display = display.substring(0,display.length-" + delimiter.length() + ");";
		}

		// The label bolds every case-insensitive match of the term in text, and its lookaheads
		// skip matches inside HTML tags and character entities; onError, if set, becomes the body
		// of the ajax error callback.
		js += "		return {						id: value,						label: text.replace(new RegExp('(?![^&;]+;)(?!<[^<>]*)(' + $.ui.autocomplete.escapeRegex(request.term) + ')(?![^<>]*>)(?![^&;]+;)', 'gi'), '<strong>$1</strong>'),						value: display,						"
				+ var + ": " + var + "					}"
				+ "					" + "				});" + "			}"
				+ "			response(matchedOptions);"
				+ "		},error : function (jqXHR,textStatus,errorThrown) {"
				+ (!StringUtils.isEmpty(onError) ? onError : "") + "		}" + "	});"
				+ "}," + "select: function( event, ui ) {"
				+ "   var autoComplete = $(this); "
				+ "   var autoCompleteHidden = autoComplete.prev(); ";

		// In clearing mode, choosing the placeholder empties both inputs, while a real item puts
		// its id in the hidden input and its display in the visible one. Otherwise, choosing the
		// placeholder stores the typed text itself as the hidden value.
		if (clearIfNoMatchResult) {
			js += "if(ui.item.id=='') "
					+ "{autoComplete.val('');autoCompleteHidden.val('');} else {autoCompleteHidden.val(ui.item.id);autoComplete.val(ui.item.value);}";
		} else {
			js += "if(ui.item.id!='') "
					+ "{autoCompleteHidden.val(ui.item.id); } else { autoCompleteHidden.val(autoComplete.val());}";
		}

		js += (!StringUtils.isEmpty(onSelect) ? onSelect : "");

		// In jQuery UI, change runs with ui.item null when the field loses focus without a menu
		// selection; the typed text is then cleared or copied into the hidden input, depending on
		// clearIfNoMatchResult.
		js += "}," + "minLength : " + minLength + ","
				+ "delay : " + delay + "," + "change: function(event, ui) {"
				+ "   var autoComplete = $(this); "
				+ "   var autoCompleteHidden = autoComplete.prev(); " + "	if(ui.item==null){";

		if (clearIfNoMatchResult) {
			js += "	autoComplete.val('');" + "	autoCompleteHidden.val('');";
		} else {
			js += "	autoCompleteHidden.val(autoComplete.val());";
		}

		js += "	}" + (!StringUtils.isEmpty(onChange) ? onChange : "")
				+ "}" + "});";

		// The script is queued on the view, so this tag must sit inside a ViewTag.
		view.appendJsCode(js);
	}

	public String getCssClass() {
		return cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public String getDisplayProperty() {
		return displayProperty;
	}

	public void setDisplayProperty(String displayProperty) {
		this.displayProperty = displayProperty;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}

	public Integer getMinLength() {
		return minLength;
	}

	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOnBlur() {
		return onBlur;
	}

	public void setOnBlur(String onBlur) {
		this.onBlur = onBlur;
	}

	public String getOnFocus() {
		return onFocus;
	}

	public void setOnFocus(String onFocus) {
		this.onFocus = onFocus;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTextProperty() {
		return textProperty;
	}

	public void setTextProperty(String textProperty) {
		this.textProperty = textProperty;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValueProperty() {
		return valueProperty;
	}

	public void setValueProperty(String valueProperty) {
		this.valueProperty = valueProperty;
	}

	public String getVar() {
		return var;
	}

	public void setVar(String var) {
		this.var = var;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOnError() {
		return onError;
	}

	public void setOnError(String onError) {
		this.onError = onError;
	}

	public String getOnSelect() {
		return onSelect;
	}

	public void setOnSelect(String onSelect) {
		this.onSelect = onSelect;
	}

	public String getAutoCompleteText() {
		return autoCompleteText;
	}

	public void setAutoCompleteText(String autoCompleteText) {
		this.autoCompleteText = autoCompleteText;
	}

	public String getAutoCompleteValue() {
		return autoCompleteValue;
	}

	public void setAutoCompleteValue(String autoCompleteValue) {
		this.autoCompleteValue = autoCompleteValue;
	}

	public String getAutoCompleteDisplay() {
		return autoCompleteDisplay;
	}

	public void setAutoCompleteDisplay(String autoCompleteDisplay) {
		this.autoCompleteDisplay = autoCompleteDisplay;
	}

	public List<String> getParameters() {
		return parameters;
	}

	public void setParameters(List<String> parameters) {
		this.parameters = parameters;
	}

	public Boolean getClearIfNoMatchResult() {
		return clearIfNoMatchResult;
	}

	public void setClearIfNoMatchResult(Boolean clearIfNoMatchResult) {
		this.clearIfNoMatchResult = clearIfNoMatchResult;
	}

	public Integer getDelay() {
		return delay;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public String getOnChange() {
		return onChange;
	}

	public void setOnChange(String onChange) {
		this.onChange = onChange;
	}

	public Boolean getMandatory() {
		return mandatory;
	}

	public void setMandatory(Boolean mandatory) {
		this.mandatory = mandatory;
	}

}
