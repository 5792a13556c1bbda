/*
 * Tests that GridTag renders a toolbar, a header row and one body row per data item, and that
 * GridColumnTag formats cell values. Column bodies are Callables that read the current row array
 * from the page attribute named by var, so each cell's text follows the grid's iteration.
 */
package br.com.norbebex.tagria.tag.html.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.norbebex.tagria.tag.TagTestSupport;
import br.com.norbebex.tagria.tag.html.button.ButtonTag;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Test;

public class GridTagTest extends TagTestSupport {

	/**
	 * Returns the given element of the array stored under "row", or an empty string when no row is
	 * set.
	 */
	private Callable<Object> row(final int index) {
		return new Callable<Object>() {
			@Override
			public Object call() {
				String[] row = (String[]) page.getAttribute("row");
				return row == null ? "" : row[index];
			}
		};
	}

	private String grid(Object... rows) throws Exception {
		GridTag grid = new GridTag();
		grid.setId("g");
		grid.setVar("row");
		grid.setData(Arrays.asList(rows));
		GridColumnTag id = new GridColumnTag();
		id.setId(true);
		GridColumnTag name = new GridColumnTag();
		name.setLabel("Name");
		name.setSortable(true);
		name.setProperty("name");
		ButtonTag button = new ButtonTag();
		button.setId("remove");
		// The id column takes element 0 and the name column takes element 1; the toolbar holds one
		// button with no href.
		return run(grid, prepare(id, null, row(0)), prepare(name, null, row(1)), prepare(new GridToolbarTag(), null, button));
	}

	private String column(String format, String value) throws Exception {
		GridColumnTag column = new GridColumnTag();
		column.setFormat(format);
		// With no format the column is treated as boolean: "1" renders a check icon and "0"
		// renders an empty cell.
		column.setBooleanType(format == null);
		GridTag grid = new GridTag();
		prepare(grid, view);
		return runIn(grid, column, value);
	}

	@Test
	public void rendersOneRowPerItem() throws Exception {
		String head = "<div id=\"g\" class=\"ui-grid\"><div class=\"ui-grid-toolbar ui-widget-header\">"
				+ "<button id=\"remove\" class=\"ui-shadow\">&nbsp;</button></div><table class=\"ui-grid-table ui-widget-content\" width=\"100%\">"
				+ "<thead><tr><th align=\"left\" class=\"ui-widget-header ui-no-border-all ui-grid-header ui-grid-header-id\">"
				+ "<input type=\"checkbox\" title=\"Marcar/Desmarcar todos os registros\" class=\"ui-grid-check-all-checkbox\"/></th>"
				+ "<th align=\"left\" class=\"ui-widget-header ui-no-border-all ui-grid-header ui-grid-header-sortable ui-grid-header-sortable-asc\""
				+ " axis=\"name\">Name</th></tr></thead><tbody>";
		assertEquals(head + "<tr><td align=\"left\"><input type=\"checkbox\" class=\"ui-grid-id\" value=\"1\"/></td><td align=\"left\">Ana</td></tr>"
				+ "<tr><td align=\"left\"><input type=\"checkbox\" class=\"ui-grid-id\" value=\"2\"/></td><td align=\"left\">Bia</td></tr></tbody></table></div>",
				grid(new String[] { "1", "Ana" }, new String[] { "2", "Bia" }));
		// The var attribute is gone once rendering ends.
		assertNull(page.getAttribute("row"));
		// The toolbar button's script is queued before the grid's own init call.
		assertTrue(script().endsWith("$('#remove').button({text : false}).attr('autocomplete', 'off').removeClass('ui-corner-all');$('#g').grid();"));
		// With no data the header still renders, followed by an empty body.
		assertEquals(head + "</tbody></table></div>", grid());
	}

	@Test
	public void formatsColumnValues() throws Exception {
		// ISO dates and timestamps become day/month/year, and 1234.5 as currency gets a grouping
		// comma and two decimals.
		assertEquals("<td align=\"left\">05/03/2024</td>", column("date", "2024-03-05"));
		assertEquals("<td align=\"left\">05/03/2024 14:30:15</td>", column("timestamp", "2024-03-05 14:30:15"));
		assertEquals("<td align=\"left\">1,234.50</td>", column("currency", "1234.5"));
		assertEquals("<td align=\"left\"><span class=\"ui-icon ui-icon-check\"></span></td>", column(null, "1"));
		assertEquals("<td align=\"left\"></td>", column(null, "0"));
	}

}
