package unnamed;

/** Stand-in for Compose's Measurable: its parent data. */
public interface Measurable {
    Object getParentData();
}
