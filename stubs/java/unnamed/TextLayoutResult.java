package unnamed;

/** Stand-in for Compose's TextLayoutResult: left-to-right text only. */
public final class TextLayoutResult {
    public MultiParagraph multiParagraph;

    public int getLineStart(int line) {
        return multiParagraph.lineStarts[line];
    }

    /** The paragraph direction at the offset. */
    public Object getParagraphDirection(int offset) {
        return LayoutDirection.Ltr;
    }

    /** The bidi run direction at the offset. */
    public Object getBidiRunDirection(int offset) {
        return LayoutDirection.Ltr;
    }
}
