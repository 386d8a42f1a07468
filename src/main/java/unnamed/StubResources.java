/*
 * Abstract Resources base built with a null class loader, plus a zero placeholder id.
 */
package unnamed;

import android.content.res.Resources;

public abstract class StubResources extends Resources {
    protected StubResources() {
        super((ClassLoader) null);
    }

    public static final int PLACEHOLDER_ID = 0;
}
