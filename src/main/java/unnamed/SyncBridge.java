/*
 * Turns raw results of native calls for one handle into model objects. String arrays are read by
 * fixed position. JSON text is parsed with JsonParser or JsonUtil.parseObject and walked key by
 * key through JsonUtil getters. No method keeps state besides the final handle, so calls may come
 * in any order. JSON flags count as true only when equal to Boolean.TRUE, and text results naming
 * an outcome are upper-cased with Locale.ROOT and mapped to enum constants.
 */
package unnamed;

import com.zaltalix.android.core.Native;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

/** Wraps the native core calls for one handle and converts their results into model objects. */
public final class SyncBridge {
    public SyncBridge(long handle) {
        this.handle = handle;
    }

    /**
     * Final, so every call on this bridge targets the same handle.
     */
    public final long handle;

    /**
     * Encodes an entry as seven strings in the order name, username, password, website, notes,
     * archived, favorite. Each flag is written as "true" or the empty string. loadEntry reads the
     * same layout without the leading name.
     */
    public static String[] entryToStrings(EntryRecord entry) {
        return new String[]{entry.name, entry.username, entry.password, entry.website, entry.notes, entry.archived ? "true" : "", entry.favorite ? "true" : ""};
    }

    /**
     * Expects at least two parts. Upper-casing with Locale.ROOT lets lower-case text match
     * constant names whatever the device locale. An unknown name makes valueOf throw
     * IllegalArgumentException.
     */
    public static CommandResult parseChange(String[] parts) {
        return new CommandResult(ResultKind.valueOf(parts[0].toUpperCase(Locale.ROOT)), parts[1]);
    }

    public final EntryRecord loadEntry(String name) {
        // A null array from the native call is passed on as a null result.
        String[] parts = Native.entry(handle, name);
        if (parts == null) return null;
        // Parts 0 to 2 are required; notes and both flags are optional. So a four-element array
        // gives both flags false, and a three-element array also gives empty notes.
        return new EntryRecord(name, parts[0], parts[1], parts[2], (3 < parts.length ? parts[3] : ""), BooleanUtil.areEqual(ArrayUtil.getOrNull(4, parts), "true"), BooleanUtil.areEqual(ArrayUtil.getOrNull(5, parts), "true"));
    }

    public final List<String> getEntryNames() {
        return ArrayUtil.toList(Native.entryNames(handle));
    }

    /** The groups are the folder parts of entry names: "Work/Mail" is in the group "Work". */
    public final List<String> groups() {
        // The TreeSet removes duplicates and sorts, so "Work/Mail", "Work/Bank" and "Home/Tv" give
        // ["Home", "Work"].
        TreeSet<String> groups = new TreeSet<>();
        for (String name : getEntryNames()) {
            // lastIndexOf keeps nested folders whole, so "Work/Mail/Inbox" is grouped under
            // "Work/Mail". The slash > 0 test skips names without a slash and names whose last
            // slash is their first character.
            int slash = name.lastIndexOf('/');
            if (slash > 0) groups.add(name.substring(0, slash));
        }
        return new ArrayList<>(groups);
    }

    public final List<LogEntry> getHeldChanges() {
        String jsonText = Native.heldChanges(handle);
        Iterable rows;
        try {
            Serializable parsed = new JsonParser(jsonText).parseValue();
            rows = parsed instanceof List ? (List) parsed : null;
        } catch (IllegalArgumentException e) {
            rows = null;
        }
        if (rows == null) return EmptyList.INSTANCE;
        List parsedChanges = new ArrayList();
        // Rows that are not JSON objects, or that JsonUtil.getLogEntry turns into null, are
        // dropped.
        for (Object row : rows) {
            Map entryObj = row instanceof Map ? (Map) row : null;
            LogEntry change = entryObj == null ? null : JsonUtil.getLogEntry(entryObj);
            if (change != null) parsedChanges.add(change);
        }
        // A second pass keeps only changes with a non-empty key, so the result never holds a
        // keyless change.
        List keyedChanges = new ArrayList();
        int size = parsedChanges.size();
        int i = 0;
        while (i < size) {
            Object change = parsedChanges.get(i);
            i++;
            if (((LogEntry) change).key.length() > 0) keyedChanges.add(change);
        }
        return keyedChanges;
    }

