package unnamed;

import java.util.Locale;

/** Stand-in for Compose's toStringAsFixed(1). */
public final class FloatFormat {
    public static String oneDecimal(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}
