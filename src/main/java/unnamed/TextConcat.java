/*
 * Joins five strings in order; a null part becomes the text "null".
 */
package unnamed;

/** Joins five strings. */
public final class TextConcat {
    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
