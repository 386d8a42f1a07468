/*
 * Forwards a dispatch to the Stage held in context slot 0. When slot 1 holds an IdHolder with a
 * positive value, the block is first wrapped in a CountedBlock with that value as its limit. Any
 * non-null handler is wrapped in a HandlerWrapper bound to the scope.
 */
package unnamed;

public final class BoundedDispatchStep
        extends DispatchStep {
    public static final BoundedDispatchStep DEFAULT = new BoundedDispatchStep(
            0, 2, 1);

    @Override
    public final void dispatch(StepContext context, Block block, Scope scope, Frame frame, Handler handler) {
        int limit = 0;

        IdHolder idHolder = (IdHolder) context.get(1);
        if (idHolder != null) {
            limit = idHolder.value;
        }

        // Slot 0 is cast without a null check, so the context must always carry a Stage there.
        Stage unit = (Stage) context.get(0);

        // A missing holder or a limit of zero or below passes the block through unchanged.
        Block run = (limit > 0 ? new CountedBlock(block, limit) : block);
        HandlerWrapper assembled = handler != null ? new HandlerWrapper(handler, scope, (byte) 20) : null;

        unit.dispatch(run, scope, frame, assembled);
    }

    public BoundedDispatchStep(int id, int version, int generation) {
        super(id, version, generation);
    }
}
