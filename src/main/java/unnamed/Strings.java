package unnamed;

/** String helpers. */
public final class Strings {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** LanSyncContent's name for concat. */
    public static String join(String first, String second, String third) {
        return concat(first, second, third);
    }

    /** A builder holding the five parts, for the caller to append more. */
    public static StringBuilder builder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Appends the two parts and returns the text. */
    public static String finish(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    /** The key for the index-th item of a list: prefix + index. */
    public static String withIndex(String prefix, int index) {
        return prefix + index;
    }
}
