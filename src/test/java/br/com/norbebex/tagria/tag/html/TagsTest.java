/*
 * Renders several tags in the test page and compares their HTML with exact strings, and for some
 * also the scripts they queue on the view. Most tests use run(), so their tags sit under the
 * shared view. The first test runs a fresh ViewTag itself, with a null parent.
 */
package br.com.norbebex.tagria.tag.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.norbebex.tagria.tag.TagTestSupport;
import br.com.norbebex.tagria.tag.html.accordion.AccordionTag;
import br.com.norbebex.tagria.tag.html.bread.crumb.BreadCrumbItemTag;
import br.com.norbebex.tagria.tag.html.bread.crumb.BreadCrumbTag;
import br.com.norbebex.tagria.tag.html.button.ButtonTag;
import br.com.norbebex.tagria.tag.html.image.DesktopIconTag;
import br.com.norbebex.tagria.tag.html.image.ImgTag;
import br.com.norbebex.tagria.tag.html.input.PostItTag;
import br.com.norbebex.tagria.tag.html.view.ViewTag;

import org.junit.Test;

public class TagsTest extends TagTestSupport {

	@Test
	public void viewPrintsItsBodyThenTheQueuedScripts() throws Exception {
		ButtonTag first = new ButtonTag();
		first.setId("one");
		first.setIcon("disk");
		ButtonTag second = new ButtonTag();
		second.setId("two");
		second.setLabel("Go");
		// The fresh ViewTag prints its body parts in order, then one script block with both
		// buttons' scripts in the order they ran. The first button has an icon and no label, so it
		// prints "&nbsp;" and its script sets text : false.
		assertEquals("<p>x</p><button id=\"one\" class=\"ui-shadow\">&nbsp;</button><button id=\"two\" class=\"ui-shadow\">Go</button>"
				+ "<script type=\"text/javascript\">$(function(){$('#one').button({icons : {primary : 'ui-icon-disk'},text : false})"
				+ ".attr('autocomplete', 'off').removeClass('ui-corner-all');$('#two').button({}).attr('autocomplete', 'off')"
				+ ".removeClass('ui-corner-all');});</script>", runIn(null, new ViewTag(), "<p>x</p>", first, second));
	}

	@Test
	public void breadCrumbListsItsItems() throws Exception {
		BreadCrumbItemTag home = new BreadCrumbItemTag();
		home.setLabel("Home");
		home.setUrl("/index.jsp");
		// The item's url "/index.jsp" becomes "/app/index.jsp": the context path, one "/", then
		// the url without its leading "/".
		assertEquals("<div class=\"ui-breadcrumb ui-widget ui-widget-header ui-shadow\"><ul><li class=\"ui-breadcrumb-chevron ui-icon ui-icon-home\"></li>"
				+ "<li class=\"ui-breadcrumb-chevron ui-icon ui-icon-triangle-1-e\"></li><li><a target=\"_self\" class=\"ui-link\" href=\"/app/index.jsp\">Home</a></li>"
				+ "</ul></div>", run(new BreadCrumbTag(), home));
	}

	@Test
	public void accordionPrintsAHeaderAboveItsBody() throws Exception {
		AccordionTag accordion = new AccordionTag();
		accordion.setId("a");
		accordion.setLabel("First");
		// The label goes into an h3 link to "#", placed before the div that has the given id and
		// holds the body text.
		assertEquals("<h3><a class=\"ui-link\" href=\"#\">First</a></h3><div id=\"a\">text</div>", run(accordion, "text"));
	}

	@Test
	public void desktopIconOpensItsWindow() throws Exception {
		DesktopIconTag icon = new DesktopIconTag();
		icon.setId("d");
		icon.setSrc("img/app.png");
		icon.setLabel("App");
		icon.setTitle("Open");
		icon.setUrl("app.jsp");
		icon.setLeft(10);
		// No tagria.cdn parameter is set on the mock servlet context, so "img/app.png" becomes
		// "/app/img/app.png". The style holds two values joined by ';', the way Element merges
		// STYLE.
		assertEquals("<div id=\"d\" class=\"ui-cursor-pointer\" style=\"width:70px;height:70px\"><div align=\"center\">"
				+ "<img src=\"/app/img/app.png\" width=\"50\" class=\"ui-img\" height=\"50\" title=\"Open\"/></div>"
				+ "<div align=\"center\" class=\"ui-widget ui-widget-content\"><font size=\"2\">App</font></div></div>", run(icon));
		// The left of 10 appears as '10px', matching TagUtil's rule that a number gets "px". The
		// url passed to iWindow stays "app.jsp", with no context path.
		assertEquals("$('#d').hover(function(){$(this).addClass('ui-widget ui-widget-header');},function(){$(this).removeClass('ui-widget ui-widget-header');})"
				+ ".draggable().css({position : 'absolute',left : '10px'}).bind('dblclick',function(){iWindow('app.jsp','Open',false,null,300,300)});", script());
	}

	@Test
	public void imgSwapsToItsHoverImage() throws Exception {
		ImgTag img = new ImgTag();
		img.setId("i");
		img.setSrc("a.png");
		img.setHover("b.png");
		img.setWidth(16);
		// Only src goes into the img. The hover image appears only in the script, where both paths
		// carry "/app".
		assertEquals("<img class=\"ui-img\" border=\"0\" id=\"i\" src=\"/app/a.png\" width=\"16\"/>", run(img));
		assertEquals("$('#i').hover(function(){$(this).attr('src','/app/b.png');},function(){$(this).attr('src','/app/a.png');});", script());
	}

	@Test
	public void postItEscapesItsText() throws Exception {
		PostItTag postIt = new PostItTag();
		postIt.setId("note");
		postIt.setName("note");
		postIt.setLabel("Note");
		// The body text comes out escaped inside the textarea, unlike Element's raw text children.
		String html = run(postIt, "<b>hi</b>");
		// The button's id is generated, so these checks use contains rather than equality.
		assertTrue(html, html.contains("Note<button id=\"tagria"));
		assertTrue(html, html.contains("class=\"ui-post-it-button ui-float-right\" title=\"Abrir\">&nbsp;</button></div>"
				+ "<div class=\"ui-post-it-content ui-hide\"><textarea name=\"note\" id=\"note\" rows=\"4\" cols=\"30\" style=\"width:100%\""
				+ " class=\"ui-state-highlight ui-border-all ui-textarea ui-shadow\">&lt;b&gt;hi&lt;/b&gt;</textarea></div></div>"));
		// The double space in this class list is part of the expected output.
		assertTrue(html, html.contains("class=\"ui-shadow ui-padding-3px ui-widget  ui-border-all ui-widget-header\""));
		String js = script();
		// The pattern accepts "tagria" plus digits, the form TagUtil.getId() produces. It escapes
		// $, parentheses, braces and dots, and has a literal tab before primary, matching the
		// queued script.
		assertTrue(js, js.matches("\\$\\('#tagria\\d+'\\)\\.button\\(\\{icons : \\{\tprimary : 'ui-icon-triangle-1-s'\\},text : false\\}\\)"
				+ "\\.attr\\('autocomplete', 'off'\\)\\.removeClass\\('ui-corner-all'\\);\\$\\('#tagria\\d+'\\)\\.postIt\\(\\);"));
	}

}
