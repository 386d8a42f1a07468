/*
 * Describes a node that carries a layout block: create builds a new LayoutBlockNode holding the
 * block, and update writes the block into an existing node instead of replacing it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

final class ModifierNodeElement
        extends NodeElement
{
    public final Function1 layoutBlock;
    public ModifierNodeElement(Function1 layoutBlock) {
        this.layoutBlock = layoutBlock;
    }

    @Override
    public final UiNode create() {
        LayoutBlockNode node = new LayoutBlockNode();
        node.block = this.layoutBlock;
        return node;
    }

    @Override
    public final void update(UiNode node) {
        LayoutBlockNode node2 = (LayoutBlockNode) node;
        node2.block = this.layoutBlock;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierNodeElement)) {
            return false;
        }
        Function1 layoutBlock = ((ModifierNodeElement)obj).layoutBlock;
        // Equality uses reference identity of the block, so two elements wrapping equal but
        // distinct function objects are unequal.
        if (this.layoutBlock == layoutBlock) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.layoutBlock.hashCode();
    }
}
