package unnamed;

/** An online copy that was replaced and kept, under another passphrase: a token "id replacedAt". */
public final class KeptCopy {
    public final String id;
    public final String replacedAt;

    public KeptCopy(String id, String replacedAt) {
        this.id = id;
        this.replacedAt = replacedAt;
    }
}
