/*
 * Supplies fixed sample data. getRows builds three rows as insertion-ordered maps keyed by seven
 * column names. search filters the four client entries by a case-insensitive substring of code or
 * name, and builds its JSON-like answer by string concatenation.
 */
package br.com.norbebex.tagria.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The example's fixed data: the grid's rows and the entries its autocomplete searches.
 */
public final class ExampleData {

	/**
	 * Each entry is id, code and name in that order; search matches on indexes 1 and 2 and prints
	 * all three.
	 */
	private static final String[][] CLIENTS = { { "1", "A01", "Ana Souza" }, { "2", "B02", "Bruno Lima" }, { "3", "C03", "Carla Dias" },
			{ "4", "D04", "Daniel Rocha" } };

	private ExampleData() {
	}

	public static List<Map<String, String>> getRows() {
		return Arrays.asList(row("1", "Ana Souza", "2024-03-05", "2024-03-05 14:30:00", "1234.5", "1", "Cliente desde 2020"),
				row("2", "Bruno Lima", "2023-11-20", "2023-11-20 09:15:00", "89.9", "0", "Sem pend\u00eancias"),
				row("3", "Carla Dias", "2022-07-01", "2022-07-01 18:00:00", "15000", "1", "Pagamento em atraso"));
	}

	private static Map<String, String> row(String... values) {
		// values are matched to these names by position. Entries past the seventh are ignored, and
		// fewer than seven throw ArrayIndexOutOfBoundsException.
		String[] names = { "id", "name", "birth", "updated", "balance", "active", "notes" };
		Map<String, String> row = new LinkedHashMap<String, String>();
		for (int i = 0; i < names.length; i++) {
			row.put(names[i], values[i]);
		}
		return row;
	}

	/**
	 * The entries of the given kind whose code or name contains the term, at most maxResults, as
	 * {"list":[…]}.
	 */
	public static String search(String kind, String term, int maxResults) {
		List<String> found = new ArrayList<String>();
		// A null term becomes "", which every string contains, so every client matches up to
		// maxResults.
		String lower = term == null ? "" : term.toLowerCase();
		// Any kind other than "client" loops over an empty array, so the result is {"list":[]}.
		for (String[] client : "client".equals(kind) ? CLIENTS : new String[0][]) {
			// The size check stops adding at maxResults while the loop still visits the rest, so
			// zero or a negative limit gives an empty list. Example: term "a" with maxResults 2
			// keeps Ana Souza (code "a01") and Bruno Lima ("bruno lima" has an a), then skips
			// Carla Dias and Daniel Rocha.
			if (found.size() < maxResults && (client[1].toLowerCase().contains(lower) || client[2].toLowerCase().contains(lower))) {
				found.add("{\"id\":\"" + client[0] + "\",\"code\":\"" + client[1] + "\",\"name\":\"" + client[2] + "\"}");
			}
		}
		return "{\"list\":[" + String.join(",", found) + "]}";
	}

}