    /**
     * Builds the LAN sync state in a fixed order: device fields, members, removed members,
     * onboarding, join, log, alerts, then changed names.
     */
    public final LanSyncState getLanStatus() {
        String jsonText = Native.lanStatus(handle);
        Map root;
        try {
            Serializable parsed = new JsonParser(jsonText).parseValue();
            root = parsed instanceof Map ? (Map) parsed : null;
        } catch (IllegalArgumentException e) {
            root = null;
        }
        // Unparsable JSON, a non-object root and a root whose running is not true all give the
        // no-argument LanSyncState.
        if (root == null)
            return new LanSyncState();
        if (!BooleanUtil.areEqual(JsonUtil.getBoolean(root, "running"), Boolean.TRUE)) {
            return new LanSyncState();
        }

        // Either sub-object may be absent. Its only direct dereference, onboarding.get("joiner"),
        // is guarded, and all other reads go through JsonUtil getters.
        Map onboarding = JsonUtil.getMap(root, "onboarding");
        Map join = JsonUtil.getMap(root, "join");
        String membership = JsonUtil.getString(root, "membership");
        String deviceId = JsonUtil.getString(root, "device_id");
        String deviceName = JsonUtil.getString(root, "name");
        String fingerprint = JsonUtil.getString(root, "fingerprint");

        Iterable memberMaps = JsonUtil.getList(root, "members");
        // Each list is presized from its source via CollectionUtil.sizeOrDefault and filled with
        // one model per element, and every element is cast to Map.
        ArrayList members = new ArrayList(CollectionUtil.sizeOrDefault(memberMaps));
        for (Map m : (Iterable<Map>) memberMaps) {
            members.add(new MemberInfo(JsonUtil.getString(m, ""), JsonUtil.getString(m, "name"), JsonUtil.getInt(m, "platform"), JsonUtil.getString(m, "fingerprint"),
                    BooleanUtil.areEqual(JsonUtil.getBoolean(m, "self"), Boolean.TRUE),
                    BooleanUtil.areEqual(JsonUtil.getBoolean(m, "online"), Boolean.TRUE),
                    JsonUtil.getString(m, "address"),
                    BooleanUtil.areEqual(JsonUtil.getBoolean(m, "other_passphrase"), Boolean.TRUE),
                    JsonUtil.getString(m, "last_sync"), JsonUtil.getString(m, "passphrase_result"),
                    JsonUtil.getString(m, "passphrase_message"), JsonUtil.getString(m, "online_device"),
                    JsonUtil.getString(m, "clock_message"), JsonUtil.getString(m, "added_at"),
                    JsonUtil.getString(m, "added_by_name")));
        }

        Iterable removedMaps = JsonUtil.getList(root, "removed");
        ArrayList removed = new ArrayList(CollectionUtil.sizeOrDefault(removedMaps));
        for (Map m : (Iterable<Map>) removedMaps) {
            removed.add(new RemovedMember(JsonUtil.getString(m, ""), JsonUtil.getString(m, "name"), JsonUtil.getString(m, "removed_at")));
        }

        String onboardingPhase = JsonUtil.getString(onboarding, "phase");
        // An empty phase string becomes "off"; the join phase below follows the same rule.
        String phase = onboardingPhase.length() == 0 ? "off" : onboardingPhase;
        String label = JsonUtil.getString(onboarding, "label");
        int secondsLeft = JsonUtil.getInt(onboarding, "seconds_left");
        Iterable offerMaps = JsonUtil.getList(onboarding, "offers");
        ArrayList offers = new ArrayList(CollectionUtil.sizeOrDefault(offerMaps));
        for (Map m : (Iterable<Map>) offerMaps) {
            offers.add(JsonUtil.toPeer(m));
        }
        Object joinerObj = onboarding != null ? onboarding.get("joiner") : null;
        // The joiner is set only when the value is a JSON object; any other value, or none, leaves
        // it null.
        Map joinerMap = joinerObj instanceof Map ? (Map) joinerObj : null;
        LanSyncAttempt joiner = joinerMap != null ? JsonUtil.toPeer(joinerMap) : null;
        String code = JsonUtil.getString(onboarding, "code");
        int attemptsLeft = JsonUtil.getInt(onboarding, "attempts_left");
        boolean abusive = BooleanUtil.areEqual(JsonUtil.getBoolean(onboarding, "abusive"), Boolean.TRUE);
        int recentAttempts = JsonUtil.getInt(onboarding, "recent_attempts");
        Iterable otherAttemptMaps = JsonUtil.getList(onboarding, "other_attempts");
        ArrayList otherAttempts = new ArrayList(CollectionUtil.sizeOrDefault(otherAttemptMaps));
        for (Map m : (Iterable<Map>) otherAttemptMaps) {
            otherAttempts.add(JsonUtil.toPeer(m));
        }
        int ignored = JsonUtil.getInt(onboarding, "ignored");
        String result = JsonUtil.getString(onboarding, "result");
        OnboardingStatus onboardingState = new OnboardingStatus(phase, label, secondsLeft, offers, joiner, code, attemptsLeft, abusive, recentAttempts, otherAttempts, ignored, result);

        String joinPhaseText = JsonUtil.getString(join, "phase");
        String joinPhase = joinPhaseText.length() == 0 ? "off" : joinPhaseText;
        Iterable listenerMaps = JsonUtil.getList(join, "listeners");
        ArrayList listeners = new ArrayList(CollectionUtil.sizeOrDefault(listenerMaps));
        for (Map m : (Iterable<Map>) listenerMaps) {
            listeners.add(new LanSyncDevice(JsonUtil.getString(m, "label"), JsonUtil.getString(m, "host"), BooleanUtil.areEqual(JsonUtil.getBoolean(m, "gone"), Boolean.TRUE)));
        }
        LanSyncStatus joinState = new LanSyncStatus(joinPhase,
                listeners,
                JsonUtil.getString(join, "listener_name"),
                JsonUtil.getString(join, "listener_fingerprint"),
                BooleanUtil.areEqual(JsonUtil.getBoolean(join, "wrong_passphrase"), Boolean.TRUE),
                JsonUtil.getInt(join, "code_attempts_left"),
                BooleanUtil.areEqual(JsonUtil.getBoolean(join, "wrong_code"), Boolean.TRUE),
                BooleanUtil.areEqual(JsonUtil.getBoolean(join, "rolled"), Boolean.TRUE),
                JsonUtil.getString(join, "error"),
                BooleanUtil.areEqual(JsonUtil.getBoolean(join, "warning"), Boolean.TRUE),
                BooleanUtil.areEqual(JsonUtil.getBoolean(join, "received_database"), Boolean.TRUE));

        boolean lockout = BooleanUtil.areEqual(JsonUtil.getBoolean(root, "lockout"), Boolean.TRUE);
        String lockoutSummary = JsonUtil.getString(root, "lockout_summary");
        Iterable logMaps = JsonUtil.getList(root, "log");
        ArrayList log = new ArrayList(CollectionUtil.sizeOrDefault(logMaps));
        for (Map m : (Iterable<Map>) logMaps) {
            log.add(JsonUtil.getLogEntry(m));
        }
        Iterable alertMaps = JsonUtil.getList(root, "alerts");
        ArrayList alerts = new ArrayList(CollectionUtil.sizeOrDefault(alertMaps));
        for (Map m : (Iterable<Map>) alertMaps) {
            alerts.add(JsonUtil.getLogEntry(m));
        }
        int unseenAlerts = JsonUtil.getInt(root, "unseen_alerts");

        // Only string items of changes are kept; a missing or non-list value gives an empty list.
        Object changesObj = root.get("changes");
        Iterable rawChanges = changesObj instanceof List ? (List) changesObj : null;
        List changes;
        if (rawChanges != null) {
            ArrayList names = new ArrayList();
            changes = names;
            for (Object o : rawChanges) {
                String name = o instanceof String ? (String) o : null;
                if (name != null) names.add(name);
            }
        } else {
            changes = EmptyList.INSTANCE;
        }
        String error = JsonUtil.getString(root, "error");

        // The leading true marks the state as running, matching the check above.
        return new LanSyncState(true, membership,
                deviceId, deviceName, fingerprint, members, removed,
                onboardingState, joinState, lockout, lockoutSummary,
                log, alerts, unseenAlerts, changes, error);
    }

