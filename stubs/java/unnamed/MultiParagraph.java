package unnamed;

/**
 * Stand-in for Compose's MultiParagraph: a text layout of lines of equal height and characters of
 * equal width. Positions are packed floats, x in the high 32 bits.
 */
public final class MultiParagraph {
    public float width;
    public float lineHeight = 1.0f;
    public float charWidth = 1.0f;
    public int[] lineStarts = {0};
    public int length;

    public int getLineForVerticalPosition(float y) {
        return Math.max(0, Math.min(lineStarts.length - 1, (int) (y / lineHeight)));
    }

    public float getLineTop(int line) {
        return line * lineHeight;
    }

    public float getLineBottom(int line) {
        return (line + 1) * lineHeight;
    }

    public int getOffsetForPosition(long position) {
        int line = getLineForVerticalPosition(Float.intBitsToFloat((int) position));
        int offset = lineStarts[line] + Math.round(Float.intBitsToFloat((int) (position >> 32)) / charWidth);
        return Math.min(offset, getLineEnd(line, false));
    }

    /** The range of offsets inside the rectangle, packed start in the high 32 bits. */
    public long getRangeForRect(FloatRect rect, int granularity, TextInclusionStrategy inclusion) {
        int start = getOffsetForPosition(rect.getTopLeft());
        int end = getOffsetForPosition((long) Float.floatToRawIntBits(rect.right) << 32 | Float.floatToRawIntBits(rect.bottom) & 0xffffffffL);
        return TextRanges.of(start, end);
    }

    public int getLineForOffset(int offset) {
        int line = 0;
        while (line + 1 < lineStarts.length && lineStarts[line + 1] <= offset) {
            line++;
        }
        return line;
    }

    public int getLineEnd(int line, boolean visibleEnd) {
        return line + 1 < lineStarts.length ? lineStarts[line + 1] : length;
    }
}
