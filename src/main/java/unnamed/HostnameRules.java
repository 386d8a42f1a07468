package unnamed;

import android.icu.text.IDNA;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/** What LayoutUtilsKt.normalizeHostname checks a host name with. */
public final class HostnameRules {
    /** The UTS #46 converter, or null where the platform has none. Hyphen placement is tolerated, as URL parsing does. */
    public static final LazyHolder idnaProcessor = new LazyHolder(() -> {
        try {
            return new IdnaProcessor(IDNA.getUTS46Instance(IDNA.NONTRANSITIONAL_TO_ASCII),
                    EnumSet.of(IDNA.Error.HYPHEN_3_4, IDNA.Error.LEADING_HYPHEN, IDNA.Error.TRAILING_HYPHEN));
        } catch (Throwable e) {
            return null;
        }
    });
    /** Characters that can never be in a host name. */
    public static final Set<Character> disallowedChars = new HashSet<>(Arrays.asList('\u0000', '\t', '\n', '\r', ' ', '#', '%', '/',
            ':', '<', '>', '?', '@', '[', '\\', ']', '^', '|'));
}
