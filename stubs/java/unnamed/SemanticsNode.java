package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Compose's SemanticsNode: its configuration, children and bounds in the root. */
public class SemanticsNode {
    public final SemanticsConfig config = new SemanticsConfig();
    public final ArrayList<SemanticsNode> children = new ArrayList<>();
    public Bounds bounds = new Bounds(0, 0, 0, 0);

    public SemanticsConfig getConfig() {
        return config;
    }

    public Bounds getBoundsInRoot() {
        return bounds;
    }

    public static List<SemanticsNode> childrenOf(int flags, SemanticsNode node) {
        return node.children;
    }

    /** Stand-in for Compose's Rect. */
    public static final class Bounds {
        public final float left, top, right, bottom;

        public Bounds(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        /** The centre as a packed offset. */
        public long getCenter() {
            return PackedOffset.pack((left + right) / 2, (top + bottom) / 2);
        }
    }
}
