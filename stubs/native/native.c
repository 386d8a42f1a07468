/*
 * Stand-in for the app's native core library "zaltalix" (the real one is not available).
 * The JNI surface of com.zaltalix.android.core.Native (54 methods): the vault and entry calls.
 *
 * A handle (1, 2, ...) names one vault, the file "<path>/<databaseName>" ("vault" when the name
 * is empty). One mutex guards every handle's state. Results follow what the Java callers parse:
 *   String[] results are always {kind, message}, kind a lowercase ResultKind name;
 *   entry results are lowercase EntryError names;
 *   refusals counts the wrong passphrases given to unlock since create(), never reset;
 *   the log is returned newest row first.
 * The online account and sync calls are in online.c, the local-network sync calls in lan.c.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>

#include "zaltalix.h"

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static Vault **tab;
static int ntab;

void lock_all(void) { pthread_mutex_lock(&mu); }
void unlock_all(void) { pthread_mutex_unlock(&mu); }

Vault *vget(jlong h) {
    return h >= 1 && h <= ntab ? tab[h - 1] : NULL;
}

int vcount(void) { return ntab; }

/* ---- JNI conversions ---- */

char *jstr(JNIEnv *e, jstring s) {
    const char *c = s ? (*e)->GetStringUTFChars(e, s, NULL) : NULL;
    char *r = sdup(c);
    if (c) (*e)->ReleaseStringUTFChars(e, s, c);
    return r;
}

jstring jnew(JNIEnv *e, const char *s) {
    return s ? (*e)->NewStringUTF(e, s) : NULL;
}

jstring jtake(JNIEnv *e, Buf *b) {
    char *s = buf_take(b);
    jstring r = jnew(e, s);
    free(s);
    return r;
}

jobjectArray jarr(JNIEnv *e, const char *const *v, int n) {
    jclass sc = (*e)->FindClass(e, "java/lang/String");
    jobjectArray a = sc ? (*e)->NewObjectArray(e, n, sc, NULL) : NULL;
    for (int i = 0; a && i < n; i++) {
        jstring s = (*e)->NewStringUTF(e, v[i] ? v[i] : "");
        (*e)->SetObjectArrayElement(e, a, i, s);
        (*e)->DeleteLocalRef(e, s);
    }
    return a;
}

jobjectArray res(JNIEnv *e, const char *kind, const char *msg) {
    const char *v[2] = {kind, msg};
    return jarr(e, v, 2);
}

/* Copies a passphrase out of its Java array; the JNI copy is zeroed and released unchanged. */
Secret jsecret(JNIEnv *e, jbyteArray a) {
    Secret s = {NULL, 0};
    jsize n = a ? (*e)->GetArrayLength(e, a) : 0;
    jboolean copy = JNI_FALSE;
    jbyte *b = n > 0 ? (*e)->GetByteArrayElements(e, a, &copy) : NULL;
    s.p = malloc(b ? (size_t)n : 1);
    if (!s.p) abort();
    if (b) {
        memcpy(s.p, b, (size_t)n);
        s.n = (size_t)n;
        if (copy) memset(b, 0, (size_t)n);
        (*e)->ReleaseByteArrayElements(e, a, b, JNI_ABORT);
    }
    return s;
}

void sfree(Secret *s) {
    memset(s->p, 0, s->n);
    free(s->p);
}

/* Reads {name, username, password, website, notes, archived, favorite}; missing items are "". */
static int jfields(JNIEnv *e, jobjectArray a, char *out[F_COUNT]) {
    jsize n = a ? (*e)->GetArrayLength(e, a) : 0;
    for (int k = 0; k < F_COUNT; k++) {
        jstring s = k < n ? (*e)->GetObjectArrayElement(e, a, k) : NULL;
        out[k] = jstr(e, s);
        if (s) (*e)->DeleteLocalRef(e, s);
    }
    for (int k = F_ARCHIVED; k <= F_FAVORITE; k++) set(&out[k], strcmp(out[k], "true") ? "" : "true");
    return a != NULL;
}

static void free_fields(char *f[F_COUNT]) {
    for (int k = 0; k < F_COUNT; k++) zfree(f[k]);
}

/* ---- shared vault steps ---- */

int file_exists(const Vault *v) {
    struct stat st;
    return v && stat(v->path, &st) == 0 && S_ISREG(st.st_mode);
}

void make_parent(const char *path) {
    char *p = sdup(path), *slash = strrchr(p, '/');
    if (slash) {
        *slash = 0;
        make_dirs(p);
    }
    free(p);
}

