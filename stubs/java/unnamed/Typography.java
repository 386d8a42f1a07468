package unnamed;

/** Stand-in for Material's Typography: a small label style and the body style. LanSyncContent calls them caption and body. */
public final class Typography {
    public final TextStyle labelStyle = new TextStyle(12, Palette.labelColor);
    public final TextStyle valueStyle = new TextStyle(16, 0L);
    public final TextStyle caption = labelStyle;
    public final TextStyle body = valueStyle;
}
