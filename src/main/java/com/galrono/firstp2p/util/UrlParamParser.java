/*
 * Splits the query part of a URL into a name-to-value map; a URL without a query gives an empty
 * map.
 */
package com.galrono.firstp2p.util;

import java.util.HashMap;

public class UrlParamParser {
	private static String extractQuery(String url) {
		url = url.trim();
		String[] splits = url.split("[?]");
		// Returns null when there is no ? or nothing follows it, as in 'page?'; only the text
		// between the first and second ? is used.
		return (url.length() > 1 && splits.length > 1 && splits[1] != null) ? splits[1] : null;
	}
	
	public static HashMap<String, String> parseQuery(String url) {
		HashMap<String, String> result = new HashMap<String, String>();
		String query = extractQuery(url);
		if (query != null) {
			String[] parts = query.split("[&]");
			for (String part: parts) {
				// Example: 'p?a=1&b&c=2=3' gives {a=1, b='', c=2}, because a name without = maps
				// to '' and text after a second = is dropped.
				String[] nameval = part.split("[=]");
				if (nameval.length > 1) {
					result.put(nameval[0], nameval[1]);
				} else if (nameval.length == 1 && !nameval[0].isEmpty()) {
					result.put(nameval[0], "");
				}
			}
		}
		return result;
	}
}
