/*
 * Immutable holder of one vault entry's fields, set once in the constructor.
 */
package unnamed;

/** One stored entry. */
public final class EntryRecord {
    public final String name;
    public final String username;
    /**
     * DatasetBuilder fills this as text into password fields.
     */
    public final String password;
    public final String website;
    public final String notes;
    public final boolean archived;
    public final boolean favorite;

    public EntryRecord(String name, String username, String password, String website, String notes, boolean archived, boolean favorite) {
        this.name = name;
        this.username = username;
        this.password = password;
        this.website = website;
        this.notes = notes;
        this.archived = archived;
        this.favorite = favorite;
    }
}
