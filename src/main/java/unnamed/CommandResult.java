package unnamed;

/** A core command's result: its kind and the message to show. */
public final class CommandResult {
    public final ResultKind kind;
    public final String message;

    public CommandResult(ResultKind kind, String message) {
        this.kind = kind;
        this.message = message;
    }
}
