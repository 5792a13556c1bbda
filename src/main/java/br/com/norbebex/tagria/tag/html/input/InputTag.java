/*
 * Renders a single HTML input element for a JSP page and registers the jQuery script that drives
 * it with the enclosing ViewTag. doTag builds an Input, giving it its id first because every later
 * script snippet selects the element by that id. It then rewrites the value for date, time or
 * money masks before the value attribute is written. Attributes and classes are added in a fixed
 * order, the markup is printed, and event, case, focus and validation scripts are appended after
 * it.
 */
package br.com.norbebex.tagria.tag.html.input;

import br.com.norbebex.tagria.tag.html.Attribute;
import br.com.norbebex.tagria.tag.html.Input;
import br.com.norbebex.tagria.tag.html.Label;
import br.com.norbebex.tagria.tag.html.view.ViewTag;
import br.com.norbebex.tagria.tag.util.TagUtil;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.SimpleTagSupport;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.StringUtils;

public class InputTag extends SimpleTagSupport {

	private String checked;
	private String cssClass;
	/**
	 * Boolean wrappers with defaults let JSP attributes be omitted; each is unboxed in doTag, so
	 * setting one of them to null would fail there.
	 */
	private Boolean disabled = false;
	private String id;
	private String mask;
	/**
	 * Written as the maxlength attribute only for types other than submit and reset.
	 */
	private Integer maxLength = 255;
	private Boolean moneyMask = false;
	private Integer moneyMaskCentLimit = 2;
	private String name;
	private String onBlur;
	private String onClick;
	private String onFocus;
	private String onKeyDown;
	private String optionName;
	private Boolean rendered = true;
	private Boolean startFocus = false;
	/**
	 * Default width in characters; a non-empty mask overwrites it before the size attribute is
	 * written.
	 */
	private Integer size = 70;
	private String title;
	private Boolean toLowerCase = false;
	private Boolean toUpperCase = false;
	private String type = "text";
	private String validateAs;
	private String validateExtension;
	private String value;
	private Boolean visible = true;
	private String width;
	/**
	 * Either this flag or a mandatory option on a parent tag adds the required-field class.
	 */
	private Boolean mandatory = Boolean.FALSE; 

