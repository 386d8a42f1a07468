/*
 * Pairs a label with an action function as an immutable value whose equality and hash cover both
 * fields, so two instances built from equal labels and equal actions compare equal.
 */
package unnamed;

import kotlin.Function;

public final class AccessibilityAction
{
    public final String label;

    public final Function action;

    public AccessibilityAction(String str, Function action) {
        this.label = str;
        this.action = action;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityAction)) {
            return false;
        }
        AccessibilityAction selectableGroupsController = (AccessibilityAction) obj;
        if (!BooleanUtil.areEqual(this.label, selectableGroupsController.label)) {
            return false;
        }
        if (!BooleanUtil.areEqual(this.action, selectableGroupsController.action)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the label hash and action hash as 31 * label + action, counting null as 0; with
     * both fields null the result is 0.
     */
    public final int hashCode() {
        String s = this.label;
        int result;
        if(s == null) {
            result = 0;
        } else {
            result = s.hashCode();
        }
        return 31 * result + (this.action != null ? this.action.hashCode() : 0);
    }

    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
