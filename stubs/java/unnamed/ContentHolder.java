package unnamed;

/** Stand-in for Compose's text context-menu provider: the menu content, and whether it was cancelled (menu closed). */
public final class ContentHolder {
    public final ComposableLambda content;
    public boolean cancelled;

    public ContentHolder(ComposableLambda content) {
        this.content = content;
    }

    public void cancel() {
        cancelled = true;
    }
}