	@Override
	public void doTag() throws JspException, IOException {
		if (rendered) {
			Input input = new Input();
			ViewTag view = (ViewTag) findAncestorWithClass(this, ViewTag.class);
			// Radio ids get an underscore and ten random alphanumerics so that buttons sharing one
			// name still have distinct ids, e.g. name "sex" gives "sex_" plus ten characters plus
			// any detail-table suffix.
			input.add(Attribute.ID, TagUtil.getId(name, id) + (type.equals("radio") ? "_" + RandomStringUtils.randomAlphanumeric(10) : "") + TagUtil.getIdComplementIfInDetailTable(this));

			if(mandatory || TagUtil.hasParentTagWithMandatoryOption(this)) {
				input.add(Attribute.CLASS, "ui-form-field-required");
			}
			
			if (!StringUtils.isEmpty(mask)) {
				input.add(Attribute.CLASS, "ui-mask");
				// Four characters of room beyond the mask, so "99/99/9999" (length 10) gives size
				// 14.
				this.size = mask.length() + 4;
				view.appendJsCode("$('#" + input.get(Attribute.ID) + "').mask('" + mask + "');");

				// The focusout handler strips non-digits and re-masks with the nine-digit layout
				// when more than 10 digits remain, otherwise with the eight-digit one.
				if (mask.equals("(99) 9999-9999?9") || mask.equals("(99) 99999-999?9")) {
					view.appendJsCode("$('#" + input.get(Attribute.ID) + "').bind('focusout',function(){"
							+ "	var phone = $(this).val().replace(/\\D/g, '');" + "	$(this).unmask();"
							+ "	if(phone.length > 10) {"
							+ "      $(this).mask('(99) 99999-999?9');"
							+ "  } else {"
							+ "      $(this).mask('(99) 9999-9999?9');"
							+ "  }"
							+ "});");
				} else if (mask.equals("99:99") || mask.equals("99/99/9999")
						|| mask.equals("99/99/9999 99:99:99") || mask.equals("99/99/9999 99:99")) {
					// The server value arrives in a machine pattern and is rewritten to the mask's
					// display pattern. A five-character mask is a time, so "14:30:00" becomes
					// "14:30". Masks longer than 10 cover both date-time variants, with seconds only
					// when the mask has them.
					if (!StringUtils.isEmpty(value)) {
						String formatPattern = "dd/MM/yyyy";
						String convertPattern = "yyyy-MM-dd";
						if(mask.length()==5) {
							formatPattern  = "HH:mm";
							convertPattern = "HH:mm:ss";
						}else if(mask.length()> 10) {
							// "99/99/9999 99:99:99" has length 19 and keeps seconds, while
							// "99/99/9999 99:99" has length 16 and drops them.
							formatPattern  = mask.length() > 16 ? "dd/MM/yyyy HH:mm:ss" : "dd/MM/yyyy HH:mm";
							convertPattern = "yyyy-MM-dd HH:mm:ss";
						}
						SimpleDateFormat format = new SimpleDateFormat(formatPattern);
						try {
							SimpleDateFormat sdf = new SimpleDateFormat(convertPattern);
							// A value already in display form fails this parse and falls through
							// to the fallbacks below.
							value = format.format(sdf.parse(value));
						}catch (ParseException e) {
							try{
								// Fallbacks accept the Date.toString() layout, first with the
								// default locale's day and month names and then with English ones.
								// If all three parses fail, value stays as received.
								SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd HH:mm:ss zzz yyyy");
								value = format.format(sdf.parse(value));
							}catch(ParseException e2) {
								try{
									SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd HH:mm:ss zzz yyyy",Locale.ENGLISH);
									value = format.format(sdf.parse(value));
								}catch(ParseException e3) {
									e3.printStackTrace();
								}
							}
						}
					}
				}
			}

			// The value must parse as a Java double. The server-side pattern gets one zero per
			// cent digit, so a limit of 2 gives "#,###.00". Grouping and decimal symbols come from
			// the JVM's default locale, while the browser script uses a dot for thousands and a
			// comma for cents.
			if (moneyMask) {
				if (!StringUtils.isEmpty(value)) {
					String zeros = "";
					for (int i = 0; i < moneyMaskCentLimit; i++) {
						zeros += "0";
					}
					DecimalFormat nf = new DecimalFormat("#,###." + zeros);
					value = nf.format(new Double(value));
				}
				input.add(Attribute.CLASS, "ui-money-mask");
				view.appendJsCode("$('#" + input.get(Attribute.ID)
						+ "').priceFormat({prefix: '',centsSeparator: ',',thousandsSeparator: '.',centsLimit:"
						+ moneyMaskCentLimit + "});");
			}

			// Runs after the mask and money rewrites so the formatted text is what reaches the
			// page.
			if (!StringUtils.isEmpty(value)) {
				input.add(Attribute.VALUE, value);
			}
			if (!StringUtils.isEmpty(name)) {
				input.add(Attribute.NAME, name);
			}
			input.add(Attribute.TYPE, type);

			// Submit and reset get no size or length and are turned into jQuery UI buttons instead
			// of bordered fields.
			if (!type.equals("submit") && !type.equals("reset")) {
				input.add(Attribute.MAXLENGTH, maxLength);
				input.add(Attribute.SIZE, size);
				input.add(Attribute.CLASS, "ui-border-all ui-input ui-shadow");
			} else {
				input.add(Attribute.CLASS, "ui-shadow");
				view.appendJsCode("$('#" + input.get(Attribute.ID) + "')" + ".button()"
						+ ".attr('autocomplete', 'off')" + ".removeClass('ui-corner-all');");
			}

			if ((type.equals("checkbox") || type.equals("radio")) && !StringUtils.isEmpty(checked)) {
				// A box is checked when checked equals its own value or is the literal "true",
				// e.g. checked "M" on a radio with value "M".
				if (checked.equals(value) || checked.equals("true")) {
					input.add(Attribute.CHECKED, "checked");
				}
			}

			if (disabled) {
				input.add(Attribute.DISABLED, "disabled");
				input.add(Attribute.CLASS, "ui-form-field-disabled");
			}

			if (!StringUtils.isEmpty(width)) {
				input.add(Attribute.STYLE, "width:" + TagUtil.getWidth(width));
			}

			// The caller's classes are added after the built-in ones.
			if (!StringUtils.isEmpty(cssClass)) {
				input.add(Attribute.CLASS, cssClass);
			}

			if (!StringUtils.isEmpty(title)) {
				input.add(Attribute.TITLE, title);
			}

			if (!visible) {
				input.add(Attribute.CLASS, "ui-hide");
			}

			// Markup is printed before the option label, so the label follows the input.
			getJspContext().getOut().print(input.getHtml());

			if ((type.equals("checkbox") || type.equals("radio")) && !StringUtils.isEmpty(optionName)) {
				Label label = new Label();
				label.add(Attribute.CLASS, "ui-form-label");
				label.add(optionName);
				getJspContext().getOut().print(label.getHtml());
			}

			if (!StringUtils.isEmpty(onClick)) {
				// Caller code becomes a handler body, where it can use the event as e.
				view.appendJsCode(
						"$('#" + input.get(Attribute.ID) + "').bind('click',function(e){" + onClick + "});");
			}

			if (!StringUtils.isEmpty(onKeyDown)) {
				view.appendJsCode(
						"$('#" + input.get(Attribute.ID) + "').bind('keydown',function(e){" + onKeyDown + "});");
			}

			if (!StringUtils.isEmpty(onFocus)) {
				view.appendJsCode(
						"$('#" + input.get(Attribute.ID) + "').bind('focus',function(e){" + onFocus + "});");
			}

			if (!StringUtils.isEmpty(onBlur)) {
				view.appendJsCode("$('#" + input.get(Attribute.ID) + "').bind('blur',function(e){" + onBlur + "});");
			}

			// Upper case takes precedence; lower case applies only when upper case is off. This
			// blur handler is bound after any onBlur handler.
			if (toUpperCase) {
				view.appendJsCode("$('#" + input.get(Attribute.ID) + "').bind('blur',function(e){"
						+ "$(this).val($(this).val().toUpperCase());" + "});");
			} else if (toLowerCase) {
				view.appendJsCode("$('#" + input.get(Attribute.ID) + "').bind('blur',function(e){"
						+ "$(this).val($(this).val().toLowerCase());" + "});");
			}

			if (startFocus) {
				// Focus is given one second after the script runs.
				view.appendJsCode("setTimeout(function(){$('#" + input.get(Attribute.ID) + "').focus();"
						+ "},1000);");
			}

			if (!StringUtils.isEmpty(validateAs)) {
				// Localized messages are inserted between single quotes in the generated script
				// object.
				view.appendJsCode("$('#" + input.get(Attribute.ID) + "').validate({" + "type : '" + validateAs
						+ "'," + "numericErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.numeric.error") + "',"
						+ "floatErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.float.error") + "',"
						+ "emailErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.email.error") + "',"
						+ "urlErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.url.error") + "'," 
						+ "cpfErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.cpf.error") + "',"
						+ "cpfInvalidErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.cpf.invalid.error") + "',"
						+ "cnpjErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.cnpj.error") + "',"
						+ "cnpjInvalidErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.cnpj.invalid.error") + "',"
						+ "hourErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.hour.error") + "',"
						+ "hourInvalidErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.hour.invalid.error") + "',"
						+ "dateErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.date.error") + "',"
						+ "dateInvalidErrorText : '"
						+ TagUtil.getLocalizedForTagria("tagria.input.validate.date.invalid.error") + "'" 
						+ "});");
			}

			// Only file inputs are checked. On blur the text after the last dot is upper-cased and
			// compared with each comma-separated entry as written, so "pdf,doc" matches
			// "report.PDF". A mismatch shows an error state and clears the field.
			if (!StringUtils.isEmpty(validateExtension) && type.equals("file")) {
				view.appendJsCode("$('#" + input.get(Attribute.ID) + "').bind('blur',function(e){"
						+ "if($(this).val()!=''){" + "    var extension="
						+ "$(this).val().substr($(this).val().lastIndexOf('.')+1,$(this).val().length).toUpperCase();"
						+ "    var extensionAllowed='" + validateExtension + "';"
						+ "    extensionAllowed=extensionAllowed.toUpperCase();" + "    var tks=extensionAllowed.split(',');"
						+ "    var ok=false;" + "    for(i=0;i < tks.length;i++){"
						+ "    	if(tks[i]==extension) {" + "    		ok=true;" + "    		break;"
						+ "    	}" + "    }" + "   if(!ok) {" + "    	$(this).state({"
						+ "			type :'error'," + "			content : 'Extensão '+extension+' não é permitida.<br/>Apenas extensões <b>'+extensionAllowed+'</b> são permitidas'"
						+ "		});" + "		$(this).val('');" + "    }" + "}" + "});");
			}
		}
	}

	public String getChecked() {
		return this.checked;
	}

	public void setChecked(String checked) {
		this.checked = checked;
	}

	public String getCssClass() {
		return this.cssClass;
	}

	public void setCssClass(String cssClass) {
		this.cssClass = cssClass;
	}

	public Boolean getDisabled() {
		return this.disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMask() {
		return this.mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public Integer getMaxLength() {
		return this.maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	public Boolean getMoneyMask() {
		return this.moneyMask;
	}

	public void setMoneyMask(Boolean moneyMask) {
		this.moneyMask = moneyMask;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOnBlur() {
		return this.onBlur;
	}

	public void setOnBlur(String onBlur) {
		this.onBlur = onBlur;
	}

	public String getOnClick() {
		return this.onClick;
	}

	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}

	public String getOnFocus() {
		return this.onFocus;
	}

	public void setOnFocus(String onFocus) {
		this.onFocus = onFocus;
	}

	public String getOnKeyDown() {
		return this.onKeyDown;
	}

	public void setOnKeyDown(String onKeyDown) {
		this.onKeyDown = onKeyDown;
	}

	public String getOptionName() {
		return this.optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public Boolean getRendered() {
		return this.rendered;
	}

	public void setRendered(Boolean rendered) {
		this.rendered = rendered;
	}

	public Boolean getStartFocus() {
		return this.startFocus;
	}

	public void setStartFocus(Boolean startFocus) {
		this.startFocus = startFocus;
	}

	public Integer getSize() {
		return this.size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Boolean getToLowerCase() {
		return this.toLowerCase;
	}

	public void setToLowerCase(Boolean toLowerCase) {
		this.toLowerCase = toLowerCase;
	}

	public Boolean getToUpperCase() {
		return this.toUpperCase;
	}

	public void setToUpperCase(Boolean toUpperCase) {
		this.toUpperCase = toUpperCase;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValidateAs() {
		return this.validateAs;
	}

	public void setValidateAs(String validateAs) {
		this.validateAs = validateAs;
	}

	public String getValidateExtension() {
		return this.validateExtension;
	}

	public void setValidateExtension(String validateExtension) {
		this.validateExtension = validateExtension;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Boolean getVisible() {
		return this.visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public String getWidth() {
		return this.width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public Integer getMoneyMaskCentLimit() {
		return this.moneyMaskCentLimit;
	}

	public void setMoneyMaskCentLimit(Integer moneyMaskCentLimit) {
		this.moneyMaskCentLimit = moneyMaskCentLimit;
	}

	public Boolean getMandatory() {
		return mandatory;
	}

	public void setMandatory(Boolean mandatory) {
		this.mandatory = mandatory;
	}
}
