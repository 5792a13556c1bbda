/*
 * Tests that InputTag prints an input element and queues its scripts for upper-casing, validation,
 * masks and money formatting. The value is converted to fit the mask pattern.
 */
package br.com.norbebex.tagria.tag.html.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.norbebex.tagria.tag.TagTestSupport;

import org.junit.Test;

public class InputTagTest extends TagTestSupport {

	private String masked(String mask, String value) throws Exception {
		InputTag input = new InputTag();
		input.setName("field");
		input.setMask(mask);
		input.setValue(value);
		return run(input);
	}

	@Test
	public void printsAnInputAndQueuesItsScripts() throws Exception {
		InputTag input = new InputTag();
		input.setName("user.name");
		input.setValue("ana");
		input.setMandatory(true);
		input.setWidth("200");
		input.setToUpperCase(true);
		input.setValidateAs("email");
		// The id is the name with its dot turned into an underscore, mandatory adds the required
		// class, and width 200 becomes 200px. Maxlength 255 and size 70 appear although neither
		// was set.
		assertEquals("<input id=\"user_name\" class=\"ui-form-field-required ui-border-all ui-input ui-shadow\" value=\"ana\" name=\"user.name\""
				+ " type=\"text\" maxlength=\"255\" size=\"70\" style=\"width:200px\"/>", run(input));
		String js = script();
		// The upper-case blur handler is queued before the validate call.
		assertTrue(js, js.startsWith("$('#user_name').bind('blur',function(e){$(this).val($(this).val().toUpperCase());});"
				+ "$('#user_name').validate({type : 'email',numericErrorText : 'Informe apenas n\u00fameros.',"));
		assertTrue(js, js.endsWith("dateInvalidErrorText : 'Data inv\u00e1lida.'});"));
	}

	@Test
	public void convertsDatesAndTimesToTheMaskPattern() throws Exception {
		assertTrue(masked("99/99/9999", "2024-03-05").contains("value=\"05/03/2024\""));
		assertTrue(masked("99:99", "14:30:00").contains("value=\"14:30\""));
		assertTrue(masked("99/99/9999 99:99:99", "2024-03-05 14:30:15").contains("value=\"05/03/2024 14:30:15\""));
		// A value in Date.toString form is also parsed and printed through the date mask.
		assertTrue(masked("99/99/9999", "Tue Mar 05 10:00:00 UTC 2024").contains("value=\"05/03/2024\""));
		// Only the start of the script is checked, and it holds the mask call for the first input.
		assertTrue(script().startsWith("$('#field').mask('99/99/9999');"));
	}

	@Test
	public void formatsMoney() throws Exception {
		InputTag input = new InputTag();
		input.setName("price");
		input.setMoneyMask(true);
		input.setMoneyMaskCentLimit(3);
		input.setValue("1234.5");
		// A cent limit of 3 prints 1234.5 as 1,234.500 and passes centsLimit:3 to priceFormat.
		assertTrue(run(input).contains("class=\"ui-money-mask ui-border-all ui-input ui-shadow\" value=\"1,234.500\""));
		assertEquals("$('#price').priceFormat({prefix: '',centsSeparator: ',',thousandsSeparator: '.',centsLimit:3});", script());
	}

}
