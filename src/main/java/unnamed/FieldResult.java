package unnamed;

/** A collected field with its kind and the domain hint in force where it sits. */
public final class FieldResult {
    public final FormField field;
    public final FieldType type;
    public final FormHint hint;

    public FieldResult(FormField field, FieldType type, FormHint hint) {
        this.field = field;
        this.type = type;
        this.hint = hint;
    }
}
