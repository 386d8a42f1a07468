package unnamed;

/** Stand-in for Compose's Measurable: its parent data. */
public interface cp0 {
    Object k();
}
