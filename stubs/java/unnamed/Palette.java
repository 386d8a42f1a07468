package unnamed;

/** Stand-in for the app theme's colours, packed as Compose colours (ARGB in the high 32 bits). */
public final class Palette {
    public static final long errorColor = GraphicsSupport.color(0xFFB3261EL);
    public static final long labelColor = GraphicsSupport.color(0xFF49454FL);
    public static final long WARNING = GraphicsSupport.color(0xFF8C5000L);
    public static final long MUTED = GraphicsSupport.color(0xFF79747EL);
}