/* Writes the vault; on failure memory goes back to what the file holds. */
const char *commit(Vault *v) {
    Data t;
    make_parent(v->path);
    if (data_save(v->path, &v->d) == 0) return "none";
    if (data_load(v->path, &t) == 0) {
        data_free(&v->d);
        v->d = t;
    }
    return "write_failed";
}

static int cmp_names(const void *a, const void *b) {
    return strcmp(*(const char *const *)a, *(const char *const *)b);
}

/* A host name such as login.example.com; "" (no site) passes too. */
static int valid_site(const char *s) {
    size_t n = strlen(s);
    if (n > 253 || s[0] == '.' || (n && s[n - 1] == '.')) return 0;
    for (size_t i = 0; i < n; i++) {
        char c = s[i];
        int ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-'
            || (c == '.' && s[i + 1] != '.');
        if (!ok) return 0;
    }
    return 1;
}

/* Certificates as stored: the non-empty, trimmed items of the comma list, joined with ','. */
static char *norm_certs(const char *csv) {
    Buf b = {0};
    while (*csv) {
        const char *end = strchr(csv, ',');
        if (!end) end = csv + strlen(csv);
        const char *s = csv, *t = end;
        while (s < t && *s == ' ') s++;
        while (t > s && t[-1] == ' ') t--;
        if (t > s) {
            if (b.n) buf_put(&b, ",", 1);
            buf_put(&b, s, (size_t)(t - s));
        }
        csv = *end ? end + 1 : end;
    }
    return buf_take(&b);
}

static int find_use(const Data *d, const char *entry, const char *site, const char *app, const char *certs) {
    for (int i = 0; i < d->n_uses; i++) {
        const Use *u = &d->uses[i];
        if (!strcmp(u->entry, entry) && !strcmp(u->site, site) && !strcmp(u->app, app) && !strcmp(u->certs, certs))
            return i;
    }
    return -1;
}

static int common_password(const char *pw) {
    static const char *list[] = {"123456", "123456789", "12345678", "12345", "1234567", "1234", "111111",
        "000000", "123123", "654321", "password", "password1", "passw0rd", "qwerty", "qwerty123", "abc123",
        "1q2w3e4r", "iloveyou", "admin", "welcome", "letmein", "monkey", "dragon", "football", "baseball",
        "sunshine", "princess", "master", "login", "superman", NULL};
    for (int i = 0; list[i]; i++)
        if (!strcmp(pw, list[i])) return 1;
    return 0;
}

/* ---- lifecycle ---- */

JNIEXPORT jboolean N(exists)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    int r = file_exists(vget(h));
    unlock_all();
    return r ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong N(create)(JNIEnv *e, jclass c, jstring path, jstring dbName, jboolean experimental, jstring lanHandle) {
    char *dir = jstr(e, path), *name = jstr(e, dbName);
    Vault *v = calloc(1, sizeof *v);
    if (!v) abort();
    if (blank(name)) set(&name, "vault");
    v->path = malloc(strlen(dir) + strlen(name) + 2);
    if (!v->path) abort();
    strcpy(v->path, dir);
    if (dir[0] && dir[strlen(dir) - 1] != '/') strcat(v->path, "/");
    strcat(v->path, name);
    v->lan = jstr(e, lanHandle);
    v->experimental = experimental;
    make_parent(v->path);
    free(dir);
    free(name);
    Data t;
    if (data_load(v->path, &t) == 0) { /* the header only: device id and name */
        data_free_body(&t);
        v->d = t;
    }
    lock_all();
    Vault **grown = realloc(tab, (ntab + 1) * sizeof *tab);
    if (!grown) abort();
    tab = grown;
    tab[ntab++] = v;
    jlong h = ntab;
    unlock_all();
    return h;
}

/* The vault is open with this data; the passphrase's copy key says which online copies it opens. */
static void open_with(Vault *v, Data *d, Secret *s) {
    data_free(&v->d);
    v->d = *d;
    v->unlocked = 1;
    pass_hash(s->p, s->n, COPY_SALT, v->ckey);
}

