package unnamed;

/** Stand-in for Compose's currentValueOf(node, local): the local's value in force. */
public final class SessionLookup {
    public static Object get(Session node, LocalProvider local) {
        return local.value;
    }
}
