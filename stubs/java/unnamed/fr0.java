package unnamed;

/**
 * Stand-in for Compose's MultiParagraph: a text layout of lines of equal height and characters of
 * equal width. Positions are packed floats, x in the high 32 bits.
 */
public final class fr0 {
    /** Width. */
    public float d;
    public float lineHeight = 1.0f;
    public float charWidth = 1.0f;
    public int[] lineStarts = {0};
    public int length;

    public int e(float y) {
        return Math.max(0, Math.min(lineStarts.length - 1, (int) (y / lineHeight)));
    }

    public float f(int line) {
        return line * lineHeight;
    }

    public float b(int line) {
        return (line + 1) * lineHeight;
    }

    public int g(long position) {
        int line = e(Float.intBitsToFloat((int) position));
        int offset = lineStarts[line] + Math.round(Float.intBitsToFloat((int) (position >> 32)) / charWidth);
        return Math.min(offset, c(line, false));
    }

    /** The range of offsets inside the rectangle, packed start in the high 32 bits. */
    public long h(c61 rect, int granularity, jc inclusion) {
        int start = g(rect.d());
        int end = g((long) Float.floatToRawIntBits(rect.c) << 32 | Float.floatToRawIntBits(rect.d) & 0xffffffffL);
        return zh1.a(start, end);
    }

    public int d(int offset) {
        int line = 0;
        while (line + 1 < lineStarts.length && lineStarts[line + 1] <= offset) {
            line++;
        }
        return line;
    }

    public int c(int line, boolean visibleEnd) {
        return line + 1 < lineStarts.length ? lineStarts[line + 1] : length;
    }
}