JNIEXPORT jobjectArray N(createDatabase)(JNIEnv *e, jclass c, jlong h, jbyteArray password) {
    Secret s = jsecret(e, password);
    const char *kind = "failed", *msg;
    char hash[17];
    lock_all();
    Vault *v = vget(h);
    if (!v) {
        msg = "There is no such vault.";
    } else if (file_exists(v)) {
        msg = "A database already exists.";
    } else if (s.n == 0) {
        msg = "The passphrase must not be empty.";
    } else {
        Data d = {0};
        d.salt = rand_hex(16);
        pass_hash(s.p, s.n, d.salt, hash);
        d.hash = sdup(hash);
        d.device_id = rand_hex(16);
        d.device_name = sdup("This device");
        d.dismissed = sdup("");
        log_add(&d, "create", "", "");
        make_parent(v->path);
        if (data_save(v->path, &d) != 0) {
            data_free(&d);
            msg = "Could not save the database, nothing was created.";
        } else {
            open_with(v, &d, &s);
            kind = "ok";
            msg = "";
        }
    }
    unlock_all();
    sfree(&s);
    return res(e, kind, msg);
}

JNIEXPORT void N(destroy)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    Vault *v = vget(h);
    if (v) {
        tab[h - 1] = NULL;
        online_free(v);
        lan_free(v);
        data_free(&v->d);
        free(v->path);
        free(v->lan);
        free(v->damaged);
        free(v);
    }
    unlock_all();
}

/* ---- locking ---- */

JNIEXPORT jobjectArray N(unlock)(JNIEnv *e, jclass c, jlong h, jbyteArray password) {
    Secret s = jsecret(e, password);
    const char *kind = "failed", *msg;
    char hash[17];
    Data t;
    lock_all();
    Vault *v = vget(h);
    int rc = v ? data_load(v->path, &t) : -1;
    if (rc == -1) {
        msg = "No database exists yet.";
    } else if (rc == -2) {
        msg = "Could not read the database file.";
    } else {
        pass_hash(s.p, s.n, t.salt, hash);
        if (strcmp(hash, t.hash) != 0) {
            data_free(&t);
            v->refusals++;
            kind = "unlock_failed";
            msg = "The passphrase is wrong.";
        } else {
            open_with(v, &t, &s);
            kind = "ok";
            msg = "";
        }
    }
    unlock_all();
    sfree(&s);
    return res(e, kind, msg);
}

JNIEXPORT void N(lock)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    Vault *v = vget(h);
    if (v) {
        v->unlocked = 0;
        data_free_body(&v->d);
        memset(v->ckey, 0, sizeof v->ckey);
    }
    unlock_all();
}

JNIEXPORT jboolean N(isUnlocked)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    int r = OPEN(vget(h));
    unlock_all();
    return r ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint N(refusals)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    Vault *v = vget(h);
    int r = v ? v->refusals : 0;
    unlock_all();
    return r;
}

/* ---- entries ---- */

JNIEXPORT jobjectArray N(entryNames)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    Vault *v = vget(h);
    int n = OPEN(v) ? v->d.n_entries : 0;
    const char **names = malloc((n + 1) * sizeof *names);
    if (!names) abort();
    for (int i = 0; i < n; i++) names[i] = v->d.entries[i].f[F_NAME];
    qsort(names, n, sizeof *names, cmp_names);
    jobjectArray r = jarr(e, names, n);
    unlock_all();
    free(names);
    return r;
}

JNIEXPORT jobjectArray N(entry)(JNIEnv *e, jclass c, jlong h, jstring id) {
    char *name = jstr(e, id);
    jobjectArray r = NULL;
    lock_all();
    Vault *v = vget(h);
    int i = OPEN(v) ? find_entry(&v->d, name) : -1;
    if (i >= 0) r = jarr(e, (const char *const *)v->d.entries[i].f + 1, F_COUNT - 1);
    unlock_all();
    zfree(name);
    return r;
}

JNIEXPORT jstring N(addEntry)(JNIEnv *e, jclass c, jlong h, jobjectArray content) {
    char *f[F_COUNT], now[21];
    int have = jfields(e, content, f);
    const char *r;
    now_iso(now);
    lock_all();
    Vault *v = vget(h);
    if (!OPEN(v)) {
        r = "read_failed";
    } else if (!have) {
        r = "corrupt";
    } else if (blank(f[F_NAME])) {
        r = "reserved_name";
    } else if (find_entry(&v->d, f[F_NAME]) >= 0) {
        r = "duplicate_name";
    } else if (time(NULL) < CLOCK_MIN) {
        r = "clock_too_early";
    } else {
        Data *d = &v->d;
        d->entries = realloc(d->entries, (d->n_entries + 1) * sizeof *d->entries);
        if (!d->entries) abort();
        Entry *en = &d->entries[d->n_entries++];
        for (int k = 0; k < F_COUNT; k++) en->f[k] = sdup(f[k]);
        en->changed = sdup(now);
        en->rolled = 0;
        log_add(d, "add", f[F_NAME], "");
        r = commit(v);
    }
    unlock_all();
    free_fields(f);
    return jnew(e, r);
}

