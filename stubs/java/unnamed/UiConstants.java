package unnamed;

/**
 * Stand-in for Compose constants: the structural equality policy, alignments (Alignment.TopStart,
 * Top, CenterVertically, CenterHorizontally, Start), the ComposeUiNode setters, the value of a
 * toggle state that is off, and SubcomposeLayout's default slot-reuse policy. LambdaAction names
 * the setters SET_POLICY, SET_LOCALS, SET_KEY_HASH and SET_MODIFIER; they are the same objects.
 */
public class UiConstants {
    public static final UiConstants structuralPolicy = new UiConstants();
    public static final Object BOX_ALIGNMENT = new Object();
    public static final VerticalAlignment ROW_ALIGNMENT = new VerticalAlignment(false);
    public static final VerticalAlignment centerVertically = new VerticalAlignment(true);
    public static final ColumnAlignment centerHorizontally = new ColumnAlignment(true);
    public static final ColumnAlignment startAlignment = new ColumnAlignment(false);
    public static final MultiLambda setMeasurePolicy = new MultiLambda((byte) 0);
    public static final MultiLambda setLocalMap = new MultiLambda((byte) 1);
    public static final MultiLambda setCompositeKey = new MultiLambda((byte) 5);
    public static final MultiLambda setModifier = new MultiLambda((byte) 6);
    public static final MultiLambda SET_POLICY = setMeasurePolicy;
    public static final MultiLambda SET_LOCALS = setLocalMap;
    public static final MultiLambda SET_KEY_HASH = setCompositeKey;
    public static final MultiLambda SET_MODIFIER = setModifier;
    public static final Object disabledValue = Boolean.FALSE;
    public static final Object itemHostDefaults = new Object();
}
