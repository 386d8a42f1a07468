/*
 * Reads values out of maps built by JsonParser, falling back to "", null, 0 or an empty list
 * whenever the map is null, the key is absent or the value has another type. The row builders
 * toPeer, getLogEntry and parseDevice therefore accept partial input. It also cleans names chosen
 * by other devices for display and builds a platform CredentialOption from its parts.
 */
package unnamed;

import android.content.ComponentName;
import android.credentials.CredentialOption;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Typed reads from parsed JSON; a missing or mistyped value gives the empty default. */
public final class JsonUtil {
    /** Null when the text is null, malformed or not an object. */
    public static Map parseObject(String text) {
        try {
            Serializable value = new JsonParser(text).parseValue();
            // A valid array or scalar also gives null here, so callers need only one check.
            return value instanceof Map ? (Map) value : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String getString(Map map, String key) {
        // A null map behaves like a map without the key.
        Object value = map != null ? map.get(key) : null;
        return value instanceof String ? (String) value : "";
    }

    public static Boolean getBoolean(Map map, String key) {
        Object value = map != null ? map.get(key) : null;
        // Unlike the other getters, this returns null, not false, for a missing value; callers
        // compare the result with Boolean.TRUE.
        return value instanceof Boolean ? (Boolean) value : null;
    }

    public static int getInt(Map map, String key) {
        Object value = map != null ? map.get(key) : null;
        // Any number counts: a Double 2.9 gives 2, and a long past the int range is cut to its low
        // 32 bits.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public static Map getMap(Map map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value instanceof Map ? (Map) value : null;
    }

    /** The objects of the array under the key; other elements are skipped. */
    public static Iterable<Map> getList(Map map, String key) {
        Object value = map != null ? map.get(key) : null;
        ArrayList<Map> result = new ArrayList<>();
        // A missing or non-array value gives an empty list.
        if (value instanceof List) {
            for (Object item : (List) value) {
                if (item instanceof Map) result.add((Map) item);
            }
        }
        return result;
    }

    public static List<String> getStringList(Map map, String key) {
        Object value = map != null ? map.get(key) : null;
        ArrayList<String> result = new ArrayList<>();
        if (value instanceof List) {
            for (Object item : (List) value) {
                if (item instanceof String) result.add((String) item);
            }
        }
        return result;
    }

    public static LanSyncAttempt toPeer(Map map) {
        // closed is true only for a JSON true; a missing value, null or any other value gives
        // false.
        return new LanSyncAttempt(getString(map, "id"), getString(map, "key"), getString(map, "name"), getInt(map, "platform"),
                getString(map, "status"), getString(map, "time"), BooleanUtil.areEqual(getBoolean(map, "closed"), Boolean.TRUE));
    }

    public static LogEntry getLogEntry(Map map) {
        return new LogEntry(getString(map, "key"), getString(map, "entry"), getString(map, "action"), getString(map, "written_at"),
                getString(map, "held_at"), getString(map, "origin"), BooleanUtil.areEqual(getBoolean(map, "changes_entry"), Boolean.TRUE),
                getStringList(map, "fields"), getString(map, "domain"), getString(map, "effect"));
    }

    /**
     * A name another device chose, made safe to show inside a sentence: control and direction
     * characters dropped, spaces collapsed, at most 64 characters, quoted; "a device" when empty.
     */
    public static String displayName(String name) {
        // Control characters are removed first, so a tab between two words joins them: "My\tPhone"
        // gives "MyPhone", while "  My   Phone " gives "My Phone".
        String clean = name == null ? "" : name.replaceAll("[\\p{Cc}\\p{Cf}]", "").replaceAll("\\s+", " ").trim();
        // 63 characters plus the ellipsis make 64, so a 70-character name shows its first 63
        // characters and then "…".
        if (clean.length() > 64) clean = clean.substring(0, 63) + "\u2026";
        // A name that is empty after cleaning, including null, reads as "a device".
        return clean.isEmpty() ? "a device" : "\"" + clean + "\"";
    }

    public static DeviceEntry parseDevice(Map map) {
        return new DeviceEntry(getString(map, "id"), getString(map, "name"), getString(map, "added_at"),
                BooleanUtil.areEqual(getBoolean(map, "removed"), Boolean.TRUE), BooleanUtil.areEqual(getBoolean(map, "current"), Boolean.TRUE));
    }

    /** Stand-in for androidx CredentialOption.createFrom: the option built again from its parts. */
    public static Object createOption(String type, Bundle retrievalData, Bundle candidateQueryData, boolean systemProviderRequired,
            Set<ComponentName> allowedProviders) {
        // The platform builder takes the type and both bundles, and then the provider rules.
        return new CredentialOption.Builder(type, retrievalData, candidateQueryData).setIsSystemProviderRequired(systemProviderRequired)
                .setAllowedProviders(allowedProviders).build();
    }
}
