package leigh.mecha.util;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Stack;

/**
 * String minion that lovingly makes a string by concatenating a stack.
 *
 * This version has a to-string concept.
 */
public final class StringAccumulatorV2 extends Stack<String> {

	private final String delim;
	private final boolean leading;

	public StringAccumulatorV2(String delim) {
		this(delim, false);
	}

	public StringAccumulatorV2(String delim, boolean leading) {
		super();
		this.delim = delim;
		this.leading = leading;
	}

	public void pushList(List list) {
		for (Object o : list) {
			// A null element throws NullPointerException.
			push(o.toString());
		}
	}

	public void pushAll(String... values) {
        for (String s : values) {
            push(s);
        }
	}

	/**
	 * The value is pushed only for this one string and popped again, leaving the stack unchanged.
	 */
	public String quickString(String value) {
		push(value);
		String s = asString();
		pop();
		return s;
	}

	public String asString() {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String s : this) {
			// With delimiter "," the items "a","b" give "a,b", or ",a,b" when leading.
			if (first && !leading) {
				// skip the leading delimiter
			} else {
				sb.append(delim);
			}
			first = false;
			sb.append(s);
		}

		return sb.toString();
	}

	public String getDelim() {
		return delim;
	}

	public boolean isLeading() {
		return leading;
	}

	public void writeLine(OutputStream os) throws IOException {
		String line = this.asString() + "\n";
		os.write(line.getBytes(StandardCharsets.UTF_8));
	}
}
