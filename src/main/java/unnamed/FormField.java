package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * One node of another app's screen (an AssistStructure.ViewNode), as the login-field search reads it.
 * Null attribute maps, hint lists and child lists are taken as empty.
 */
public final class FormField {
    public final Object autofillId;
    public final boolean visible;
    public final boolean focused;
    /** The node takes a value (its autofill type is not NONE). */
    public final boolean fillable;
    public final String webDomain;
    public final String webScheme;
    public final String htmlTag;
    public final Map<String, String> htmlAttributes;
    public final Iterable<String> autofillHints;
    public final int inputType;
    public final String hintText;
    public final String idEntry;
    /** The node's current text value, or null when it holds no text. */
    public final String textValue;
    public final ArrayList<FormField> children;

    public FormField(Object autofillId, boolean visible, boolean focused, boolean fillable, String webDomain, String webScheme,
            String htmlTag, Map<String, String> htmlAttributes, Iterable<String> autofillHints, int inputType, String hintText,
            String idEntry, String textValue, ArrayList<FormField> children) {
        this.autofillId = autofillId;
        this.visible = visible;
        this.focused = focused;
        this.fillable = fillable;
        this.webDomain = webDomain;
        this.webScheme = webScheme;
        this.htmlTag = htmlTag;
        this.htmlAttributes = htmlAttributes != null ? htmlAttributes : EmptyMap.INSTANCE;
        this.autofillHints = autofillHints != null ? autofillHints : EmptyList.INSTANCE;
        this.inputType = inputType;
        this.hintText = hintText;
        this.idEntry = idEntry;
        this.textValue = textValue;
        this.children = children != null ? children : new ArrayList<>();
    }
}
