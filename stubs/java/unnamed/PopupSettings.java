/*
 * Carries only three of PopupProperties' settings.
 */
package unnamed;

/** Stand-in for Compose's PopupProperties. */
public final class PopupSettings {
    public final boolean focusable;
    public final SecurePolicy securePolicy;
    public final boolean clippingEnabled;

    public PopupSettings(boolean focusable, SecurePolicy securePolicy, boolean clippingEnabled) {
        this.focusable = focusable;
        this.securePolicy = securePolicy;
        this.clippingEnabled = clippingEnabled;
    }
}
