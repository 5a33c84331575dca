// Stand-in for the B4A runtime's JSONParser: JSON text to nested java.util Map/List, strings, numbers and booleans.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class JSONParser {
	private String text;
	private int pos;

	public void Initialize(String text) {
		this.text = text;
		pos = 0;
	}

	/** The top-level object, wrapped as a Map. */
	public Map NextObject() {
		Map m = new Map();
		m.setObject((java.util.Map<?, ?>) value());
		return m;
	}

	private char next() {
		while (Character.isWhitespace(text.charAt(pos)))
			pos++;
		return text.charAt(pos);
	}

	private Object value() {
		char c = next();
		if (c == '{') {
			LinkedHashMap<String, Object> m = new LinkedHashMap<>();
			pos++;
			if (next() == '}') {
				pos++;
				return m;
			}
			while (true) {
				String key = string();
				next();
				// The separator is skipped without a check, so a missing ':' or ',' goes unnoticed
				// in this stub, unlike B4A, which throws on malformed JSON.
				pos++; // ':'
				m.put(key, value());
				if (next() == '}') {
					pos++;
					return m;
				}
				pos++; // ','
			}
		}
		if (c == '[') {
			ArrayList<Object> l = new ArrayList<>();
			pos++;
			if (next() == ']') {
				pos++;
				return l;
			}
			while (true) {
				l.add(value());
				if (next() == ']') {
					pos++;
					return l;
				}
				pos++;
			}
		}
		if (c == '"')
			return string();
		for (String word : new String[] {"true", "false", "null"}) {
			if (text.startsWith(word, pos)) {
				pos += word.length();
				return word.equals("null") ? null : Boolean.valueOf(word);
			}
		}
		int start = pos;
		while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0)
			pos++;
		String n = text.substring(start, pos);
		if (n.isEmpty())
			throw new RuntimeException("JSON: unexpected '" + c + "' at " + start);
		if (n.matches("-?\\d{1,9}"))
			return Integer.valueOf(n);
		if (n.matches("-?\\d+"))
			return Long.valueOf(n);
		return Double.valueOf(n);
	}

	private String string() {
		next();
		StringBuilder sb = new StringBuilder();
		pos++; // opening quote
		while (true) {
			char c = text.charAt(pos++);
			if (c == '"')
				return sb.toString();
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			c = text.charAt(pos++);
			switch (c) {
			case 'n': sb.append('\n'); break;
			case 't': sb.append('\t'); break;
			case 'r': sb.append('\r'); break;
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
			default: sb.append(c);
			}
		}
	}
}
