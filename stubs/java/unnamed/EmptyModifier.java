package unnamed;

/** Stand-in for the Modifier companion: the empty chain. */
public final class EmptyModifier implements Modifier {
    public static final EmptyModifier INSTANCE = new EmptyModifier();

    @Override
    public Modifier then(Modifier other) {
        return other == null ? this : other;
    }
}
