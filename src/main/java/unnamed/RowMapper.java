package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** Maps one window of a flat core list to its record; the tag picks the record. */
public final class RowMapper implements Function1 {
    public final byte tag;

    public RowMapper(byte tag) {
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object window) {
        List<String> row = (List<String>) window;
        switch (tag) {
            default:
                // A log row: key, entry, action, written at, held at, origin; the last row may be short.
                return new LogEntry(field(row, 0), field(row, 1), field(row, 2), field(row, 3), field(row, 4), field(row, 5), false, EmptyList.INSTANCE, "", "");
        }
    }

    private static String field(List<String> row, int index) {
        return index < row.size() ? row.get(index) : "";
    }
}
