/*
 * Tests that ButtonTag renders a button, a link or a styled anchor, and that it queues the jQuery
 * script for the click action. The actions covered are plain navigation, ajax posts, same-window
 * dialogs, confirmation and selected-row checks. Each test builds a tag with the button helper,
 * renders it through run() and compares the HTML and the text returned by script(). The expected
 * URLs show relative hrefs resolved under the /app context path.
 */
package br.com.norbebex.tagria.tag.html.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.norbebex.tagria.tag.TagTestSupport;

import org.junit.Test;

public class ButtonTagTest extends TagTestSupport {

	/**
	 * Every button gets the fixed id "b", so each expected script targets $('#b').
	 */
	private ButtonTag button(String href) {
		ButtonTag button = new ButtonTag();
		button.setId("b");
		button.setHref(href);
		return button;
	}

	@Test
	public void printsAnIconButton() throws Exception {
		ButtonTag button = button(null);
		button.setIcon("disk");
		button.setTitle("Save");
		// With an icon and no label, the button body is a non-breaking space and the script sets
		// text : false.
		assertEquals("<button id=\"b\" class=\"ui-shadow\" title=\"Save\">&nbsp;</button>", run(button));
		assertEquals("$('#b').button({icons : {primary : 'ui-icon-disk'},text : false}).attr('autocomplete', 'off').removeClass('ui-corner-all');", script());
	}

	@Test
	public void printsALinkThatOpensItsHref() throws Exception {
		ButtonTag button = button("page.jsp");
		button.setAsLink(true);
		button.setLabel("Go");
		// As a link, the markup carries href="#", and the real target is opened from the click
		// handler with '_self'.
		assertEquals("<a id=\"b\" href=\"#\">Go</a>", run(button));
		assertEquals("$('#b').button({}).attr('autocomplete', 'off').removeClass('ui-corner-all')"
				+ ".bind('click',function(){var ids='';window.open('/app/page.jsp'+ (ids!=''?'&ids='+ids:''),'_self');});", script());
	}

	@Test
	public void printsAGoogleButton() throws Exception {
		ButtonTag button = button(null);
		button.setAsGoogleButton(true);
		button.setIcon("plus");
		button.setLabel("Add");
		button.setDropDown(true);
		assertEquals("<a id=\"b\" href=\"#\" class=\"google-button\"><span class=\"icon plus\">&nbsp;</span><span class=\"label\">Add</span>"
				+ "<span class=\"toggle\">&nbsp;</span></a>", run(button));
		// The Google style builds its own spans for icon, label and drop-down toggle, and its
		// script has no .button() call.
		assertEquals("$('#b').attr('autocomplete', 'off').removeClass('ui-corner-all');", script());
	}

	@Test
	public void postsWithAjaxAndShowsTheResult() throws Exception {
		ButtonTag button = button("save.jsp");
		button.setAjax(true);
		button.setReloadAfterExecute(false);
		run(button);
		String js = script();
		// Ajax with reloadAfterExecute false posts to the resolved URL and reports success or
		// error through .state() on the button.
		assertTrue(js, js.contains("$.ajax({  type: 'POST',  url: '/app/save.jsp'+ (ids!=''?'&ids='+ids:''),"));
		assertTrue(js, js.contains("$('#b').state({\t\t\t\t\ttype : 'info',\t\t\t\t\tcontent : 'Opera\u00e7\u00e3o executada com sucesso.'"));
		assertTrue(js, js.contains("error : function(){\t   $('#b').state({\t\t\ttype : 'error',"));
	}

	@Test
	public void opensAWindowOrRunsJavascript() throws Exception {
		ButtonTag open = button("http://x.org/a");
		open.setTarget("_blank");
		run(open);
		assertTrue(script().contains("window.open('http://x.org/a'+ (ids!=''?'&ids='+ids:''),'_blank');"));
		setUpPage();
		run(button("javascript:go('x')"));
		// A javascript: href goes to window.location, with its single quotes turned into double
		// quotes so the quoted string stays closed.
		assertTrue(script().contains("window.location = 'javascript:go(\"x\")';"));
	}

	@Test
	public void opensTheSameWindowDialog() throws Exception {
		ButtonTag button = button("edit.jsp");
		button.setSameWindow(true);
		button.setTitle("Edit");
		button.setSameWindowWidth(600);
		run(button);
		String js = script();
		// The dialog receives the raw href rather than the /app form, and ids are appended with
		// '?' instead of '&'.
		assertTrue(js, js.contains("iWindow('edit.jsp'+ (ids!=''?'?ids='+ids:''),'Edit',true,function(){"));
		assertTrue(js, js.contains("window.location.reload();},600,500);"));
	}

	@Test
	public void confirmsBeforeExecuting() throws Exception {
		ButtonTag button = button("http://x.org/a");
		button.setConfirmBeforeExecute(true);
		run(button);
		String js = script();
		assertTrue(js, js.contains("confirmWindow(function(){window.open("));
		// The action is wrapped in a confirmWindow callback, and the script ends with the dialog's
		// title and question.
		assertTrue(js, js.endsWith("},'Confirma\u00e7\u00e3o','Deseja realmente executar esta opera\u00e7\u00e3o?',true,null);});"));
	}

	@Test
	public void requiresSelectedRows() throws Exception {
		ButtonTag one = button("http://x.org/a");
		one.setRowsRequiredToExecute("1");
		run(one);
		String js = script();
		// A rows value of "1" checks for no highlighted row and for more than one, then collects
		// checkbox values into ids; "1..N" keeps only the empty check.
		assertTrue(js, js.contains("var lines = $('tr.ui-state-highlight');if(lines.size()==0){$(this).state({type : 'error',content : 'Selecione pelo menos um registro.'});return false;}"));
		assertTrue(js, js.contains("if(lines.size()>1){"));
		assertTrue(js, js.contains("ids += $('input:checkbox',this).val()+',';"));
		setUpPage();
		ButtonTag many = button("http://x.org/a");
		many.setRowsRequiredToExecute("1..N");
		run(many);
		js = script();
		assertTrue(js, js.contains("if(lines.size()==0)") && !js.contains("if(lines.size()>1)"));
	}

}
