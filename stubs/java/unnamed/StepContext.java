package unnamed;

/** Stand-in for Compose's OperationArgContainer: an operation's object arguments. */
public final class StepContext {
    public final Object[] objects;

    public StepContext(Object... objects) {
        this.objects = objects;
    }

    public Object get(int index) {
        return objects[index];
    }
}
