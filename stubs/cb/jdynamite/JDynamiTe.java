/*
 * Stand-in for the JDynamiTe template engine (cb.jdynamite), which no package registry serves.
 * Only what com.obdelin.esf.projektantrag.Manager calls: read a template, set variables, replace
 * every {name} in the template by the variable's value (unset variables become empty), and return the text.
 */
package cb.jdynamite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JDynamiTe {

	private static final Pattern VARIABLE = Pattern.compile("\\{([A-Za-z_][A-Za-z0-9_]*)\\}");

	private final Map<String, String> variables = new HashMap<String, String>();
	private String template = "";
	private String result = "";

	public void setInput(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		template = new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	public void setVariable(String name, String value) {
		variables.put(name, value);
	}

	/**
	 * Only {name} variables are replaced; JDynamiTe's dynamic-element blocks are not expanded
	 * here.
	 */
	public void parse() {
		Matcher m = VARIABLE.matcher(template);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String value = variables.get(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value));
		}
		m.appendTail(sb);
		result = sb.toString();
	}

	public String toString() {
		return result;
	}
}
