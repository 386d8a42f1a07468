package unnamed;

import java.util.Locale;

/** Stand-in for Compose's toStringAsFixed(1). */
public final class qo {
    public static String J(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
