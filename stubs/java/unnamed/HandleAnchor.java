package unnamed;

/** Stand-in for Compose's HandleReferencePoint: where a selection handle's popup is anchored. */
public enum HandleAnchor {
    TopLeft, TopRight, TopMiddle
}
