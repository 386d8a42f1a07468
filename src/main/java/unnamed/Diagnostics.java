package unnamed;

/** A check point the fill path passes before drawing its row; it has nothing to check and does nothing. */
public final class Diagnostics {
    public static void check() {
    }
}
