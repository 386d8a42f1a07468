package unnamed;

/** Stand-in for Compose's resolveDefaults(style, direction): the stand-in's styles have no defaults to fill in. */
public final class TextStyles {
    public static TextStyle resolveDefaults(TextStyle style, LayoutDirection direction) {
        return style;
    }
}
