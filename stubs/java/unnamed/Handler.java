package unnamed;

/** Stand-in for Compose's OperationErrorContext (a type only here). */
public interface Handler {
}
