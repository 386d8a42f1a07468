package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

/** The ISO-8601 timestamps the core writes (e.g. 2024-05-01T12:34:56Z), read and shown in a zone. */
public final class DateFormatter {
    /** The time in the zone, or null when the text is no ISO timestamp. */
    public ZonedDateTime parse(String iso, ZoneId zone) {
        try {
            return Instant.parse(iso).atZone(zone);
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    /** The time in the pattern, or the text itself when it is no ISO timestamp. */
    public String format(String iso, String pattern, ZoneId zone) {
        ZonedDateTime time = parse(iso, zone);
        return time == null ? String.valueOf(iso) : time.format(DateTimeFormatter.ofPattern(pattern));
    }
}
