package unnamed;

/** Stand-in for kotlinx.coroutines' Symbol: a marker object named for debugging. */
public final class NamedSymbol {
    public final String name;
    public final byte tag;

    public NamedSymbol(String name, byte tag) {
        this.name = name;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return name;
    }
}
