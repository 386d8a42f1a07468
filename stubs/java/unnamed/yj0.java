package unnamed;

/** Stand-in for Compose's Selectable: its text layout and coordinates, null when not laid out. */
public interface yj0 {
    gp1 d();

    lg0 c();
}
