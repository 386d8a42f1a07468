package unnamed;

/** Stand-in for Compose's TextLayoutState holder: the last layout result. */
public final class TextLayoutState {
    public TextLayoutResult layoutResult;
}