JNIEXPORT jstring N(updateEntry)(JNIEnv *e, jclass c, jlong h, jobjectArray previous, jobjectArray content,
                                 jboolean exposeMeaning) {
    static const char *label[F_COUNT] = {"name", "username", "password", "website", "notes", "archived", "favorite"};
    char *p[F_COUNT], *n[F_COUNT], now[21];
    int have = jfields(e, previous, p) & jfields(e, content, n);
    const char *r;
    int i = -1;
    now_iso(now);
    lock_all();
    Vault *v = vget(h);
    Data *d = v ? &v->d : NULL;
    if (!OPEN(v)) {
        r = "read_failed";
    } else if (!have) {
        r = "corrupt";
    } else if ((i = find_entry(d, p[F_NAME])) < 0) {
        r = "missing_entry";
    } else if (blank(n[F_NAME])) {
        r = "reserved_name";
    } else if (strcmp(n[F_NAME], p[F_NAME]) != 0 && find_entry(d, n[F_NAME]) >= 0) {
        r = "duplicate_name";
    } else if (time(NULL) < CLOCK_MIN) {
        r = "clock_too_early";
    } else {
        Entry *en = &d->entries[i];
        Buf detail = {0};
        for (int k = 0; k < F_COUNT; k++) {
            if (strcmp(en->f[k], n[k]) == 0) continue;
            if (detail.n) buf_s(&detail, ",");
            buf_s(&detail, label[k]);
        }
        r = "none";
        if (detail.n) {
            if (strcmp(en->f[F_PASS], n[F_PASS]) != 0) {
                set(&en->changed, now);
                en->rolled = 0;
            }
            if (strcmp(en->f[F_NAME], n[F_NAME]) != 0) { /* the uses move with a rename */
                buf_s(&detail, " (was ");
                buf_s(&detail, en->f[F_NAME]);
                buf_s(&detail, ")");
                for (int u = 0; u < d->n_uses; u++)
                    if (!strcmp(d->uses[u].entry, en->f[F_NAME])) set(&d->uses[u].entry, n[F_NAME]);
            }
            for (int k = 0; k < F_COUNT; k++) set(&en->f[k], n[k]);
            char *text = buf_take(&detail);
            log_add(d, "update", n[F_NAME], text);
            free(text);
            r = commit(v);
        }
    }
    unlock_all();
    free_fields(p);
    free_fields(n);
    return jnew(e, r);
}

JNIEXPORT jstring N(markRolledOver)(JNIEnv *e, jclass c, jlong h, jstring id, jboolean exposeMeaning) {
    char *name = jstr(e, id);
    const char *r;
    int i;
    lock_all();
    Vault *v = vget(h);
    if (!OPEN(v)) {
        r = "read_failed";
    } else if ((i = find_entry(&v->d, name)) < 0) {
        r = "missing_entry";
    } else if (v->d.entries[i].rolled) {
        r = "none";
    } else {
        v->d.entries[i].rolled = 1;
        log_add(&v->d, "rolled_over", name, "");
        r = commit(v);
    }
    unlock_all();
    free(name);
    return jnew(e, r);
}

JNIEXPORT jstring N(generatePassword)(JNIEnv *e, jclass c, jint length, jboolean withUpper, jboolean withLower,
                                      jboolean withNumbers, jboolean withSpecial) {
    static const char *cls[4] = {"ABCDEFGHIJKLMNOPQRSTUVWXYZ", "abcdefghijklmnopqrstuvwxyz", "0123456789",
        "!#$%&*+-=?@^_"};
    int on[4] = {withUpper, withLower, withNumbers, withSpecial}, pos[4], k = 0;
    char pool[80] = "";
    for (int i = 0; i < 4; i++)
        if (on[i]) strcat(pool, cls[i]);
    if (length < 1 || length > 65536 || !pool[0]) return NULL;
    char *out = malloc((size_t)length + 1);
    if (!out) abort();
    unsigned plen = (unsigned)strlen(pool);
    for (int i = 0; i < length; i++) out[i] = pool[rand_below(plen)];
    out[length] = 0;
    for (int i = 0; i < 4; i++) { /* one of each selected class at its own place, when it fits */
        if (!on[i] || k >= length) continue;
        int p, taken;
        do {
            p = (int)rand_below((unsigned)length);
            taken = 0;
            for (int j = 0; j < k; j++) taken |= pos[j] == p;
        } while (taken);
        pos[k++] = p;
        out[p] = cls[i][rand_below((unsigned)strlen(cls[i]))];
    }
    jstring r = jnew(e, out);
    memset(out, 0, (size_t)length);
    free(out);
    return r;
}