    public final LeakReport getLeaks() {
        String jsonText = Native.leaks(handle);
        Map root = JsonUtil.parseObject(jsonText);
        // Returns the no-argument LeakReport when the text does not parse to an object.
        if (root == null) return new LeakReport();

        Map entriesObj = JsonUtil.getMap(root, "entries");

        Map entryMap;
        if (entriesObj != null) {
            // Each entry needs a string key and an object value, or it is skipped. So {"a": {...},
            // "b": 3} yields a map holding only a.
            Set entries = entriesObj.entrySet();
            List pairs = new ArrayList();
            for (Object o : entries) {
                Map.Entry entry = (Map.Entry) o;
                Object key = entry.getKey();
                Object value = entry.getValue();
                Pair pair = null;
                Map detail = value instanceof Map ? (Map) value : null;
                if (detail != null) {
                    String name = key instanceof String ? (String) key : null;
                    if (name != null) {
                        boolean rolledOver = BooleanUtil.areEqual(JsonUtil.getBoolean(detail, "rolled_over"), Boolean.TRUE);
                        String since = JsonUtil.getString(detail, "since");
                        String reason = JsonUtil.getString(detail, "reason");
                        LeakDetail leak = new LeakDetail(since, reason, rolledOver);
                        pair = new Pair(name, leak);
                    }
                }
                if (pair != null) {
                    pairs.add(pair);
                }
            }
            // MapUtil.toMap turns the pairs into a map; when getMap gives null, the map is
            // EmptyMap.INSTANCE.
            entryMap = MapUtil.toMap(pairs);
        } else {
            entryMap = EmptyMap.INSTANCE;
        }

        return new LeakReport(
                JsonUtil.getInt(root, "total"),
                JsonUtil.getInt(root, "rolled_over"),
                JsonUtil.getString(root, "reason"),
                JsonUtil.getString(root, "since"),
                BooleanUtil.areEqual(JsonUtil.getBoolean(root, "dismissed"), Boolean.TRUE),
                entryMap
        );
    }

