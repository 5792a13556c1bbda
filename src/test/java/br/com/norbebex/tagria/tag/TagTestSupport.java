/*
 * Runs tags outside a container. Each test gets a fresh Page with context path "/app" and a
 * ViewTag bound to it. run and runIn capture what a tag prints by pushing a buffer and popping it
 * afterwards. script() runs the shared view to read the scripts queued so far. Page keeps a stack
 * of writers, so a nested body prints into the writer its fragment was invoked with.
 */
package br.com.norbebex.tagria.tag;

import br.com.norbebex.tagria.tag.html.view.ViewTag;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.servlet.jsp.JspContext;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.JspFragment;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.SimpleTag;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockJspWriter;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Drives tags as a JSP container does: context, parent, body fragment, doTag. A body part is a
 * String (printed), a SimpleTag (run as a nested tag) or a Callable (its result printed).
 */
public abstract class TagTestSupport {

	protected MockServletContext servletContext;
	protected Page page;
	protected ViewTag view;

	@Before
	public void setUpPage() {
		// TagUtil looks up its bundles with Locale.getDefault(), so fixing the locale gives the
		// same texts on every machine.
		Locale.setDefault(Locale.US);
		servletContext = new MockServletContext();
		MockHttpServletRequest request = new MockHttpServletRequest(servletContext);
		// Paths built by getPathForUrl start with this "/app", as the expected outputs in the
		// tests show.
		request.setContextPath("/app");
		page = new Page(servletContext, request);
		view = new ViewTag();
		// The view is not run here. Tags run through run() have it as their parent and queue
		// scripts on it until script() prints them.
		view.setJspContext(page);
	}

	/** Runs the tag inside the view and returns what it printed. */
	protected String run(SimpleTag tag, Object... body) throws Exception {
		return runIn(view, tag, body);
	}

	protected String runIn(JspTag parent, SimpleTag tag, Object... body) throws Exception {
		// pushBody(null) makes a fresh buffer the current out, and popOutput reads and drops it,
		// so each call returns only this tag's output.
		page.pushBody(null);
		prepare(tag, parent, body).doTag();
		return page.popOutput();
	}

	/** The scripts the tags run so far queued, as the view prints them in its script block. */
	protected String script() throws Exception {
		page.pushBody(null);
		// jsCode is never cleared, so each call returns every script queued since setUpPage, not
		// just the newest ones.
		view.doTag();
		String block = page.popOutput();
		String prefix = "<script type=\"text/javascript\">$(function(){";
		assertTrue(block, block.startsWith(prefix) && block.endsWith("});</script>"));
		return block.substring(prefix.length(), block.length() - "});</script>".length());
	}

	protected SimpleTag prepare(SimpleTag tag, JspTag parent, Object... body) {
		tag.setJspContext(page);
		tag.setParent(parent);
		// With no body parts no fragment is set, so getJspBody() stays null and TagUtil.getBody
		// returns "".
		if (body.length > 0) {
			tag.setJspBody(new Body(tag, body));
		}
		return tag;
	}

	/** A page context whose output follows the bodies pushed on it. */
	protected static class Page extends MockPageContext {

		private Deque<java.io.StringWriter> outs = new ArrayDeque<java.io.StringWriter>();
		private Deque<JspWriter> writers = new ArrayDeque<JspWriter>();

		Page(MockServletContext servletContext, MockHttpServletRequest request) {
			super(servletContext, request);
		}

		@Override
		public JspWriter getOut() {
			// peek gives null while nothing is pushed, so getOut works only inside run, runIn,
			// script or a body.
			return writers.peek();
		}

		@Override
		public JspWriter pushBody(Writer writer) {
			java.io.StringWriter buffer = new java.io.StringWriter();
			outs.push(buffer);
			// When a writer is given, such as a fragment's target, printing goes straight to it
			// and the buffer stays empty. With null, output collects in the buffer for popOutput.
			writers.push(new MockJspWriter(writer == null ? buffer : writer));
			return writers.peek();
		}

		@Override
		public JspWriter popBody() {
			try {
				// Flushing before the pop makes sure text held by the MockJspWriter reaches its
				// underlying writer.
				writers.pop().flush();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			outs.pop();
			return writers.peek();
		}

		String popOutput() {
			String output = outs.peek().toString();
			popBody();
			return output;
		}
	}

	private class Body extends JspFragment {

		private final JspTag owner;
		private final Object[] parts;

		Body(JspTag owner, Object[] parts) {
			this.owner = owner;
			this.parts = parts;
		}

		@Override
		public void invoke(Writer out) throws JspException, IOException {
			page.pushBody(out);
			try {
				for (Object part : parts) {
					if (part instanceof SimpleTag) {
						// A nested tag gets this tag as its parent, so its findAncestorWithClass
						// calls reach this tag and, through it, the view.
						prepare((SimpleTag) part, owner).doTag();
					} else if (part instanceof Callable) {
						page.getOut().print(((Callable<?>) part).call());
					} else {
						page.getOut().print(part);
					}
				}
			} catch (JspException | IOException e) {
				// Checked exceptions that invoke declares pass through unchanged; anything else,
				// such as a Callable's exception, is wrapped in a JspException.
				throw e;
			} catch (Exception e) {
				throw new JspException(e);
			} finally {
				// Popping in finally leaves the writer stack as it was even when a part fails.
				page.popBody();
			}
		}

		@Override
		public JspContext getJspContext() {
			return page;
		}
	}

}
