package unnamed;

/** Stand-in for Compose's TextStyle: the size and colour the stand-in draws with. */
public final class TextStyle {
    public final float sizeSp;
    public final long color;

    public TextStyle(float sizeSp, long color) {
        this.sizeSp = sizeSp;
        this.color = color;
    }
}