    /** Splits the flat native log into rows of six fields each. */
    public final ArrayList getLog() {
        List rows = ArrayUtil.toList(Native.log(handle));
        // chunked yields a shorter last row when the count is not a multiple of six. For example,
        // 14 strings give rows of 6, 6 and 2. Each row passes through RowMapper before the rows
        // are copied into a new ArrayList.
        return new ArrayList(CollectionsKt.chunked(rows, 6, new RowMapper((byte) 26)));
    }

    public final UnlockProgress getPassphraseStatus() {
        String jsonText = Native.passphraseStatus(handle);
        Map root = JsonUtil.parseObject(jsonText);
        PassphraseResume resume = null;
        // Returns the no-argument UnlockProgress when the text does not parse to an object.
        if (root == null)
            return new UnlockProgress();

        {
            Map resumeObj = JsonUtil.getMap(root, "resume");
            // resume stays null unless the resume key holds an object.
            if (resumeObj != null)
                resume = new PassphraseResume(
                        JsonUtil.getString(resumeObj, "kind"),
                        JsonUtil.getString(resumeObj, "lost_name"),
                        JsonUtil.getString(resumeObj, ""),
                        JsonUtil.getString(resumeObj, "online_id"),
                        BooleanUtil.areEqual(JsonUtil.getBoolean(resumeObj, "compromised"), Boolean.TRUE),
                        BooleanUtil.areEqual(JsonUtil.getBoolean(resumeObj, "needs_passphrases"), Boolean.TRUE),
                        JsonUtil.getString(resumeObj, "online_name"),
                        JsonUtil.getStringList(resumeObj, "other_lan_ids"));
        }

        boolean running = BooleanUtil.areEqual(JsonUtil.getBoolean(root, "running"), Boolean.TRUE);
        String kind = JsonUtil.getString(root, "kind");
        String phase = JsonUtil.getString(root, "phase");
        String error = JsonUtil.getString(root, "error");
        boolean wrongCurrent = BooleanUtil.areEqual(JsonUtil.getBoolean(root, "wrong_current"), Boolean.TRUE);
        boolean wrongPassword = BooleanUtil.areEqual(JsonUtil.getBoolean(root, "wrong_password"), Boolean.TRUE);
        boolean throttled = BooleanUtil.areEqual(JsonUtil.getBoolean(root, "throttled"), Boolean.TRUE);
        String lostName = JsonUtil.getString(root, "lost_name");
        String onlineName = JsonUtil.getString(root, "online_name");
        List removeNames = JsonUtil.getStringList(root, "remove_names");
        Iterable stepMaps = JsonUtil.getList(root, "steps");
        ArrayList steps = new ArrayList(CollectionUtil.sizeOrDefault(stepMaps));
        for (Map m : (Iterable<Map>) stepMaps) {
            steps.add(new PassphraseStep(JsonUtil.getString(m, "kind"), JsonUtil.getString(m, "state"), JsonUtil.getString(m, "message")));
        }

        return new UnlockProgress(
                running,
                kind.length() == 0 ? "change_passphrase" : kind,
                phase,
                error,
                wrongCurrent,
                wrongPassword,
                throttled,
                lostName,
                onlineName,
                removeNames,
                steps,
                resume);
    }