/* ---- sync ---- */

JNIEXPORT jstring N(leaks)(JNIEnv *e, jclass c, jlong h) {
    Buf b = {0}, list = {0};
    lock_all();
    Vault *v = vget(h);
    if (!OPEN(v)) {
        unlock_all();
        return jnew(e, "{}");
    }
    const Data *d = &v->d;
    const char *newest = "", *newest_reason = "";
    int total = 0, rolled = 0;
    for (int i = 0; i < d->n_entries; i++) {
        const Entry *en = &d->entries[i];
        const char *pw = en->f[F_PASS], *reason = NULL, *since = en->changed;
        if (!pw[0]) continue;
        for (int j = 0; j < d->n_entries; j++) {
            if (j == i || strcmp(d->entries[j].f[F_PASS], pw) != 0) continue;
            reason = "reused";
            if (strcmp(d->entries[j].changed, since) > 0) since = d->entries[j].changed;
        }
        if (!reason && common_password(pw)) reason = "common";
        if (!reason) continue;
        total++;
        rolled += en->rolled;
        if (strcmp(since, newest) >= 0) {
            newest = since;
            newest_reason = reason;
        }
        buf_s(&list, list.n ? ", " : "");
        buf_q(&list, en->f[F_NAME]);
        buf_f(&list, ": {\"rolled_over\": %s, \"since\": ", en->rolled ? "true" : "false");
        buf_q(&list, since);
        buf_s(&list, ", \"reason\": ");
        buf_q(&list, reason);
        buf_s(&list, "}");
    }
    int dismissed = d->dismissed[0] && strcmp(d->dismissed, newest) >= 0;
    buf_f(&b, "{\"total\": %d, \"rolled_over\": %d, \"reason\": ", total, rolled);
    buf_q(&b, newest_reason);
    buf_s(&b, ", \"since\": ");
    buf_q(&b, newest);
    buf_f(&b, ", \"dismissed\": %s, \"entries\": {", dismissed ? "true" : "false");
    buf_s(&b, list.p);
    buf_s(&b, "}}");
    unlock_all();
    free(buf_take(&list));
    return jtake(e, &b);
}

JNIEXPORT jstring N(takeDamagedBackup)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    Vault *v = vget(h);
    char *path = v ? v->damaged : NULL;
    if (v) v->damaged = NULL;
    unlock_all();
    jstring r = jnew(e, path);
    free(path);
    return r;
}

JNIEXPORT void N(dismissCompromise)(JNIEnv *e, jclass c, jlong h) {
    char now[21];
    now_iso(now);
    lock_all();
    Vault *v = vget(h);
    if (OPEN(v)) {
        set(&v->d.dismissed, now);
        commit(v);
    }
    unlock_all();
}

/* ---- general ---- */

JNIEXPORT jobjectArray N(log)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    Vault *v = vget(h);
    int n = OPEN(v) ? v->d.n_log : 0;
    const char **flat = malloc((6 * (size_t)n + 1) * sizeof *flat);
    if (!flat) abort();
    /* newest first, each row as the Java reads it: key (the time), entry, action, written at,
       held at (nothing is held here), origin (the device) */
    static const int order[6] = {0, 2, 1, 0, -1, 3};
    for (int i = 0; i < n; i++)
        for (int k = 0; k < 6; k++) flat[6 * i + k] = order[k] < 0 ? "" : v->d.log[n - 1 - i].f[order[k]];
    jobjectArray r = jarr(e, flat, 6 * n);
    unlock_all();
    free(flat);
    return r;
}

