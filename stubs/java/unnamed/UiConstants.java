package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose constants: the structural equality policy, Alignment.TopStart, and the
 * ComposeUiNode setters, which are no-ops as the stand-in's nodes keep no layout state.
 */
public class UiConstants {
    public static final UiConstants structuralPolicy = new UiConstants();
    public static final Object BOX_ALIGNMENT = new Object();
    public static final Function2 setMeasurePolicy = (node, value) -> Unit.INSTANCE;
    public static final Function2 setLocalMap = (node, value) -> Unit.INSTANCE;
    public static final Function2 setCompositeKey = (node, value) -> Unit.INSTANCE;
    public static final Function2 setModifier = (node, value) -> Unit.INSTANCE;
}
