package unnamed;

/** Stand-in for Compose's OperationErrorContext.withCurrentStackTrace: an error context with the writer's position. */
public final class HandlerWrapper implements Handler {
    public final Handler handler;
    public final Scope scope;
    public final byte tag;

    public HandlerWrapper(Handler handler, Scope scope, byte tag) {
        this.handler = handler;
        this.scope = scope;
        this.tag = tag;
    }
}
