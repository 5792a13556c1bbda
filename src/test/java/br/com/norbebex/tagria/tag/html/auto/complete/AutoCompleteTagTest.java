/*
 * Checks the autocomplete tag's hidden and visible inputs and the script it queues. One test has
 * child tags supply the script pieces; the other uses the tag's own defaults, with
 * clearIfNoMatchResult true and then false. The helper gives every run the same name, url, var and
 * properties.
 */
package br.com.norbebex.tagria.tag.html.auto.complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.norbebex.tagria.tag.TagTestSupport;

import java.util.Arrays;

import org.junit.Test;

public class AutoCompleteTagTest extends TagTestSupport {

	private AutoCompleteTag autoComplete(boolean clearIfNoMatchResult) {
		AutoCompleteTag autoComplete = new AutoCompleteTag();
		autoComplete.setName("client");
		autoComplete.setUrl("search.jsp");
		autoComplete.setVar("item");
		autoComplete.setValueProperty("id");
		// These are two comma-separated properties. The default script joins them with ' - ' and
		// cuts the last three characters, as the second test asserts.
		autoComplete.setTextProperty("code,name");
		autoComplete.setClearIfNoMatchResult(clearIfNoMatchResult);
		return autoComplete;
	}

	@Test
	public void takesItsScriptsFromTheChildTags() throws Exception {
		AutoCompleteTag autoComplete = autoComplete(true);
		autoComplete.setValue("7");
		autoComplete.setParameters(Arrays.asList("type:1"));
		// The hidden input carries the name and value. The visible input's name gains the
		// "auto.complete." prefix, and its id has each '.' turned into '_', as TagUtil.getId(name,
		// id) does for characters other than letters, digits, '_' and '-'.
		assertEquals("<input type=\"hidden\" name=\"client\" id=\"client\" value=\"7\"/>"
				+ "<input size=\"70\" name=\"auto.complete.client\" id=\"auto_complete_client\" class=\"ui-border-all ui-input ui-shadow ui-auto-complete\"/>",
				run(autoComplete, "ignored", prepare(new AutoCompleteTextTag(), null, "var text = item.code;"),
						prepare(new AutoCompleteValueTag(), null, "var value = item.key;"),
						prepare(new AutoCompleteDisplayTag(), null, "var display = item.name;"),
						prepare(new AutoCompleteOnChangeTag(), null, "changed();"), prepare(new AutoCompleteOnErrorTag(), null, "failed();")));
		String js = script();
		assertTrue(js, js.startsWith("$('#auto_complete_client').autocomplete({source: function( request, response ) {\tvar params = {type:1,\t \tterm : request.term,"));
		assertTrue(js, js.contains("url: '/app/search.jsp',"));
		assertTrue(js, js.contains("label: 'Nenhum resultado encontrado para \"<strong>'+request.term+'</strong>\"',"));
		// The value, text and display pieces appear in that order, not in the order the child tags
		// ran.
		assertTrue(js, js.contains("function( item ) {\t\t\t\t\t\t\t\t\t\tvar value = item.key;var text = item.code;var display = item.name;\t\treturn {"));
		assertTrue(js, js.contains("error : function (jqXHR,textStatus,errorThrown) {failed();\t\t}"));
		assertTrue(js, js.endsWith("\t}changed();}});"));
	}

	@Test
	public void clearsOrKeepsTextThatMatchedNothing() throws Exception {
		run(autoComplete(true));
		String js = script();
		assertTrue(js, js.contains("value: '',\t\t\t\t\t\t\t\t\titem: null"));
		assertTrue(js, js.contains("var value = item.id;var text = '';text += (item.code ? item.code + ' - ' : '');"
				+ "text += (item.name ? item.name + ' - ' : '');text = text.substring(0,text.length-3);var display = '';"));
		assertTrue(js, js.contains("if(ui.item.id=='') {autoComplete.val('');autoCompleteHidden.val('');}"));
		assertTrue(js, js.contains("if(ui.item==null){\tautoComplete.val('');\tautoCompleteHidden.val('');\t}"));
		// A fresh page and view are needed here, because script() would otherwise still return the
		// first run's queued scripts.
		setUpPage();
		run(autoComplete(false));
		js = script();
		// With false, a term that matched nothing is kept as the value and copied into the hidden
		// input rather than cleared.
		assertTrue(js, js.contains("value: request.term,"));
		assertTrue(js, js.contains("if(ui.item.id!='') {autoCompleteHidden.val(ui.item.id); } else { autoCompleteHidden.val(autoComplete.val());}"));
		assertTrue(js, js.contains("if(ui.item==null){\tautoCompleteHidden.val(autoComplete.val());\t}"));
	}

}
