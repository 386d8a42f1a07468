/*
 * Packs several two-argument callbacks into one class, choosing the behaviour from the opcode
 * given at construction and casting the target to what that branch needs. Opcode 0 maps a focus
 * direction to an Android sound effect and plays it on a view; opcode 1 emits a text line naming a
 * saved account; opcode 2 and every other value emit a layout node, a row or a box, whose children
 * come from the target's content function. The three composer branches share one pattern: decode
 * the change flags, skip the group when nothing needs running, otherwise start a node, set its
 * properties and invoke the children before ending it. Each branch returns Unit.
 */
package unnamed;

import android.os.Build;
import android.view.SoundEffectConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LambdaAction implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 takes the box branch.
     */
    public final byte opcode;
    /**
     * Cast per branch: a view for 0, a save target for 1, a row item for 2 and a content function
     * otherwise.
     */
    public final Object target;

    public LambdaAction(Object target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Function0 nodeFactory = LayoutNodes.NODE_CONSTRUCTOR;
        Modifier emptyModifier = EmptyModifier.INSTANCE;
        Unit unit = Unit.INSTANCE;
        switch (this.opcode) {
            case 0: {
                int hapticFeedbackConstant = ((FocusDirectionValue) o1).value;
                boolean repeating = (Boolean) o2;
                Integer soundEffectConstant = FocusDirections.toAndroidDirection(hapticFeedbackConstant);
                // A direction with no Android counterpart plays no sound.
                if (soundEffectConstant == null) {
                    return unit;
                }
                int i = soundEffectConstant.intValue();
                // API 31 and above also pass the repeating flag; older releases use the older
                // lookup that takes only the direction.
                int soundEffect = Build.VERSION.SDK_INT >= 31 ? SoundEffectConstants.getConstantForFocusDirection(i, repeating) : SoundEffectConstants.getContantForFocusDirection(i);
                ((ComposeRootView) this.target).playSoundEffect(soundEffect);
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer) o1;
                int i = ((Number) o2).intValue();
                // Bit 0 and the low two bits of the flags decide whether to run; for example flags
                // 2 give default0 0 and active false, while flags 3 give 1 and true.
                int default0 = i & 1;
                int default1 = i & 3;
                boolean active = !(default1 == 2);
                if (composer.shouldExecute(default0, active)) {
                    String name = ((SaveTarget) this.target).getAccount().getName();
                    Texts.text("Saved for ".concat(name), null, 0, 0, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 0, 0, 0x3FFFE);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                UiComposer composer = (UiComposer) o1;
                int i = ((Number) o2).intValue();
                int default0 = i & 1;
                int default1 = i & 3;
                boolean active = !(default1 == 2);
                if (composer.shouldExecute(default0, active)) {
                    int k;
                    HorizontalSpacing spacing = Spacings.START;
                    VerticalAlignment placement = UiConstants.ROW_ALIGNMENT;
                    Function3 content = ((RowItem) this.target).content;
                    RowMeasurePolicy policy = RowLayout.rowMeasurePolicy(spacing, placement, composer, 54);
                    k = KeyHashes.current(composer);
                    LocalMap locals = composer.currentLocals();
                    Modifier modifier = ComposeHelpers.materializeModifier(composer, emptyModifier);
                    NodeDefaults.INSTANCE.getClass();
                    composer.startNode();
                    // A fresh node is created only while the composer is inserting; otherwise the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(UiConstants.SET_POLICY, composer, policy);
                    NodeUpdater.set(UiConstants.SET_LOCALS, composer, locals);
                    MultiLambda hashSetter = UiConstants.SET_KEY_HASH;
                    boolean default12 = composer.inserting;
                    boolean label;
                    // The key hash is rewritten when inserting or when the remembered value
                    // differs from the current hash k, which keeps an unchanged node from being
                    // updated again.
                    if (!(default12)) {
                        label = !(BooleanUtil.areEqual(composer.rememberedValue(), Integer.valueOf(k)));
                    } else {
                        label = true;
                    }
                    if (label) {
                        NodeUpdates.setKeyHash(k, composer, k, hashSetter);
                    }
                    NodeUpdater.set(UiConstants.SET_MODIFIER, composer, modifier);
                    // Children run after all node properties are set and between startNode and
                    // endNode of this row.
                    content.invoke(DefaultRowScope.INSTANCE, composer, 6);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer) o1;
                int i = ((Number) o2).intValue();
                int default1 = i & 1;
                int default2 = i & 3;
                boolean active = !(default2 == 2);
                if (composer.shouldExecute(default1, active)) {
                    int k;
                    Function2 content = (Function2) this.target;
                    // The box policy is built from the shared box alignment and false; the steps
                    // after this match the row branch except how content is called.
                    BoxPolicy policy = BoxPolicies.create(UiConstants.BOX_ALIGNMENT, false);
                    k = KeyHashes.current(composer);
                    LocalMap locals = composer.currentLocals();
                    Modifier modifier = ComposeHelpers.materializeModifier(composer, emptyModifier);
                    NodeDefaults.INSTANCE.getClass();
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(UiConstants.SET_POLICY, composer, policy);
                    NodeUpdater.set(UiConstants.SET_LOCALS, composer, locals);
                    MultiLambda hashSetter = UiConstants.SET_KEY_HASH;
                    boolean default12 = composer.inserting;
                    boolean label;
                    if (!(default12)) {
                        label = !(BooleanUtil.areEqual(composer.rememberedValue(), Integer.valueOf(k)));
                    } else {
                        label = true;
                    }
                    if (label) {
                        NodeUpdates.setKeyHash(k, composer, k, hashSetter);
                    }
                    NodeUpdater.set(UiConstants.SET_MODIFIER, composer, modifier);
                    // The box content receives only the composer and flags 0, with no scope
                    // argument.
                    content.invoke(composer, 0);
                    composer.endNode(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