    public final WrongTimeReport getRejectedChanges() {
        String jsonText = Native.rejectedChanges(handle);
        Map root = JsonUtil.parseObject(jsonText);
        // Returns the no-argument WrongTimeReport when the text does not parse to an object.
        if (root == null) return new WrongTimeReport();

        String syncOrigin = JsonUtil.getString(root, "sync_origin");
        String clock = JsonUtil.getString(root, "clock");
        int refusals = JsonUtil.getInt(root, "refusals");
        Iterable changeMaps = JsonUtil.getList(root, "changes");
        ArrayList changes = new ArrayList(CollectionUtil.sizeOrDefault(changeMaps));
        for (Map m : (Iterable<Map>) changeMaps) {
            changes.add(new WrongTimeChange(
                    JsonUtil.getString(m, ""),
                    JsonUtil.getInt(m, "index"),
                    JsonUtil.getString(m, "entry"),
                    JsonUtil.getString(m, "action"),
                    JsonUtil.getString(m, "time"),
                    JsonUtil.getString(m, "reason"),
                    JsonUtil.getString(m, "origin")));
        }

        return new WrongTimeReport(syncOrigin, clock, refusals, changes);
    }

    public final EntryError rememberUse(CertificateUse use) {
        String key = use.key;
        String site = use.site;
        String app = use.app;
        // Certificates are joined with commas, so ["x", "y"] is sent as "x,y". The reply is
        // upper-cased with Locale.ROOT and mapped to EntryError, and an unknown reply makes
        // valueOf throw.
        String certs = IterableUtil.joinToString(use.certificates, ",", null, null, null, 62);
        return EntryError.valueOf(Native.rememberUse(handle, key, site, app, certs).toUpperCase(Locale.ROOT));
    }

