package unnamed;

/** Stand-in for Compose's changelist Operation: its int and object argument counts, and what it does. */
public abstract class DispatchStep {
    public final int ints;
    public final int objects;

    public DispatchStep(int ints, int objects, int mask) {
        this.ints = ints;
        this.objects = objects;
    }

    public abstract void dispatch(StepContext context, Block block, Scope scope, Frame frame, Handler handler);
}