JNIEXPORT jobjectArray N(renameDevice)(JNIEnv *e, jclass c, jlong h, jstring newName) {
    char *name = jstr(e, newName), *s = name, *t = name + strlen(name);
    const char *kind = "failed", *msg;
    while (*s == ' ' || *s == '\t') s++;
    while (t > s && (t[-1] == ' ' || t[-1] == '\t')) t--;
    *t = 0;
    lock_all();
    Vault *v = vget(h);
    if (!*s) {
        msg = "The device name must not be empty.";
    } else if (!OPEN(v)) {
        kind = "locked";
        msg = LOCKED_MSG;
    } else if (!strcmp(s, v->d.device_name)) {
        kind = "ok";
        msg = "";
    } else {
        Buf was = {0};
        buf_s(&was, "was ");
        buf_s(&was, v->d.device_name);
        set(&v->d.device_name, s);
        char *text = buf_take(&was);
        log_add(&v->d, "rename_device", "", text);
        free(text);
        if (strcmp(commit(v), "none") == 0) {
            kind = "ok";
            msg = "";
        } else {
            msg = "Could not save the database, the new name was not stored.";
        }
    }
    unlock_all();
    free(name);
    return res(e, kind, msg);
}

/* rememberUse and forgetUse: add or remove one use of an entry. */
static jstring change_use(JNIEnv *e, jlong h, jstring id, jstring site, jstring app, jstring certs, int add) {
    char *name = jstr(e, id), *si = jstr(e, site), *ap = jstr(e, app), *raw = jstr(e, certs);
    char *ce = norm_certs(raw);
    const char *r = "none";
    lock_all();
    Vault *v = vget(h);
    Data *d = v ? &v->d : NULL;
    int i = OPEN(v) ? find_use(d, name, si, ap, ce) : -1;
    if (!OPEN(v)) {
        r = "read_failed";
    } else if (find_entry(d, name) < 0) {
        r = "missing_entry";
    } else if (add && (!valid_site(si) || (!si[0] && !ap[0]))) {
        r = "invalid_domain";
    } else if (add && i < 0) {
        d->uses = realloc(d->uses, (d->n_uses + 1) * sizeof *d->uses);
        if (!d->uses) abort();
        Use *u = &d->uses[d->n_uses++];
        u->entry = sdup(name);
        u->site = sdup(si);
        u->app = sdup(ap);
        u->certs = sdup(ce);
        log_add(d, "use", name, si[0] ? si : ap);
        r = commit(v);
    } else if (!add && i >= 0) {
        Use *u = &d->uses[i];
        zfree(u->entry);
        zfree(u->site);
        zfree(u->app);
        zfree(u->certs);
        memmove(u, u + 1, (size_t)(d->n_uses - i - 1) * sizeof *u);
        d->n_uses--;
        log_add(d, "forget_use", name, si[0] ? si : ap);
        r = commit(v);
    }
    unlock_all();
    free(name);
    free(si);
    free(ap);
    free(raw);
    free(ce);
    return jnew(e, r);
}

JNIEXPORT jstring N(rememberUse)(JNIEnv *e, jclass c, jlong h, jstring id, jstring view, jstring action, jstring link) {
    return change_use(e, h, id, view, action, link, 1);
}

JNIEXPORT jstring N(forgetUse)(JNIEnv *e, jclass c, jlong h, jstring id, jstring view, jstring action, jstring link) {
    return change_use(e, h, id, view, action, link, 0);
}

JNIEXPORT jstring N(uses)(JNIEnv *e, jclass c, jlong h) {
    Buf b = {0};
    buf_s(&b, "{");
    lock_all();
    Vault *v = vget(h);
    for (int i = 0; OPEN(v) && i < v->d.n_entries; i++) {
        const char *name = v->d.entries[i].f[F_NAME];
        int first = 1;
        for (int k = 0; k < v->d.n_uses; k++) {
            const Use *u = &v->d.uses[k];
            if (strcmp(u->entry, name) != 0) continue;
            if (first) {
                buf_s(&b, b.n > 1 ? ", " : "");
                buf_q(&b, name);
                buf_s(&b, ": [");
            }
            buf_s(&b, first ? "{\"site\": " : ", {\"site\": ");
            first = 0;
            buf_q(&b, u->site);
            buf_s(&b, ", \"app\": ");
            buf_q(&b, u->app);
            buf_s(&b, ", \"certificates\": [");
            for (const char *p = u->certs; *p;) {
                const char *end = strchr(p, ',');
                if (!end) end = p + strlen(p);
                char *one = strndup(p, (size_t)(end - p));
                buf_s(&b, p == u->certs ? "" : ", ");
                buf_q(&b, one);
                free(one);
                p = *end ? end + 1 : end;
            }
            buf_s(&b, "], \"\": \"\"}");
        }
        if (!first) buf_s(&b, "]");
    }
    unlock_all();
    buf_s(&b, "}");
    return jtake(e, &b);
}
