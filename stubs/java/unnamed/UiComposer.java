package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for Compose's Composer: every body runs (shouldExecute, changed), remembered values are
 * kept in call order within each group (a group is found again by its key and place under its
 * parent), and the views are built into the current Android container. A pass (ComposeHost) runs
 * the content again from the top, reusing the views at the same places.
 */
public class UiComposer {
    public long compoundKeyHash;
    public boolean inserting = true;
    /** The node made by the last createNode; Updater.set writes to it. */
    public Object node;
    private ArrayList<Object> slots = new ArrayList<>();
    private int slot;

    /** Views: the container being filled and the next child place in it. */
    public ViewGroup container;
    private int index;
    private final ArrayList<Object[]> saved = new ArrayList<>();
    /** Groups: the path and the child-key counts of the open group; the outer ones are in saved. */
    private String path = "";
    private HashMap<String, Integer> seen = new HashMap<>();
    private final HashMap<String, ArrayList<Object>> tables = new HashMap<>();
    private final HashSet<String> used = new HashSet<>();
    private final ArrayList<Object[]> groups = new ArrayList<>();
    private int openNodes;
    private ViewGroup root;
    private Function2 content;
    private boolean running;
    private boolean queued;

    public UiComposer() {
    }

    public UiComposer(ViewGroup root, Function2 content) {
        this.root = root;
        this.container = root;
        this.content = content;
    }

    /** One pass: runs the content from the top into the root and drops what it no longer emits. */
    public void pass() {
        if (running || content == null) {
            return;
        }
        running = true;
        queued = false;
        container = root;
        try {
            groups.clear();
            saved.clear();
            openNodes = 0;
            used.clear();
            path = "";
            seen = new HashMap<>();
            slots = table("");
            slot = 0;
            index = 0;
            content.invoke(this, 0);
            while (openNodes > 0) {
                closeNode();
            }
            trim();
            tables.keySet().retainAll(used);
        } finally {
            container = root;
            running = false;
        }
    }

    /** Asks for a pass soon, e.g. after a view's callback changed some state. */
    public void invalidate() {
        if (!queued) {
            queued = true;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(this::pass);
        }
    }

    /** Runs a view's callback, then a pass. */
    public void fire(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
        invalidate();
    }

    /** The composer whose root holds the view (ComposeHost tags the root with it). */
    public static UiComposer of(View view) {
        while (!(view.getTag() instanceof UiComposer)) {
            view = (View) view.getParent();
        }
        return (UiComposer) view.getTag();
    }

    public Context context() {
        return container.getContext();
    }

    /** The view of this type at the next place of the container, reused when it is already there. */
    public <T extends View> T view(Class<T> type) {
        View view = index < container.getChildCount() ? container.getChildAt(index) : null;
        if (view == null || view.getClass() != type) {
            try {
                view = type.getConstructor(Context.class).newInstance(context());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            container.addView(view, index);
        }
        index++;
        return type.cast(view);
    }

    /** Makes the group the container that the next views go into, until close(). */
    public void open(ViewGroup group) {
        saved.add(new Object[]{container, index});
        container = group;
        index = 0;
    }

    public void close() {
        trim();
        Object[] outer = saved.remove(saved.size() - 1);
        container = (ViewGroup) outer[0];
        index = (Integer) outer[1];
    }

    private void trim() {
        while (container.getChildCount() > index) {
            container.removeViewAt(index);
        }
    }

    /** A vertical (or horizontal) layout at the next place, opened. */
    public LinearLayout openLayout(int orientation) {
        LinearLayout layout = view(LinearLayout.class);
        layout.setOrientation(orientation);
        layout.setGravity(android.view.Gravity.NO_GRAVITY);
        layout.setPadding(0, 0, 0, 0);
        layout.setOnClickListener(null);
        layout.setClickable(false);
        layout.setEnabled(true);
        open(layout);
        return layout;
    }

    /** The texts the content draws, joined, e.g. a button label drawn by its content lambda. */
    public String textOf(Object content) {
        LinearLayout scratch = new LinearLayout(context());
        open(scratch);
        if (content instanceof kotlin.jvm.functions.Function3) {
            ((kotlin.jvm.functions.Function3) content).invoke(null, this, 6);
        } else if (content != null) {
            ((Function2) content).invoke(this, 6);
        }
        close();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < scratch.getChildCount(); i++) {
            if (scratch.getChildAt(i) instanceof android.widget.TextView) {
                text.append(((android.widget.TextView) scratch.getChildAt(i)).getText());
            }
        }
        return text.toString();
    }

    private ArrayList<Object> table(String key) {
        used.add(key);
        return tables.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private void startGroup(Object key) {
        groups.add(new Object[]{path, seen, slots, slot});
        String name = String.valueOf(key);
        int count = seen.merge(name, 1, Integer::sum);
        path = path + "/" + name + "." + count;
        seen = new HashMap<>();
        slots = table(path);
        slot = 0;
    }

    private void endGroupScope() {
        if (groups.isEmpty()) {
            return;
        }
        Object[] outer = groups.remove(groups.size() - 1);
        path = (String) outer[0];
        seen = (HashMap<String, Integer>) outer[1];
        slots = (ArrayList<Object>) outer[2];
        slot = (Integer) outer[3];
    }

    public void startRestartGroup(int key) {
        startGroup(key);
    }

    public RecomposeScope endRestartGroup() {
        endGroupScope();
        return new RecomposeScope();
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void startMovableGroup(int key, Object dataKey) {
        startGroup(key + ":" + dataKey);
    }

    public void startDefaults() {
        startGroup("defaults");
    }

    public boolean defaultsInvalid() {
        return true;
    }

    public void endDefaults() {
        endGroupScope();
    }

    /** true closes a node, false a group. */
    public void end(boolean isNode) {
        if (isNode) {
            closeNode();
        }
        endGroupScope();
    }

    /** LanSyncContent's name for end. */
    public void endGroup(boolean isNode) {
        end(isNode);
    }

    /** LambdaAction's name for end. */
    public void endNode(boolean isNode) {
        end(isNode);
    }

    public void skipToGroupEnd() {
    }

    public boolean getSkipping() {
        return false;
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

    public boolean changedBoolean(boolean value) {
        return true;
    }

    public boolean changedInt(int value) {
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

    public Object consume(LocalKey local) {
        return local.value;
    }

    public LocalMap currentLocalMap() {
        return new LocalMap();
    }

    /** LambdaAction's name for currentLocalMap. */
    public LocalMap currentLocals() {
        return currentLocalMap();
    }

    /** A node is a group holding a layout; createNode or useNode opens the layout. */
    public void startReusableNode() {
        startGroup("node");
    }

    /** LambdaAction's name for startReusableNode. */
    public void startNode() {
        startReusableNode();
    }

    public void createNode(Function0 factory) {
        factory.invoke();
        useNode();
    }

    public void useNode() {
        openNodes++;
        node = openLayout(LinearLayout.VERTICAL);
    }

    private void closeNode() {
        if (openNodes > 0) {
            openNodes--;
            close();
        }
    }
}
