package unnamed;

/** Stand-in for the value provided under ButtonGroupLocals.STATE (a type only here). */
public final class ButtonGroupState {
}
