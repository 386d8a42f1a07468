package unnamed;

/** Stand-in for Compose's FillElement; the stand-in's layouts already fill the width. */
public final class FillElement implements Modifier {
}
