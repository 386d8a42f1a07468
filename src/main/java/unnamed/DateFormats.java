package unnamed;

import java.util.TimeZone;

/** Dates and times of the core's timestamps as the screens show them, in the device's zone (LanSyncContent's TimeFormats). */
public final class DateFormats {
    public static final DateFormatter DEFAULT_FORMAT = new DateFormatter();

    public static String formatDate(String iso) {
        return DEFAULT_FORMAT.format(iso, "yyyy-MM-dd", TimeZone.getDefault().toZoneId());
    }

    public static String formatTime(String iso, String pattern, TimeZone zone) {
        return DEFAULT_FORMAT.format(iso, pattern, zone.toZoneId());
    }

    /** When a device was added, as a date. */
    public static String formatAdded(String iso) {
        return formatDate(iso);
    }
}
