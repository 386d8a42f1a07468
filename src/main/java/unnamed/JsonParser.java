/*
 * Parses a whole JSON text by recursive descent over one cursor. parseValue calls value, which
 * looks at the next character and then builds a map or list by calling itself for each member, or
 * reads a string, literal or number. Every helper reads and advances the shared position, so each
 * step starts where the last one stopped. A second parseValue on the same instance starts at the
 * end and fails, and every failure is an IllegalArgumentException naming the cursor position.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Reads one JSON value: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
public final class JsonParser {
    public final String text;
    /**
     * Index of the next unread character, starting at 0; it only moves forward.
     */
    public int position;

    public JsonParser(String text) {
        this.text = text;
    }

    /** Throws IllegalArgumentException on null or malformed text, or text left after the value. */
    public final Serializable parseValue() {
        if (text == null) throw new IllegalArgumentException("No JSON text");
        Serializable value = value();
        skipSpace();
        // Rejects trailing text: for "1 2" the value 1 is read and the space skipped, and position
        // 2 is not the length 3.
        if (position != text.length()) throw error();
        return value;
    }

    private Serializable value() {
        skipSpace();
        if (position >= text.length()) throw error();
        char c = text.charAt(position);
        if (c == '{') {
            LinkedHashMap<String, Serializable> map = new LinkedHashMap<>();
            position++;
            skipSpace();
            if (take('}')) return map;
            do {
                skipSpace();
                // Keys must be quoted strings, so a trailing comma as in {"a":1,} fails here.
                if (!take('"')) throw error();
                String key = string();
                skipSpace();
                if (!take(':')) throw error();
                // A repeated key keeps its first place in the map but takes the later value.
                map.put(key, value());
                skipSpace();
            } while (take(','));
            if (!take('}')) throw error();
            return map;
        }
        if (c == '[') {
            ArrayList<Serializable> list = new ArrayList<>();
            position++;
            skipSpace();
            if (take(']')) return list;
            do {
                // After a comma, as in [1,], the next value() finds ']' and fails in the number
                // branch on an empty string.
                list.add(value());
                skipSpace();
            } while (take(','));
            if (!take(']')) throw error();
            return list;
        }
        if (c == '"') {
            position++;
            return string();
        }
        // Only the prefix is checked; whatever follows, as in "truex", is left for the caller,
        // which then rejects it.
        if (text.startsWith("true", position)) {
            position += 4;
            return Boolean.TRUE;
        }
        if (text.startsWith("false", position)) {
            position += 5;
            return Boolean.FALSE;
        }
        if (text.startsWith("null", position)) {
            position += 4;
            return null;
        }
        // Numbers take any run of these characters, and the conversion below does the syntax
        // check.
        int start = position;
        while (position < text.length() && "+-0123456789.eE".indexOf(text.charAt(position)) >= 0) position++;
        String number = text.substring(start, position);
        try {
            // Plain integers become Long ("-12" gives -12L) and everything else Double ("1.5e3"
            // gives 1500.0); an integer too large for long throws rather than becoming a Double.
            if (number.matches("-?\\d+")) return Long.valueOf(number);
            return Double.valueOf(number);
        } catch (NumberFormatException e) {
            throw error();
        }
    }

    /** Reads the rest of a string whose opening quote was taken. */
    private String string() {
        StringBuilder out = new StringBuilder();
        while (position < text.length()) {
            char c = text.charAt(position++);
            if (c == '"') return out.toString();
            if (c != '\\') {
                out.append(c);
                continue;
            }
            // A backslash as the last character leaves the loop and fails as unterminated.
            if (position >= text.length()) break;
            char e = text.charAt(position++);
            switch (e) {
                case 'n': out.append('\n'); break;
                case 't': out.append('\t'); break;
                case 'r': out.append('\r'); break;
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'u':
                    if (position + 4 > text.length()) throw error();
                    try {
                        // Four hex digits give one UTF-16 unit, so a character beyond the BMP
                        // arrives as two escapes appended in turn.
                        out.append((char) Integer.parseInt(text.substring(position, position + 4), 16));
                    } catch (NumberFormatException ex) {
                        throw error();
                    }
                    position += 4;
                    break;
                // Any other escaped character stands for itself, which covers \", \\ and \/.
                default: out.append(e);
            }
        }
        // Reached only when the text ends before the closing quote.
        throw error();
    }

    private boolean take(char c) {
        if (position < text.length() && text.charAt(position) == c) {
            position++;
            return true;
        }
        return false;
    }

    private void skipSpace() {
        while (position < text.length() && Character.isWhitespace(text.charAt(position))) position++;
    }

    private IllegalArgumentException error() {
        return new IllegalArgumentException("Bad JSON at " + position);
    }
}