    public final SettingsState getSyncState() {
        // Slots 0 to 9 are read by position with no length check, so the native array must hold at
        // least ten strings. Slots 10 to 14 are optional and read with getOrNull or a length test.
        String[] p = Native.syncState(handle);
        // Flags in this array are true for any non-empty string, so "1" and "yes" both count as
        // true.
        boolean running = p[0].length() > 0;
        String settingsPath = p[1];
        String lastSync = p[2];
        String nextDueSeconds = p[3];
        String cloudSyncTaskStatus = p[4];
        String lastSyncTaskStatus = p[5];
        String message = p[6];
        boolean cloudSyncActive = p[7].length() > 0;
        String cloudSyncDoneAt = p[8];
        boolean lastSyncActive = p[9].length() > 0;
        String addonsJson = (String) ArrayUtil.getOrNull(10, p);
        List emptyList = EmptyList.INSTANCE;
        List addonsIds;
        if (addonsJson != null) {
            ArrayList ids = new ArrayList();
            // The add-on list is split on newlines and blank lines are dropped, so "a\n\nb\n"
            // gives ["a", "b"].
            for (Object id : StringUtil.split(addonsJson, new char[]{'\n'})) {
                if (((String) id).length() > 0) ids.add(id);
            }
            addonsIds = ids;
        } else {
            addonsIds = emptyList;
        }

        String cloudWarning = 11 < p.length ? p[11] : "";
        String cloudProgress = 12 < p.length ? p[12] : "";
        String overlayJson = (String) ArrayUtil.getOrNull(13, p);

        List overlayRefs = emptyList;
        if (overlayJson != null) {
            ArrayList tokens = new ArrayList();
            for (Object id : StringUtil.split(overlayJson, new char[]{'\n'})) {
                if (((String) id).length() > 0) tokens.add(id);
            }
            ArrayList refs = new ArrayList(CollectionUtil.sizeOrDefault(tokens));
            int size = tokens.size();
            int i = 0;
            while (i < size) {
                String token = (String) tokens.get(i);
                i++;
                // Each overlay token splits at its first space into type and who. "local phone 2"
                // gives type "local" and who "phone 2", and a token with no space gives who "".
                int separatorIndex = StringUtil.indexOfChar(token, ' ', 0, 6);
                String type = separatorIndex == -1 ? token : token.substring(0, separatorIndex);
                separatorIndex = StringUtil.indexOfChar(token, ' ', 0, 6);
                String who = separatorIndex == -1 ? "" : token.substring(separatorIndex + 1, token.length());
                refs.add(new KeptCopy(type, who));
            }
            overlayRefs = refs;
        }

        // Only whether slot 14 is non-empty is passed on, not the value itself.
        String cloudUrl = (String) ArrayUtil.getOrNull(14, p);

        return new SettingsState(
                running,
                settingsPath,
                lastSync,
                nextDueSeconds,
                cloudSyncTaskStatus,
                lastSyncTaskStatus,
                message,
                cloudSyncActive,
                cloudSyncDoneAt,
                lastSyncActive,
                addonsIds,
                cloudWarning,
                cloudProgress,
                overlayRefs,
                cloudUrl != null && cloudUrl.length() > 0);
    }

    public final EntryError updateEntry(EntryRecord entry, EntryRecord replacement, boolean launch) {
        // Both records use the entryToStrings layout, so the native side receives the current and
        // new values field by field. The reply maps to EntryError as in rememberUse.
        String[] currentParts = entryToStrings(entry);
        String[] replacementParts = entryToStrings(replacement);
        return EntryError.valueOf(Native.updateEntry(handle, currentParts, replacementParts, launch).toUpperCase(Locale.ROOT));
    }

    public final Map<String, List<CertificateUse>> getUses() {
        String jsonText = Native.uses(handle);
        Map root = JsonUtil.parseObject(jsonText);
        // Returns EmptyMap.INSTANCE when the text does not parse to an object.
        if (root == null) return EmptyMap.INSTANCE;

        List pairs = new ArrayList();

        for (Object entryObj : root.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            Pair pair = null;

            // Top-level keys are entry names; non-string keys are skipped.
            String entryName = key instanceof String ? (String) key : null;

            if (entryName != null) {
                Iterable rawList = value instanceof List ? (List) value : null;
                Iterable emptyList = EmptyList.INSTANCE;
                // A missing or non-list value gives the entry an empty use list, and the entry is
                // still kept in the result.
                if (rawList == null) rawList = emptyList;

                List uses = new ArrayList();

                for (Object useObj : rawList) {
                    // Items that are not objects are dropped, and so are non-string certificates
                    // inside an item.
                    Map m = useObj instanceof Map ? (Map) useObj : null;
                    CertificateUse use;
                    if (m == null) {
                        use = null;
                    } else {
                        String site = JsonUtil.getString(m, "site");
                        String app = JsonUtil.getString(m, "app");
                        Object certificatesObj = m.get("certificates");
                        Iterable rawCertificates = certificatesObj instanceof List ? (List) certificatesObj : null;
                        if (rawCertificates == null) rawCertificates = emptyList;
                        List certificates = new ArrayList();
                        for (Object certificateObj : rawCertificates) {
                            String certificate = certificateObj instanceof String ? (String) certificateObj : null;
                            if (certificate != null) certificates.add(certificate);
                        }
                        use = new CertificateUse(
                                entryName,
                                site,
                                app,
                                certificates,
                                JsonUtil.getString(m, ""),
                                JsonUtil.getString(m, ""));
                    }

                    if (use != null)
                        uses.add(use);
                }

                pair = new Pair(entryName, uses);
            }

            if (pair != null)
                pairs.add(pair);
        }

        return MapUtil.toMap(pairs);
    }
}
