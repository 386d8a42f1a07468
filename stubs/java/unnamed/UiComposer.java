package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Compose's Composer: remembered values are kept in call order, every body runs
 * (shouldExecute, changed), and groups keep no bookkeeping.
 */
public class UiComposer {
    public long compoundKeyHash;
    public boolean inserting = true;
    /** The node made by the last createNode; Updater.set writes to it. */
    public Object node;
    private final ArrayList<Object> slots = new ArrayList<>();
    private int slot;

    public void startRestartGroup(int key) {
    }

    public RecomposeScope endRestartGroup() {
        return new RecomposeScope();
    }

    public void startReplaceGroup(int key) {
    }

    /** true closes a node, false a group. */
    public void end(boolean isNode) {
    }

    public void skipToGroupEnd() {
    }

    public boolean shouldExecute(int skipped, boolean changed) {
        return true;
    }

    public boolean changed(Object value) {
        return true;
    }

    public boolean changedInstance(Object value) {
        return true;
    }

    public Object rememberedValue() {
        if (slot == slots.size()) {
            slots.add(RememberDefaults.EMPTY);
        }
        return slots.get(slot++);
    }

    public void updateRememberedValue(Object value) {
        slots.set(slot - 1, value);
    }

    public Object consume(LocalProvider local) {
        return local.value;
    }

    public LocalMap currentLocalMap() {
        return new LocalMap();
    }

    public void startReusableNode() {
    }

    public void createNode(Function0 factory) {
        node = factory.invoke();
    }

    public void useNode() {
    }
}
