// Part of the stand-in for the app's football game server: one request's path, form fields and file parts.
package com.elnovex.standin;

import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Req {
	public final String path;
	private final Map<String, String> fields = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Store store;

	Req(Store store, String path, String query, String contentType, byte[] body) {
		this.store = store;
		this.path = path;
		form(query);
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			multipart(body, ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""))
					.getBytes(StandardCharsets.ISO_8859_1));
		} else {
			form(new String(body, StandardCharsets.ISO_8859_1));
		}
	}

	/** A field the app left out or sent empty. */
	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private void form(String s) {
		if (empty(s)) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
			}
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private void multipart(byte[] body, byte[] boundary) {
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int headStart = start + boundary.length + 2;
			int end = indexOf(body, boundary, headStart);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			if (end < 0 || headEnd < 0 || headEnd > end) {
				return;
			}
			String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + 4, end - 2);
			String name = attribute(head, "name");
			if (attribute(head, "filename") != null) {
				files.put(name, content);
			} else {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = end;
		}
	}

	private static String attribute(String head, String key) {
		int i = head.indexOf("; " + key + "=\"");
		return i < 0 ? null : head.substring(i + key.length() + 4, head.indexOf('"', i + key.length() + 4));
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer: for (int i = from; i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** A form or query field, null when absent. */
	public String p(String name) {
		return fields.get(name);
	}

	public int i(String name, int def) {
		try {
			return Integer.parseInt(p(name).trim());
		} catch (Exception e) {
			return def;
		}
	}

	/** A multipart file part, null when absent. */
	public byte[] file(String name) {
		return files.get(name);
	}

	/** The team whose team_token the request carries ("team_token" or "token"), or null. */
	public JSONObject teamOrNull() {
		String token = p("team_token") != null ? p("team_token") : p("token");
		if (token == null || token.isEmpty()) {
			return null;
		}
		for (JSONObject t : store.teams) {
			if (token.equals(t.getString("team_token"))) {
				return t;
			}
		}
		return null;
	}

	public JSONObject team() {
		JSONObject t = teamOrNull();
		if (t == null) {
			throw new Fail("请先登录");
		}
		return t;
	}
}
