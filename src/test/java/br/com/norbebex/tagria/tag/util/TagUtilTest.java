/*
 * Tests the TagUtil helpers: id generation and cleaning, row suffixes inside a grid, and the
 * ancestor search for a mandatory option. It also covers URL and static path resolution, pixel
 * units, and message lookup in both the tagria bundle and an application messages bundle.
 */
package br.com.norbebex.tagria.tag.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.norbebex.tagria.tag.TagTestSupport;
import br.com.norbebex.tagria.tag.html.auto.complete.AutoCompleteTag;
import br.com.norbebex.tagria.tag.html.grid.GridTag;
import br.com.norbebex.tagria.tag.html.input.InputTag;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagUtilTest extends TagTestSupport {

	/**
	 * Holds the messages.properties file written by localizesFromBothBundles.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void makesIds() {
		String id = TagUtil.getId();
		// Generated ids start with a letter, and two calls give different values.
		assertTrue(id, id.matches("[A-Za-z][A-Za-z0-9]*"));
		assertNotEquals(id, TagUtil.getId());
		assertEquals("given", TagUtil.getId("user.name", "given"));
		// An empty given id falls back to the name, with the dot and space turned into underscores
		// and the hyphen kept.
		assertEquals("user_name-x_1", TagUtil.getId("user.name-x 1", ""));
		assertTrue(TagUtil.getId(null, null).matches("[A-Za-z][A-Za-z0-9]*"));
	}

	@Test
	public void completesIdsWithTheRowInsideAGrid() throws Exception {
		final InputTag input = new InputTag();
		// Outside a grid the complement is empty.
		assertEquals("", TagUtil.getIdComplementIfInDetailTable(input));
		GridTag grid = new GridTag();
		grid.setData(Arrays.asList("a", "b"));
		grid.setVar("row");
		input.setParent(grid);
		String html = run(grid, new Callable<String>() {
			@Override
			public String call() {
				return TagUtil.getId("name", null, input);
			}
		});
		// Each row of the two-item grid appends its index, giving name_0 and name_1.
		assertTrue(html, html.contains("<tr>name_0</tr><tr>name_1</tr>"));
	}

	@Test
	public void findsAMandatoryAncestor() {
		AutoCompleteTag outer = new AutoCompleteTag();
		InputTag middle = new InputTag();
		InputTag inner = new InputTag();
		middle.setParent(outer);
		inner.setParent(middle);
		// The search starts at the parent, so a mandatory flag two levels up is found, while the
		// outermost tag, which has no parent, gives false.
		assertFalse(TagUtil.hasParentTagWithMandatoryOption(inner));
		outer.setMandatory(true);
		assertTrue(TagUtil.hasParentTagWithMandatoryOption(inner));
		assertFalse(TagUtil.hasParentTagWithMandatoryOption(outer));
	}

	@Test
	public void resolvesPaths() {
		assertEquals("http://x.org/a", TagUtil.getPathForUrl(page, "http://x.org/a"));
		// Absolute URLs stay unchanged, paths with or without a leading slash go under /app, and
		// null stays null.
		assertEquals("/app/a/b.jsp", TagUtil.getPathForUrl(page, "/a/b.jsp"));
		assertEquals("/app/a.jsp", TagUtil.getPathForUrl(page, "a.jsp"));
		assertNull(TagUtil.getPathForUrl(page, null));
		assertEquals("/app/i.png", TagUtil.getPathForStatic(page, "i.png"));
		// Once tagria.cdn is set, static paths use it unless false is passed.
		servletContext.addInitParameter("tagria.cdn", "https://cdn.example");
		assertEquals("https://cdn.example/i.png", TagUtil.getPathForStatic(page, "i.png"));
		assertEquals("/app/i.png", TagUtil.getPathForStatic(page, "i.png", false));
	}

	@Test
	public void addsPixelsToPlainNumbers() {
		// Plain numbers, given as int or string, get px; values that already carry a unit are
		// returned unchanged.
		assertEquals("70px", TagUtil.getWidth(70));
		assertEquals("70px", TagUtil.getHeight("70"));
		assertEquals("100%", TagUtil.getWidth("100%"));
		assertEquals("12em", TagUtil.getHeight("12em"));
	}

	@Test
	public void localizesFromBothBundles() throws Exception {
		assertEquals("Confirma\u00e7\u00e3o", TagUtil.getLocalizedForTagria("tagria.button.confirm.label"));
		// With no application bundle available, a key comes back as itself.
		assertEquals("label.save", TagUtil.getLocalized("label.save"));
		assertNull(TagUtil.getLocalized(null));
		File messages = folder.newFile("messages.properties");
		Files.write(messages.toPath(), "label.save=Salvar\n".getBytes(StandardCharsets.ISO_8859_1));
		Thread thread = Thread.currentThread();
		ClassLoader original = thread.getContextClassLoader();
		// The context class loader is swapped for one that also sees the temporary folder, so the
		// bundle written there can be found; finally restores the old loader for later tests.
		thread.setContextClassLoader(new URLClassLoader(new URL[] { folder.getRoot().toURI().toURL() }, original));
		try {
			assertEquals("Salvar", TagUtil.getLocalized("label.save"));
			// A key missing from that bundle still comes back as the key.
			assertEquals("other", TagUtil.getLocalized("other"));
		} finally {
			thread.setContextClassLoader(original);
		}
	}

}
