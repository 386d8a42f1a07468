package unnamed;

import java.util.ArrayList;

/** Stand-in for Compose's InteractionSource: the interactions going on. */
public final class InteractionSource {
    public final ArrayList<Object> interactions = new ArrayList<>();
}
