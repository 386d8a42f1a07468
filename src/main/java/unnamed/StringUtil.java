package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringUtil {
    public static List<String> split(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The mask marks which of the arguments after the text and the char took their defaults. */
    public static int indexOfChar(CharSequence text, char c, int start, int mask) {
        return StringsKt.indexOf(text, c, (mask & 2) != 0 ? 0 : start, false);
    }
}
