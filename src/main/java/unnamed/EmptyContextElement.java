package unnamed;

public final class EmptyContextElement implements ContextElement {
    public final byte kind;

    public EmptyContextElement(byte kind) {
        this.kind = kind;
    }

    public static final EmptyContextElement EMPTY = new EmptyContextElement((byte) 0);

    @Override
    public final Context plus(Context context) {
        switch (kind) {
            case 0: {
                return ContextDefaults.plusDefault(this, context);
            }

            default: {
                return ContextDefaults.plusDefault(this, context);
            }
        }
    }

    @Override
    public final Element get(ContextKey key) {
        switch (kind) {
            case 0:
                return ContextDefaults.getDefault(this, key);

            default:
                return ContextDefaults.getDefault(this, key);
        }
    }

    @Override
    public final Object fold(Operation operation, Object initial) {
        switch (kind) {
            case 0:
                return operation.apply(initial, this);

            default:
                return operation.apply(initial, this);
        }
    }

    @Override
    public final Context minusKey(ContextKey key) {
        switch (kind) {
            case 0:
                return ContextDefaults.minusKeyDefault(this, key);

            default:
                return ContextDefaults.minusKeyDefault(this, key);
        }
    }

    @Override
    public final float getWeight() {
        switch (kind) {
            case 0:
                return 0.0f;
            default:
                return 1.0f;
        }
    }
}
