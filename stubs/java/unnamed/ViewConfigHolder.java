package unnamed;

/** Stand-in for Compose's ViewConfiguration: the minimum touch target, a packed size (unspecified by default). */
public final class ViewConfigHolder {
    public final long minimumTouchTargetSize;

    public ViewConfigHolder(long minimumTouchTargetSize) {
        this.minimumTouchTargetSize = minimumTouchTargetSize;
    }
}
