package unnamed;

import com.zaltalix.android.core.Native;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

/** Wraps the native core calls for one handle and converts their results into model objects. */
public final class SyncBridge {
    public SyncBridge(long handle) {
        this.handle = handle;
    }

    public final long handle;

    public static String[] entryToStrings(EntryRecord entry) {
        return new String[]{entry.name, entry.title, entry.user, entry.url, entry.notes, entry.concealed ? "true" : "", entry.favorite ? "true" : ""};
    }

    public static Change parseChange(String[] parts) {
        return new Change(ChangeKind.valueOf(parts[0].toUpperCase(Locale.ROOT)), parts[1]);
    }

    public final EntryRecord loadEntry(String name) {
        String[] parts = Native.entry(handle, name);
        if (parts == null) return null;
        return new EntryRecord(name, parts[0], parts[1], parts[2], (3 < parts.length ? parts[3] : ""), BooleanUtil.matches(ArrayUtil.getOrNull(4, parts), "true"), BooleanUtil.matches(ArrayUtil.getOrNull(5, parts), "true"));
    }

    public final List getEntryNames() {
        return ArrayUtil.toList(Native.entryNames(handle));
    }

    public final List getHeldChanges() {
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
        for (Object row : rows) {
            Map entryObj = row instanceof Map ? (Map) row : null;
            LogEntry change = entryObj == null ? null : new LogEntry(JsonUtil.getString(entryObj, "key"), JsonUtil.getString(entryObj, "entry"), JsonUtil.getString(entryObj, "action"), JsonUtil.getString(entryObj, "written_at"), JsonUtil.getString(entryObj, "held_at"), JsonUtil.getString(entryObj, "origin"), BooleanUtil.matches(JsonUtil.getBoolean(entryObj, "changes_entry"), Boolean.TRUE), JsonUtil.getStringList(entryObj, "fields"), JsonUtil.getString(entryObj, "domain"), JsonUtil.getString(entryObj, "effect"));
            if (change != null) parsedChanges.add(change);
        }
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

    public final LanSyncState getLanStatus() {
        String jsonText = Native.lanStatus(handle);
        Map root;
        try {
            Serializable parsed = new JsonParser(jsonText).parseValue();
            root = parsed instanceof Map ? (Map) parsed : null;
        } catch (IllegalArgumentException e) {
            root = null;
        }
        if (root == null)
            return new LanSyncState();
        if (!BooleanUtil.matches(JsonUtil.getBoolean(root, "running"), Boolean.TRUE)) {
            return new LanSyncState();
        }

        Map onboarding = JsonUtil.getMap(root, "onboarding");
        Map join = JsonUtil.getMap(root, "join");
        String membership = JsonUtil.getString(root, "membership");
        String deviceId = JsonUtil.getString(root, "device_id");
        String deviceName = JsonUtil.getString(root, "name");
        String fingerprint = JsonUtil.getString(root, "fingerprint");

        Iterable memberMaps = JsonUtil.getList(root, "members");
        ArrayList members = new ArrayList(CollectionUtil.sizeOf(memberMaps));
        for (Map m : (Iterable<Map>) memberMaps) {
            members.add(new MemberInfo(JsonUtil.getString(m, ""), JsonUtil.getString(m, "name"), JsonUtil.getInt(m, "platform"), JsonUtil.getString(m, "fingerprint"),
                    BooleanUtil.matches(JsonUtil.getBoolean(m, "self"), Boolean.TRUE),
                    BooleanUtil.matches(JsonUtil.getBoolean(m, "online"), Boolean.TRUE),
                    JsonUtil.getString(m, "address"),
                    BooleanUtil.matches(JsonUtil.getBoolean(m, "other_passphrase"), Boolean.TRUE),
                    JsonUtil.getString(m, "last_sync"), JsonUtil.getString(m, "passphrase_result"),
                    JsonUtil.getString(m, "passphrase_message"), JsonUtil.getString(m, "online_device"),
                    JsonUtil.getString(m, "clock_message"), JsonUtil.getString(m, "added_at"),
                    JsonUtil.getString(m, "added_by_name")));
        }

        Iterable removedMaps = JsonUtil.getList(root, "removed");
        ArrayList removed = new ArrayList(CollectionUtil.sizeOf(removedMaps));
        for (Map m : (Iterable<Map>) removedMaps) {
            removed.add(new RemovedMember(JsonUtil.getString(m, ""), JsonUtil.getString(m, "name"), JsonUtil.getString(m, "removed_at")));
        }

        String onboardingPhase = JsonUtil.getString(onboarding, "phase");
        String phase = onboardingPhase.length() == 0 ? "off" : onboardingPhase;
        String label = JsonUtil.getString(onboarding, "label");
        int secondsLeft = JsonUtil.getInt(onboarding, "seconds_left");
        Iterable offerMaps = JsonUtil.getList(onboarding, "offers");
        ArrayList offers = new ArrayList(CollectionUtil.sizeOf(offerMaps));
        for (Map m : (Iterable<Map>) offerMaps) {
            offers.add(JsonUtil.toPeer(m));
        }
        Object joinerObj = onboarding != null ? onboarding.get("joiner") : null;
        Map joinerMap = joinerObj instanceof Map ? (Map) joinerObj : null;
        PeerInfo joiner = joinerMap != null ? JsonUtil.toPeer(joinerMap) : null;
        String code = JsonUtil.getString(onboarding, "code");
        int attemptsLeft = JsonUtil.getInt(onboarding, "attempts_left");
        boolean abusive = BooleanUtil.matches(JsonUtil.getBoolean(onboarding, "abusive"), Boolean.TRUE);
        int recentAttempts = JsonUtil.getInt(onboarding, "recent_attempts");
        Iterable otherAttemptMaps = JsonUtil.getList(onboarding, "other_attempts");
        ArrayList otherAttempts = new ArrayList(CollectionUtil.sizeOf(otherAttemptMaps));
        for (Map m : (Iterable<Map>) otherAttemptMaps) {
            otherAttempts.add(JsonUtil.toPeer(m));
        }
        int ignored = JsonUtil.getInt(onboarding, "ignored");
        String result = JsonUtil.getString(onboarding, "result");
        LanSyncDetails onboardingState = new LanSyncDetails(phase, label, secondsLeft, offers, joiner, code, attemptsLeft, abusive, recentAttempts, otherAttempts, ignored, result);

        String joinPhaseText = JsonUtil.getString(join, "phase");
        String joinPhase = joinPhaseText.length() == 0 ? "off" : joinPhaseText;
        Iterable listenerMaps = JsonUtil.getList(join, "listeners");
        ArrayList listeners = new ArrayList(CollectionUtil.sizeOf(listenerMaps));
        for (Map m : (Iterable<Map>) listenerMaps) {
            listeners.add(new JoinListener(JsonUtil.getString(m, "label"), JsonUtil.getString(m, "host"), BooleanUtil.matches(JsonUtil.getBoolean(m, "gone"), Boolean.TRUE)));
        }
        LanSyncStatus joinState = new LanSyncStatus(joinPhase,
                listeners,
                JsonUtil.getString(join, "listener_name"),
                JsonUtil.getString(join, "listener_fingerprint"),
                BooleanUtil.matches(JsonUtil.getBoolean(join, "wrong_passphrase"), Boolean.TRUE),
                JsonUtil.getInt(join, "code_attempts_left"),
                BooleanUtil.matches(JsonUtil.getBoolean(join, "wrong_code"), Boolean.TRUE),
                BooleanUtil.matches(JsonUtil.getBoolean(join, "rolled"), Boolean.TRUE),
                JsonUtil.getString(join, "error"),
                BooleanUtil.matches(JsonUtil.getBoolean(join, "warning"), Boolean.TRUE),
                BooleanUtil.matches(JsonUtil.getBoolean(join, "received_database"), Boolean.TRUE));

        boolean lockout = BooleanUtil.matches(JsonUtil.getBoolean(root, "lockout"), Boolean.TRUE);
        String lockoutSummary = JsonUtil.getString(root, "lockout_summary");
        Iterable logMaps = JsonUtil.getList(root, "log");
        ArrayList log = new ArrayList(CollectionUtil.sizeOf(logMaps));
        for (Map m : (Iterable<Map>) logMaps) {
            log.add(JsonUtil.getLogEntry(m));
        }
        Iterable alertMaps = JsonUtil.getList(root, "alerts");
        ArrayList alerts = new ArrayList(CollectionUtil.sizeOf(alertMaps));
        for (Map m : (Iterable<Map>) alertMaps) {
            alerts.add(JsonUtil.getLogEntry(m));
        }
        int unseenAlerts = JsonUtil.getInt(root, "unseen_alerts");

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

        return new LanSyncState(true, membership,
                deviceId, deviceName, fingerprint, members, removed,
                onboardingState, joinState, lockout, lockoutSummary,
                log, alerts, unseenAlerts, changes, error);
    }

    public final LeakReport getLeaks() {
        String jsonText = Native.leaks(handle);
        Map root = JsonUtil.parseObject(jsonText);
        if (root == null) return new LeakReport();

        Map entriesObj = JsonUtil.getMap(root, "entries");

        Map entryMap;
        if (entriesObj != null) {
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
                        boolean rolledOver = BooleanUtil.matches(JsonUtil.getBoolean(detail, "rolled_over"), Boolean.TRUE);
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
            entryMap = MapUtil.toMap(pairs);
        } else {
            entryMap = EmptyMap.INSTANCE;
        }

        return new LeakReport(
                JsonUtil.getInt(root, "total"),
                JsonUtil.getInt(root, "rolled_over"),
                JsonUtil.getString(root, "reason"),
                JsonUtil.getString(root, "since"),
                BooleanUtil.matches(JsonUtil.getBoolean(root, "dismissed"), Boolean.TRUE),
                entryMap
        );
    }

    /** Splits the flat native log into rows of six fields each. */
    public final ArrayList getLog() {
        List rows = ArrayUtil.toList(Native.log(handle));
        RowMapper rowMapper = new RowMapper((byte) 26);
        if (rows instanceof RandomAccess) {
            int size = rows.size();
            int fullChunks = size / 6;
            int partialChunk = size % 6 == 0 ? 0 : 1;
            ArrayList chunks = new ArrayList(fullChunks + partialChunk);
            SubListView view = new SubListView(rows);
            for (int start = 0; start >= 0 && start < size; start += 6) {
                int length = size - start;
                if (6 <= length) {
                    length = 6;
                }
                int end = length + start;
                ListBounds.checkRange(start, end, view.source.size());
                view.start = start;
                view.length = end - start;
                chunks.add(rowMapper.map(view));
            }
            return chunks;
        }
        ArrayList chunks = new ArrayList();
        Iterator iterator = rows.iterator();
        Iterator chunkIterator;
        if (!iterator.hasNext()) {
            chunkIterator = EmptyIterator.INSTANCE;
        } else {
            chunkIterator = IteratorBuilder.build(new ChunkIteratorBlock(iterator, null));
        }
        while (chunkIterator.hasNext()) {
            chunks.add(rowMapper.map((List) chunkIterator.next()));
        }
        return chunks;
    }

    public final PassphraseStatus getPassphraseStatus() {
        String jsonText = Native.passphraseStatus(handle);
        Map root = JsonUtil.parseObject(jsonText);
        PassphraseResume resume = null;
        if (root == null)
            return new PassphraseStatus();

        {
            Map resumeObj = JsonUtil.getMap(root, "resume");
            if (resumeObj != null)
                resume = new PassphraseResume(
                        JsonUtil.getString(resumeObj, "kind"),
                        JsonUtil.getString(resumeObj, "lost_name"),
                        JsonUtil.getString(resumeObj, ""),
                        JsonUtil.getString(resumeObj, "online_id"),
                        BooleanUtil.matches(JsonUtil.getBoolean(resumeObj, "compromised"), Boolean.TRUE),
                        BooleanUtil.matches(JsonUtil.getBoolean(resumeObj, "needs_passphrases"), Boolean.TRUE),
                        JsonUtil.getString(resumeObj, "online_name"),
                        JsonUtil.getStringList(resumeObj, "other_lan_ids"));
        }

        boolean running = BooleanUtil.matches(JsonUtil.getBoolean(root, "running"), Boolean.TRUE);
        String kind = JsonUtil.getString(root, "kind");
        String phase = JsonUtil.getString(root, "phase");
        String error = JsonUtil.getString(root, "error");
        boolean wrongCurrent = BooleanUtil.matches(JsonUtil.getBoolean(root, "wrong_current"), Boolean.TRUE);
        boolean wrongPassword = BooleanUtil.matches(JsonUtil.getBoolean(root, "wrong_password"), Boolean.TRUE);
        boolean throttled = BooleanUtil.matches(JsonUtil.getBoolean(root, "throttled"), Boolean.TRUE);
        String lostName = JsonUtil.getString(root, "lost_name");
        String onlineName = JsonUtil.getString(root, "online_name");
        List removeNames = JsonUtil.getStringList(root, "remove_names");
        Iterable stepMaps = JsonUtil.getList(root, "steps");
        ArrayList steps = new ArrayList(CollectionUtil.sizeOf(stepMaps));
        for (Map m : (Iterable<Map>) stepMaps) {
            steps.add(new PassphraseStep(JsonUtil.getString(m, "kind"), JsonUtil.getString(m, "state"), JsonUtil.getString(m, "message")));
        }

        return new PassphraseStatus(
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

    public final RejectedChanges getRejectedChanges() {
        String jsonText = Native.rejectedChanges(handle);
        Map root = JsonUtil.parseObject(jsonText);
        if (root == null) return new RejectedChanges();

        String syncOrigin = JsonUtil.getString(root, "sync_origin");
        String clock = JsonUtil.getString(root, "clock");
        int refusals = JsonUtil.getInt(root, "refusals");
        Iterable changeMaps = JsonUtil.getList(root, "changes");
        ArrayList changes = new ArrayList(CollectionUtil.sizeOf(changeMaps));
        for (Map m : (Iterable<Map>) changeMaps) {
            changes.add(new RejectedChange(
                    JsonUtil.getString(m, ""),
                    JsonUtil.getInt(m, "index"),
                    JsonUtil.getString(m, "entry"),
                    JsonUtil.getString(m, "action"),
                    JsonUtil.getString(m, "time"),
                    JsonUtil.getString(m, "reason"),
                    JsonUtil.getString(m, "origin")));
        }

        return new RejectedChanges(syncOrigin, clock, refusals, changes);
    }

    public final UpdateResult rememberUse(CertificateUse use) {
        String key = use.key;
        String site = use.site;
        String app = use.app;
        String certs = IterableUtil.joinToString(use.certificates, ",", null, null, null, 62);
        return UpdateResult.valueOf(Native.rememberUse(handle, key, site, app, certs).toUpperCase(Locale.ROOT));
    }

    public final SyncState getSyncState() {
        String[] p = Native.syncState(handle);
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
            for (Object id : StringUtil.split(addonsJson, new char[]{})) {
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
            for (Object id : StringUtil.split(overlayJson, new char[]{})) {
                if (((String) id).length() > 0) tokens.add(id);
            }
            ArrayList refs = new ArrayList(CollectionUtil.sizeOf(tokens));
            int size = tokens.size();
            int i = 0;
            while (i < size) {
                String token = (String) tokens.get(i);
                i++;
                int separatorIndex = StringUtil.indexOfChar(token, ' ', 0, 6);
                String type = separatorIndex == -1 ? token : token.substring(0, separatorIndex);
                separatorIndex = StringUtil.indexOfChar(token, ' ', 0, 6);
                String who = separatorIndex == -1 ? "" : token.substring(separatorIndex + 1, token.length());
                refs.add(new ChangeRef(type, who));
            }
            overlayRefs = refs;
        }

        String cloudUrl = (String) ArrayUtil.getOrNull(14, p);

        return new SyncState(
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

    public final UpdateResult updateEntry(EntryRecord entry, EntryRecord replacement, boolean launch) {
        String[] currentParts = entryToStrings(entry);
        String[] replacementParts = entryToStrings(replacement);
        return UpdateResult.valueOf(Native.updateEntry(handle, currentParts, replacementParts, launch).toUpperCase(Locale.ROOT));
    }

    public final Map getUses() {
        String jsonText = Native.uses(handle);
        Map root = JsonUtil.parseObject(jsonText);
        if (root == null) return EmptyMap.INSTANCE;

        List pairs = new ArrayList();

        for (Object entryObj : root.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            Pair pair = null;

            String entryName = key instanceof String ? (String) key : null;

            if (entryName != null) {
                Iterable rawList = value instanceof List ? (List) value : null;
                Iterable emptyList = EmptyList.INSTANCE;
                if (rawList == null) rawList = emptyList;

                List uses = new ArrayList();

                for (Object useObj : rawList) {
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
