package unnamed;

import java.util.List;

/** The shared empty list, as EmptyList (Kotlin's emptyList()). */
public final class EmptyImmutableList {
    public static final List INSTANCE = EmptyList.INSTANCE;
}
