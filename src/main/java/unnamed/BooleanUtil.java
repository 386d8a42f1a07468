package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Helpers the code files under this one name: Kotlin's Intrinsics.areEqual and its (package-private)
 * sanitizeStackTrace, and three UI-runtime stand-ins: Modifier.clickable, HorizontalDivider and
 * the default (empty) content of a context-menu provider.
 */
public final class BooleanUtil {
    public static final ComposableLambda defaultContent = new ComposableLambda(0, false, (Function2) (composer, changed) -> Unit.INSTANCE);

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Drops the stack frames up to and including the last one of the named class. */
    public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) last = i;
        }
        throwable.setStackTrace(java.util.Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    /** Modifier.clickable(enabled, label, role, onClick); mask bit 0: enabled takes its default, true. */
    public static Modifier clickable(Modifier modifier, boolean enabled, Object label, Function0 onClick, int mask) {
        return modifier.then(new ClickableElement((mask & 1) != 0 || enabled, onClick));
    }

    public static void divider(Object modifier, float thickness, long color, UiComposer composer, int changed, int mask) {
        Widgets.divider(composer);
    }
}
