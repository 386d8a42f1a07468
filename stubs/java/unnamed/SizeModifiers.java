package unnamed;

/** Stand-in for Compose's fillMaxSize, fillMaxWidth and size; the views keep their natural size. */
public final class SizeModifiers {
    public static final FillElement fillMaxSize = new FillElement();
    public static final FillElement fillMaxWidth = new FillElement();

    public static Modifier size(Modifier modifier, float width, float height) {
        return modifier;
    }
}
