package unnamed;

/** What a form field holds. OTHER is fillable but unclassified; NONE is not collected. */
public enum FieldType {
    NONE, USERNAME, PASSWORD, OTHER
}
