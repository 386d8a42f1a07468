package unnamed;

/** Where a login is saved: the account it is saved for. */
public final class SaveTarget {
    private final Account account;

    public SaveTarget(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }

    /** The account a login is saved for, by name. */
    public static final class Account {
        private final String name;

        public Account(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
