/*
 * Stand-in for the app's native core library "zaltalix" (the real one is not available).
 * The online sync service. This machine has no such host, so the accounts, their online copies
 * and the devices signed in to them are plain globals of this process, shared by every handle
 * under the one mutex: two handles (two vault files, two "devices") logged in to one account
 * exchange changes through it. No network is used.
 *
 * An account: the email, a salted hash of its password, the online copy (a Data: its salt and
 * hash are those of the passphrase it is kept under, i.e. of the vault that uploaded it; its log
 * tells which device wrote each entry and when), its devices and the lost-device reports sent to
 * it. Nothing is encrypted: a vault "opens" the copy when its key (Vault.ckey) equals the copy's.
 * A sync is a three-way merge per entry name of this vault, the online copy and the base (the
 * copy as this vault last agreed with it): own changes are uploaded, other devices' changes are
 * applied; when both sides changed an entry, the other version is held for keep/discard; an
 * incoming change dated before 2021 or more than AHEAD seconds ahead is rejected into the
 * wrong-times list until it is dated. Also here: the passphrase change and the lost-device report.
 */
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <unistd.h>

#include "zaltalix.h"

#define HOST "sync.zaltalix.invalid"
#define AHEAD 300 /* seconds an incoming change may be ahead of this clock */
#define ROUND_TRIP_MS 300 /* the time of one request to the service */

typedef struct {
    char *id, *name, *added;
    int removed, gone; /* signed out; it noticed */
} Dev;

typedef struct {
    char *email, *salt, *hash, ckey[17]; /* the account password; the copy's key */
    Data copy;                          /* device_name: the device that uploaded it */
    Dev *dev;
    int ndev;
    Buf reports; /* lost-device reports received, one line each */
} Account;

/* A held or rejected change: the other side's version of one entry (gone: it was deleted). */
typedef struct {
    char *id, *at, *by, *when, *why, *action;
    Entry e;
    int gone;
} Change;

typedef struct {
    char *id, *at, key[17];
    Data d; /* the replaced online copy, with its salt and hash */
} Kept;

/* texts of the last passphrase operation and of the lost-device report */
enum { P_KIND, P_PHASE, P_ERROR, R_NAME, R_EMAIL, R_MSG, R_CONTACT, P_N };

struct Online {
    Account *a; /* logged in to, or NULL */
    char *last, *status, saved[17], *p[P_N]; /* saved: key of the saved package passphrase */
    Data base;
    Change *held, *rej;
    Kept *kept;
    int nheld, nrej, nkept, revision, seq, package, unopened, downloaded, cancelled;
    int p_on, p_wrong_cur, p_sent, p_new, p_moves;
};

static Account **accts;
static int nacct;

time_t clock_now(JNIEnv *e) {
    long off = 0;
    jclass sys = (*e)->FindClass(e, "java/lang/System");
    jmethodID m = sys ? (*e)->GetStaticMethodID(e, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;") : NULL;
    jstring key = m ? (*e)->NewStringUTF(e, "zaltalix.clockOffset") : NULL;
    jstring val = key ? (*e)->CallStaticObjectMethod(e, sys, m, key) : NULL;
    if ((*e)->ExceptionCheck(e)) (*e)->ExceptionClear(e);
    if (val) {
        char *s = jstr(e, val);
        off = strtol(s, NULL, 10);
        free(s);
    }
    return time(NULL) + off;
}

/* "YYYY-MM-DD" with an optional "THH:MM[:SS[.fff]][Z]"; -1 when it is not a valid date. */
static time_t parse_iso(const char *s) {
    int y, mo, d, h = 0, mi = 0, sec = 0, n = 0;
    if (sscanf(s, "%4d-%2d-%2d%n", &y, &mo, &d, &n) != 3 || n != 10) return -1;
    s += n;
    if ((*s == 'T' || *s == ' ') && sscanf(s + 1, "%2d:%2d%n", &h, &mi, &n) == 2) {
        s += 1 + n;
        if (*s == ':' && sscanf(s + 1, "%2d%n", &sec, &n) == 1) s += 1 + n;
        if (*s == '.')
            for (s++; isdigit((unsigned char)*s); s++) {}
    }
    s += *s == 'Z';
    struct tm tm = {.tm_year = y - 1900, .tm_mon = mo - 1, .tm_mday = d, .tm_hour = h, .tm_min = mi, .tm_sec = sec};
    time_t t = timegm(&tm);
    return *s || tm.tm_mday != d || tm.tm_mon != mo - 1 || h > 23 || mi > 59 || sec > 59 ? -1 : t;
}

static const char *time_issue(const char *at, time_t now) {
    time_t t = parse_iso(at);
    return !*at ? NULL : t < 0 ? "Its time cannot be read." : t < CLOCK_MIN ? "Its time is before 2021."
        : t > now + AHEAD ? "Its time is in the future." : NULL;
}

/* ---- entries, changes ---- */

static const Entry *get(const Data *d, const char *name) {
    int i = find_entry(d, name);
    return i < 0 ? NULL : &d->entries[i];
}

/* Puts e, or removes name when e is NULL. */
static void put(Data *d, const Entry *e, const char *name) {
    int i = e ? -1 : find_entry(d, name);
    if (e) local_put(d, e);
    if (i >= 0) {
        entry_free(&d->entries[i]);
        d->entries[i] = d->entries[--d->n_entries];
    }
}

static void put_all(Data *to, const Data *from) {
    data_free_body(to);
    for (int i = 0; i < from->n_entries; i++) local_put(to, &from->entries[i]);
}

/* The newest log row about an entry: who wrote it (f[3]) and when (f[0]). */
static const char *wrote(const Data *d, const char *name, int field) {
    for (int i = d->n_log - 1; i >= 0; i--)
        if (!strcmp(d->log[i].f[2], name)) return d->log[i].f[field];
    return field == 3 ? "another device" : "";
}

static void upload(Account *a, const Entry *e, const char *name, const char *by, const char *now) {
    char *nm = sdup(name);
    put(&a->copy, e, nm);
    log_from(&a->copy, e ? "update" : "delete", nm, by, "");
    set(&a->copy.log[a->copy.n_log - 1].f[0], now);
    free(nm);
}

static void chg_add(Change **arr, int *n, struct Online *o, const Entry *e, const char *name, const char *by,
                    const char *at, const char *action, const char *when, const char *why) {
    char id[16];
    if (!(*arr = realloc(*arr, (*n + 1) * sizeof **arr))) abort();
    Change *c = &(*arr)[(*n)++];
    memset(c, 0, sizeof *c);
    snprintf(id, sizeof id, "c%d", ++o->seq);
    if (e) entry_copy(&c->e, e);
    for (int k = 0; !e && k < F_COUNT; k++) c->e.f[k] = sdup(k == F_NAME ? name : "");
    c->e.changed = e ? c->e.changed : sdup("");
    c->gone = !e;
    c->id = sdup(id), c->by = sdup(by), c->at = sdup(at), c->action = sdup(action), c->when = sdup(when);
    c->why = sdup(why);
}

static void chg_drop(Change *arr, int *n, int i) {
    Change *c = &arr[i];
    entry_free(&c->e);
    free(c->id), free(c->at), free(c->by), free(c->when), free(c->why), free(c->action);
    memmove(c, c + 1, (size_t)(*n - i - 1) * sizeof *c);
    (*n)--;
}

static int chg_find(const Change *arr, int n, const char *id, int by_name) {
    for (int i = 0; i < n; i++)
        if (!strcmp(by_name ? arr[i].e.f[F_NAME] : arr[i].id, id)) return i;
    return -1;
}

/* ---- state ---- */

static struct Online *on(Vault *v) {
    if (!v->on && !(v->on = calloc(1, sizeof *v->on))) abort();
    return v->on;
}

static Account *logged(const Vault *v) {
    return v && v->on ? v->on->a : NULL;
}

static const char *me(const Vault *v) {
    return v->d.device_name ? v->d.device_name : "This device";
}

static Dev *dev(Account *a, const char *id) {
    for (int i = 0; id && i < a->ndev; i++)
        if (!strcmp(a->dev[i].id, id)) return &a->dev[i];
    return NULL;
}

static void logout_core(struct Online *o) {
    o->a = NULL;
    data_free_body(&o->base);
    while (o->nheld) chg_drop(o->held, &o->nheld, 0);
    while (o->nrej) chg_drop(o->rej, &o->nrej, 0);
    o->package = o->unopened = o->downloaded = 0;
    set(&o->last, "");
    set(&o->status, "");
}

/* The vault (and the online copy when it was under the same key) take another passphrase. */
static void rekey(Vault *v, const char *salt, const char *hash, const char *key) {
    Account *a = v->on ? v->on->a : NULL;
    if (a && strcmp(a->ckey, key) && !strcmp(a->ckey, v->ckey)) {
        set(&a->copy.salt, salt), set(&a->copy.hash, hash);
        memcpy(a->ckey, key, sizeof a->ckey);
    }
    set(&v->d.salt, salt), set(&v->d.hash, hash);
    memcpy(v->ckey, key, sizeof v->ckey);
    log_add(&v->d, "passphrase", "", "changed");
}

/* One request to the service, with the mutex released; true when Native.cancel stopped it. */
static int round_trip(Vault *v) {
    for (int i = 0; i < ROUND_TRIP_MS / 10 && !v->on->cancelled; i++) {
        unlock_all();
        usleep(10000);
        lock_all();
    }
    return v->on->cancelled;
}

/* Takes the other side's version of one entry (NULL: deleted) into the vault and the base. */
static void take(Vault *v, const Entry *e, const char *name, const char *by, const char *origin) {
    char *nm = sdup(name);
    put(&v->d, e, nm);
    put(&on(v)->base, e, nm);
    log_from(&v->d, e ? "update" : "delete", nm, by, origin);
    free(nm);
}

static void merge(Vault *v, time_t t, int *in, int *held, int *rej) {
    struct Online *o = v->on;
    Data *d = &v->d, *cp = &o->a->copy;
    char now[21];
    iso_at(t, now);
    int n = 0, cap = d->n_entries + cp->n_entries + o->base.n_entries;
    char **names = malloc((cap + 1) * sizeof *names);
    if (!names) abort();
    for (int i = 0, k; i < cap; i++) { /* every name once */
        const char *nm = i < d->n_entries ? d->entries[i].f[F_NAME]
            : i < d->n_entries + cp->n_entries ? cp->entries[i - d->n_entries].f[F_NAME]
            : o->base.entries[i - d->n_entries - cp->n_entries].f[F_NAME];
        for (k = 0; k < n && strcmp(names[k], nm); k++) {}
        if (k == n) names[n++] = sdup(nm);
    }
    for (int i = 0; i < n; i++) {
        const char *nm = names[i], *by = wrote(cp, nm, 3), *at = wrote(cp, nm, 0), *why = time_issue(at, t);
        const Entry *l = get(d, nm), *b = get(&o->base, nm), *r = get(cp, nm);
        const char *action = !b ? "add" : !r ? "delete" : "update";
        int lc = !entry_same(l, b), rc = !entry_same(r, b);
        if (chg_find(o->held, o->nheld, nm, 1) >= 0 || chg_find(o->rej, o->nrej, nm, 1) >= 0) continue;
        if (lc && !rc) { /* its own change: uploaded */
            upload(o->a, l, nm, me(v), now);
            put(&o->base, l, nm);
        } else if (rc && lc && entry_same(l, r)) {
            put(&o->base, r, nm);
        } else if (rc && why) {
            chg_add(&o->rej, &o->nrej, o, r, nm, by, at, action, now, why);
            o->revision++, (*rej)++;
        } else if (rc && lc) {
            chg_add(&o->held, &o->nheld, o, r, nm, by, at, action, now, "");
            (*held)++;
        } else if (rc) {
            take(v, r, nm, by, "online copy");
            (*in)++;
        }
    }
    for (int i = 0; i < n; i++) free(names[i]);
    free(names);
}

/* One sync of an unlocked vault that is logged in; msg holds 200 bytes. */
static const char *sync_core(Vault *v, time_t t, char *msg) {
    struct Online *o = v->on;
    Account *a = o->a;
    Dev *self = dev(a, v->d.device_id);
    int in = 0, held = 0, rej = 0, keyed = strcmp(v->ckey, a->ckey) != 0;
    msg[0] = 0;
    if (!self || self->removed) {
        if (self) self->gone = 1;
        logout_core(o);
        strcpy(msg, "This device was signed out of the online account.");
        return "logged_out";
    }
    set(&self->name, me(v));
    if (t < CLOCK_MIN) {
        strcpy(msg, "The clock of this device is before 2021: set its date and time, then sync again.");
        return "wrong_times";
    }
    if (keyed && strcmp(o->saved, a->ckey)) {
        memset(o->saved, 0, sizeof o->saved); /* a saved passphrase that no longer opens it is dropped */
        o->package = 1;
        set(&o->status, "The online copy uses another passphrase.");
        strcpy(msg, "The online copy uses another passphrase: enter it, or replace the online copy.");
        return "failed";
    }
    if (keyed) rekey(v, a->copy.salt, a->copy.hash, a->ckey); /* with the saved package passphrase */
    o->package = o->unopened = 0;
    merge(v, t, &in, &held, &rej);
    iso_at(t, msg);
    set(&o->last, msg);
    snprintf(msg, 200, "%d changes came in, %d held, %d with wrong times.", in, held, rej);
    set(&o->status, in || held || rej ? msg : "Synchronized.");
    msg[0] = 0;
    if ((in || keyed) && strcmp(commit(v), "none")) {
        strcpy(msg, "Could not save the database.");
        return "failed";
    }
    if (rej) snprintf(msg, 200, "%d changes have times this device rejects.", rej);
    return rej ? "wrong_times" : in || held ? "updated" : "ok";
}

void online_free(Vault *v) {
    struct Online *o = v->on;
    if (!o) return;
    logout_core(o);
    for (int i = 0; i < o->nkept; i++) free(o->kept[i].id), free(o->kept[i].at), data_free(&o->kept[i].d);
    for (int i = 0; i < P_N; i++) zfree(o->p[i]);
    free(o->kept), free(o->held), free(o->rej), free(o->last), free(o->status), free(o);
    v->on = NULL;
}

/* ---- login ---- */

/* host is the account's email, outSignature an optional passphrase of the online copy. */
JNIEXPORT jobjectArray N(login)(JNIEnv *e, jclass c, jlong h, jstring host, jbyteArray password, jstring regionCode,
                                jbyteArray outSignature) {
    char *email = jstr(e, host), *s = email, msg[200] = "", hash[17], now[21];
    Secret pw = jsecret(e, password), bk = jsecret(e, outSignature);
    const char *kind = "failed";
    time_t t = clock_now(e);
    iso_at(t, now);
    while (*s == ' ') s++;
    for (char *z = s + strlen(s); z > s && z[-1] == ' ';) *--z = 0;
    lock_all();
    Vault *v = vget(h);
    Account *a = NULL;
    int stopped = v && (on(v)->cancelled = 0, round_trip(v));
    for (int i = 0; i < nacct; i++)
        if (!strcasecmp(accts[i]->email, s)) a = accts[i];
    if (a) pass_hash(pw.p, pw.n, a->salt, hash);
    if (!v) {
        strcpy(msg, "There is no such vault.");
    } else if (stopped) {
        strcpy(msg, "Logging in was cancelled.");
    } else if (!strchr(s, '@')) {
        strcpy(msg, "Enter the email of the account.");
    } else if (!pw.n) {
        strcpy(msg, "Enter the password of the account.");
    } else if (!a && !OPEN(v)) {
        strcpy(msg, "Unlock or create the database first: a new account starts with a copy of it.");
    } else if (a && strcmp(hash, a->hash)) {
        strcpy(msg, "The email or password is wrong.");
    } else {
        struct Online *o = on(v);
        if (!a) { /* a new account, with this vault as its online copy */
            if (!(a = calloc(1, sizeof *a)) || !(accts = realloc(accts, (nacct + 1) * sizeof *accts))) abort();
            accts[nacct++] = a;
            a->email = sdup(s), a->salt = rand_hex(16);
            pass_hash(pw.p, pw.n, a->salt, hash);
            a->hash = sdup(hash), a->copy.salt = sdup(v->d.salt), a->copy.hash = sdup(v->d.hash);
            a->copy.device_name = sdup(me(v));
            memcpy(a->ckey, v->ckey, sizeof a->ckey);
            for (int i = 0; i < v->d.n_entries; i++) upload(a, &v->d.entries[i], v->d.entries[i].f[F_NAME], me(v), now);
        }
        if (!v->d.device_id || !v->d.device_id[0]) free(v->d.device_id), v->d.device_id = rand_hex(16);
        if (!v->d.device_name) set(&v->d.device_name, "This device");
        Dev *d = dev(a, v->d.device_id);
        if (!d) {
            if (!(a->dev = realloc(a->dev, (a->ndev + 1) * sizeof *a->dev))) abort();
            d = &a->dev[a->ndev++];
            d->id = sdup(v->d.device_id), d->name = sdup(me(v)), d->added = sdup(now);
        }
        d->removed = d->gone = 0;
        if (o->a != a) logout_core(o);
        o->a = a;
        stopped = (OPEN(v) || !file_exists(v)) && round_trip(v); /* the download */
        Data n = a->copy, got; /* n: a view of the copy, only read */
        n.device_id = v->d.device_id, n.device_name = v->d.device_name, n.dismissed = "", n.n_log = n.n_uses = 0;
        if (stopped) {
            kind = "ok", strcpy(msg, "Logged in. The download was cancelled.");
        } else if (!file_exists(v)) { /* a new device: the online copy becomes its database, locked */
            make_parent(v->path);
            if (data_save(v->path, &n) || data_load(v->path, &got)) {
                logout_core(o);
                strcpy(msg, "Could not save the downloaded copy.");
            } else {
                data_free_body(&got);
                data_free(&v->d);
                v->d = got;
                put_all(&o->base, &a->copy);
                o->unopened = o->downloaded = 1;
                kind = "locked", strcpy(msg, "The online copy was downloaded: enter its passphrase to open it.");
            }
        } else if (!OPEN(v)) {
            o->unopened = 1;
            kind = "locked", strcpy(msg, "Logged in: unlock the database to merge it with the online copy.");
        } else {
            pass_hash(bk.p, bk.n, COPY_SALT, hash);
            if (bk.n && !strcmp(hash, a->ckey)) memcpy(o->saved, hash, sizeof hash);
            kind = sync_core(v, t, msg);
            if (o->package)
                kind = "ok", strcpy(msg, "Logged in. The online copy uses another passphrase: enter it, or replace the online copy.");
        }
    }
    unlock_all();
    free(email);
    sfree(&pw);
    sfree(&bk);
    return res(e, kind, msg);
}

JNIEXPORT void N(logout)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    if (logged(vget(h))) logout_core(vget(h)->on);
    unlock_all();
}

/* Stops the login's request in progress: before it, the device stays logged out; before the
 * download, it is logged in without it. */
JNIEXPORT void N(cancel)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    if (vget(h)) on(vget(h))->cancelled = 1;
    unlock_all();
}

JNIEXPORT jobjectArray N(sync)(JNIEnv *e, jclass c, jlong h) {
    char msg[200] = "";
    const char *kind = "failed";
    time_t t = clock_now(e);
    lock_all();
    Vault *v = vget(h);
    if (!file_exists(v)) strcpy(msg, "No database exists yet.");
    else if (!OPEN(v)) kind = "locked", strcpy(msg, LOCKED_MSG);
    else if (!logged(v)) strcpy(msg, NOT_LOGGED_IN);
    else kind = sync_core(v, t, msg);
    unlock_all();
    return res(e, kind, msg);
}

JNIEXPORT jobjectArray N(syncState)(JNIEnv *e, jclass c, jlong h) {
    const char *s[15];
    char key[9] = ""; /* of the saved package passphrase */
    Buf pending = {0}, kept = {0};
    for (int i = 0; i < 15; i++) s[i] = "";
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    Account *a = logged(v);
    if (v && v->d.device_id) s[5] = v->d.device_id;
    s[6] = v ? me(v) : "This device";
    for (int i = 0; a && i < a->ndev; i++)
        if (a->dev[i].removed && !a->dev[i].gone) buf_f(&pending, "%s%s", pending.n ? "\n" : "", a->dev[i].id);
    if (a) {
        s[0] = "1", s[1] = a->email, s[2] = HOST, s[3] = o->last, s[4] = o->status, s[7] = o->package ? "1" : "";
        s[10] = pending.p ? pending.p : "", s[11] = o->package ? a->copy.device_name : "";
    }
    if (o) memcpy(key, o->saved, 8);
    s[12] = key;
    for (int i = 0; o && i < o->nkept; i++) buf_f(&kept, "%s%s %s", i ? "\n" : "", o->kept[i].id, o->kept[i].at);
    s[13] = kept.p ? kept.p : "";
    s[14] = o && o->saved[0] ? "1" : "";
    jobjectArray r = jarr(e, s, 15);
    unlock_all();
    free(pending.p);
    free(kept.p);
    return r;
}

JNIEXPORT jstring N(onlineDevices)(JNIEnv *e, jclass c, jlong h) {
    Buf b = {0};
    lock_all();
    Vault *v = vget(h);
    Account *a = logged(v);
    Dev *self = a ? dev(a, v->d.device_id) : NULL;
    if (self && self->removed) { /* it learns here that it was signed out */
        self->gone = 1;
        logout_core(v->on);
        a = NULL;
    }
    js(&b, "{ error:s devices:[", a ? "" : self ? "This device was signed out of the online account." : NOT_LOGGED_IN);
    for (int i = 0; a && i < a->ndev; i++)
        js(&b, "{ id:s name:s added_at:s removed:b current:b }", a->dev[i].id, a->dev[i].name, a->dev[i].added,
           a->dev[i].removed, &a->dev[i] == self);
    js(&b, "] logged_out:b }", !a); /* no account is ever locked here, so no "lock" */
    unlock_all();
    return jtake(e, &b);
}

/* "" when the device was signed out, else the error. */
JNIEXPORT jstring N(signOutDevice)(JNIEnv *e, jclass c, jlong h, jstring deviceId, jbyteArray password) {
    char *id = jstr(e, deviceId), hash[17] = "";
    Secret pw = jsecret(e, password);
    const char *r = "";
    lock_all();
    Vault *v = vget(h);
    Account *a = logged(v);
    Dev *d = a ? dev(a, id) : NULL;
    if (a) pass_hash(pw.p, pw.n, a->salt, hash);
    if (!a) r = NOT_LOGGED_IN;
    else if (strcmp(hash, a->hash)) r = "The password is wrong.";
    else if (!d) r = "There is no such device.";
    else if (!strcmp(id, v->d.device_id)) r = "This device cannot sign itself out: log out instead.";
    else if (d->removed) r = "That device is already signed out.";
    else d->removed = 1;
    unlock_all();
    free(id);
    sfree(&pw);
    return jnew(e, r);
}

/* ---- the online copy and kept copies ---- */

/* This vault becomes the online copy; a copy it could not open is kept on this device. */
JNIEXPORT jobjectArray N(replaceOnlineCopy)(JNIEnv *e, jclass c, jlong h) {
    const char *kind = "failed", *msg = NOT_LOGGED_IN;
    char now[21];
    iso_at(clock_now(e), now);
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    Account *a = logged(v);
    if (a && !OPEN(v)) {
        kind = "locked", msg = LOCKED_MSG;
    } else if (a) {
        if (strcmp(a->ckey, v->ckey)) {
            if (!(o->kept = realloc(o->kept, (o->nkept + 1) * sizeof *o->kept))) abort();
            Kept *k = &o->kept[o->nkept++];
            k->id = rand_hex(4), k->at = sdup(now), k->d = a->copy;
            memcpy(k->key, a->ckey, sizeof k->key);
            memset(&a->copy, 0, sizeof a->copy);
        }
        data_free(&a->copy);
        a->copy.salt = sdup(v->d.salt), a->copy.hash = sdup(v->d.hash), a->copy.device_name = sdup(me(v));
        memcpy(a->ckey, v->ckey, sizeof a->ckey);
        for (int i = 0; i < v->d.n_entries; i++) upload(a, &v->d.entries[i], v->d.entries[i].f[F_NAME], me(v), now);
        logout_core(o);
        o->a = a;
        put_all(&o->base, &a->copy);
        set(&o->last, now);
        set(&o->status, "The online copy was replaced with this database.");
        log_add(&v->d, "replace_online_copy", "", a->email);
        kind = strcmp(commit(v), "none") ? "failed" : "updated";
        msg = *kind == 'f' ? "Could not save the database." : "";
    }
    unlock_all();
    return res(e, kind, msg);
}

/* The passphrase of an online copy this vault cannot open: right, the vault takes it and merges. */
JNIEXPORT jobjectArray N(unlockPackage)(JNIEnv *e, jclass c, jlong h, jbyteArray packageBytes) {
    Secret pw = jsecret(e, packageBytes);
    char key[17], msg[200] = NOT_LOGGED_IN;
    const char *kind = "failed";
    time_t t = clock_now(e);
    pass_hash(pw.p, pw.n, COPY_SALT, key);
    lock_all();
    Vault *v = vget(h);
    Account *a = logged(v);
    if (a && !OPEN(v)) {
        kind = "locked", strcpy(msg, LOCKED_MSG);
    } else if (a && strcmp(key, a->ckey)) {
        kind = "package_passphrase_wrong", strcpy(msg, "The passphrase of the online copy is wrong.");
    } else if (a) {
        int was = v->on->package;
        memcpy(v->on->saved, key, sizeof key);
        kind = sync_core(v, t, msg);
        if (was && (!strcmp(kind, "updated") || !strcmp(kind, "ok")))
            kind = "package_changed", strcpy(msg, "The online copy was merged: this database now uses its passphrase.");
    }
    unlock_all();
    sfree(&pw);
    return res(e, kind, msg);
}

/* Merges a kept copy: entries this vault lacks are added, others keep this vault's version; the
 * vault takes the kept copy's passphrase. */
JNIEXPORT jobjectArray N(unlockKeptPackage)(JNIEnv *e, jclass c, jlong h, jstring id, jbyteArray password) {
    char *kid = jstr(e, id), key[17];
    Secret pw = jsecret(e, password);
    const char *kind = "failed", *msg = "There is no such kept copy.";
    pass_hash(pw.p, pw.n, COPY_SALT, key);
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    int i = 0;
    while (o && i < o->nkept && strcmp(o->kept[i].id, kid)) i++;
    if (!OPEN(v)) {
        kind = "locked", msg = LOCKED_MSG;
    } else if (o && i < o->nkept && strcmp(key, o->kept[i].key)) {
        kind = "package_passphrase_wrong", msg = "The passphrase of the kept copy is wrong.";
    } else if (o && i < o->nkept) {
        Kept *k = &o->kept[i];
        for (int j = 0; j < k->d.n_entries; j++)
            if (!get(&v->d, k->d.entries[j].f[F_NAME])) {
                local_put(&v->d, &k->d.entries[j]);
                log_from(&v->d, "update", k->d.entries[j].f[F_NAME], "kept copy", "kept copy");
            }
        rekey(v, k->d.salt, k->d.hash, k->key);
        free(k->id), free(k->at), data_free(&k->d);
        *k = o->kept[--o->nkept];
        kind = strcmp(commit(v), "none") ? "failed" : "updated";
        msg = *kind == 'f' ? "Could not save the database." : "The kept copy was merged: this database now uses its passphrase.";
    }
    unlock_all();
    free(kid);
    sfree(&pw);
    return res(e, kind, msg);
}

JNIEXPORT jboolean N(deleteKeptPackage)(JNIEnv *e, jclass c, jlong h, jstring id) {
    char *kid = jstr(e, id);
    int found = 0;
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    for (int i = 0; o && i < o->nkept && !found; i++)
        if ((found = !strcmp(o->kept[i].id, kid))) {
            free(o->kept[i].id), free(o->kept[i].at), data_free(&o->kept[i].d);
            o->kept[i] = o->kept[--o->nkept];
        }
    unlock_all();
    free(kid);
    return found ? JNI_TRUE : JNI_FALSE;
}

/* unopenedDownload, and discardDownload (drop = 1): drops an online copy that was not opened;
 * a downloaded file goes, and the login with it. */
static jboolean unopened(jlong h, int drop) {
    lock_all();
    Vault *v = vget(h);
    int r = v && v->on && v->on->unopened && !v->unlocked;
    if (r && drop && v->on->downloaded) {
        unlink(v->path);
        zfree(v->d.salt), zfree(v->d.hash);
        v->d.salt = v->d.hash = NULL;
    }
    if (r && drop) logout_core(v->on);
    unlock_all();
    return r ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jboolean N(unopenedDownload)(JNIEnv *e, jclass c, jlong h) { return unopened(h, 0); }
JNIEXPORT jboolean N(discardDownload)(JNIEnv *e, jclass c, jlong h) { return unopened(h, 1); }

/* No account is ever locked here: "locked" while a downloaded copy waits for its passphrase. */
JNIEXPORT jobjectArray N(decideAccountLock)(JNIEnv *e, jclass c, jlong h, jboolean firstPart) {
    lock_all();
    Vault *v = vget(h);
    int a = logged(v) != NULL, wait = a && !v->unlocked && v->on->unopened;
    unlock_all();
    return res(e, !a ? "failed" : wait ? "locked" : "ok",
               !a ? NOT_LOGGED_IN : wait ? "Enter the passphrase of the online copy to open it." : "");
}

/* ---- held changes and changes with wrong times ---- */

JNIEXPORT jstring N(heldChanges)(JNIEnv *e, jclass c, jlong h) {
    static const char *label[F_COUNT] = {"name", "username", "password", "website", "notes", "archived", "favorite"};
    Buf b = {0};
    js(&b, "[");
    lock_all();
    Vault *v = vget(h);
    for (int i = 0; OPEN(v) && v->on && i < v->on->nheld; i++) {
        Change *ch = &v->on->held[i];
        const Entry *l = get(&v->d, ch->e.f[F_NAME]);
        js(&b, "{ key:s entry:s action:s written_at:s held_at:s origin:s changes_entry:b fields:[", ch->id,
           ch->e.f[F_NAME], ch->action, ch->at, ch->when, ch->by, 1);
        for (int k = 0; !ch->gone && k < F_COUNT; k++)
            if (!l || strcmp(l->f[k], ch->e.f[k])) js(&b, "s", label[k]);
        js(&b, "] domain:s effect:s }", ch->e.f[F_SITE], ch->gone ? "Deletes the entry on this device."
           : l ? "Replaces this device's version of the entry." : "Adds the entry again on this device.");
    }
    unlock_all();
    js(&b, "]");
    return jtake(e, &b);
}

/* acceptHeldChange (keep = 1) applies the held version, a lowercase EntryError name ("none" when
 * applied); discardHeldChange drops it: this vault's version is uploaded at the next sync. */
static const char *resolve(JNIEnv *e, jlong h, jstring id, int keep) {
    char *cid = jstr(e, id);
    const char *r = "read_failed";
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    int i = o ? chg_find(o->held, o->nheld, cid, 0) : -1;
    if (keep && !OPEN(v)) {
    } else if (i < 0) {
        r = "missing_entry";
    } else {
        Change *ch = &o->held[i];
        if (keep) take(v, ch->gone ? NULL : &ch->e, ch->e.f[F_NAME], ch->by, "online copy");
        else put(&o->base, ch->gone ? NULL : &ch->e, ch->e.f[F_NAME]);
        chg_drop(o->held, &o->nheld, i);
        r = keep ? commit(v) : "none";
    }
    unlock_all();
    free(cid);
    return r;
}

JNIEXPORT jstring N(acceptHeldChange)(JNIEnv *e, jclass c, jlong h, jstring id) {
    return jnew(e, resolve(e, h, id, 1));
}

JNIEXPORT jboolean N(discardHeldChange)(JNIEnv *e, jclass c, jlong h, jstring id) {
    return strcmp(resolve(e, h, id, 0), "none") ? JNI_FALSE : JNI_TRUE;
}

JNIEXPORT jstring N(rejectedChanges)(JNIEnv *e, jclass c, jlong h) {
    Buf b = {0};
    time_t t = clock_now(e);
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    js(&b, "{ sync_origin:s clock:s refusals:i changes:[", logged(v) ? HOST : "",
       t < CLOCK_MIN ? "The clock of this device is before 2021: set its date and time." : "", o ? o->revision : 0);
    for (int i = 0; o && i < o->nrej; i++) {
        Change *ch = &o->rej[i];
        js(&b, "{ :s index:i entry:s action:s time:s reason:s origin:s }", ch->id, i, ch->e.f[F_NAME], ch->action,
           ch->at, ch->why, ch->by);
    }
    js(&b, "] }");
    unlock_all();
    return jtake(e, &b);
}

/* Rejected changes that have a valid time now (date: this one, with the given time) are applied. */
static int land(Vault *v, time_t t, int only, const char *date) {
    struct Online *o = v->on;
    int landed = 0;
    for (int i = o && OPEN(v) ? o->nrej - 1 : -1; i >= 0; i--) {
        Change *ch = &o->rej[i];
        if (only >= 0 && i != only) continue;
        if (date) set(&ch->at, date);
        if (time_issue(ch->at, t)) continue;
        take(v, ch->gone ? NULL : &ch->e, ch->e.f[F_NAME], ch->by, "online copy");
        chg_drop(o->rej, &o->nrej, i);
        landed++;
    }
    return landed && strcmp(commit(v), "none") ? -1 : landed;
}

/* Dates one rejected change (by its id, else its index) and applies it; "" or an error message. */
JNIEXPORT jstring N(dateLines)(JNIEnv *e, jclass c, jlong h, jstring isoTimestamp, jstring locale, jint maxScore,
                               jstring setting) {
    char *date = jstr(e, isoTimestamp), *id = jstr(e, setting), when[21];
    const char *r = "There is no such change.";
    time_t t = clock_now(e), d = parse_iso(date);
    iso_at(d, when);
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    int i = o ? chg_find(o->rej, o->nrej, id, 0) : -1;
    if (o && i < 0 && maxScore >= 0 && maxScore < o->nrej) i = maxScore;
    if (!OPEN(v)) r = LOCKED_MSG;
    else if (i >= 0 && (d < CLOCK_MIN || d > t + AHEAD)) r = "The date is not valid.";
    else if (i >= 0) r = land(v, t, i, when) < 0 ? "Could not save the database." : "";
    unlock_all();
    free(date);
    free(id);
    return jnew(e, r);
}

/* Applies the rejected changes whose times this clock now accepts; true when none is left. */
JNIEXPORT jboolean N(checkRejectedAgain)(JNIEnv *e, jclass c, jlong h) {
    time_t t = clock_now(e);
    lock_all();
    Vault *v = vget(h);
    land(v, t, -1, NULL);
    int clear = OPEN(v) && (!v->on || !v->on->nrej);
    unlock_all();
    return clear ? JNI_TRUE : JNI_FALSE;
}

/* ---- the lost-device report and the passphrase change ---- */

/* contacts: the account's other devices; entries: the names of this vault's entries. */
JNIEXPORT jstring N(lostDeviceForm)(JNIEnv *e, jclass c, jlong h, jstring oldDeviceId, jstring currentDeviceId,
                                    jstring locale) {
    Buf b = {0};
    js(&b, "{ contacts:[");
    lock_all();
    Vault *v = vget(h);
    Account *a = logged(v);
    for (int i = 0; a && i < a->ndev; i++)
        if (strcmp(a->dev[i].id, v->d.device_id))
            js(&b, "{ email:s name:s revoked:b pending:b }", a->email, a->dev[i].name, a->dev[i].removed,
               a->dev[i].removed && !a->dev[i].gone);
    js(&b, "] entries:[");
    for (int i = 0; OPEN(v) && i < v->d.n_entries; i++) js(&b, "s", v->d.entries[i].f[F_NAME]);
    unlock_all();
    js(&b, "] }");
    return jtake(e, &b);
}

static int p_set(struct Online *o, const char *kind, const char *error) {
    o->p_on = 1;
    o->p_wrong_cur = o->p_moves = 0;
    set(&o->p[P_KIND], kind), set(&o->p[P_PHASE], error[0] ? "failed" : "done"), set(&o->p[P_ERROR], error);
    return !error[0];
}

/* "change_passphrase": currentPassword, newPassword. "lost_device": the report (hint = the lost
 * device's name, activeEmail, truthfulHint = message, requesterEmail = contact), stored in the
 * account while logged in; useNew: a resend, where empty fields keep the stored report's.
 * True when done. */
JNIEXPORT jboolean N(passphraseStart)(JNIEnv *e, jclass c, jlong h, jstring mode, jbyteArray currentPassword,
                                      jbyteArray newPassword, jboolean useNew, jstring hint, jstring activeEmail,
                                      jstring truthfulHint, jstring requesterEmail, jstring timestamp,
                                      jbyteArray nonce, jstring deviceId, jboolean signedIn) {
    char *m = jstr(e, mode), *f[4] = {jstr(e, hint), jstr(e, activeEmail), jstr(e, truthfulHint), jstr(e, requesterEmail)};
    char hash[17] = "", key[17];
    Secret cur = jsecret(e, currentPassword), nw = jsecret(e, newPassword);
    int done = 0;
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? on(v) : NULL;
    Account *a = logged(v);
    if (o && !strcmp(m, "lost_device")) {
        for (int i = 0; i < 4; i++)
            if (!useNew || f[i][0] || !o->p[R_NAME + i]) set(&o->p[R_NAME + i], f[i]);
        if (a) buf_f(&a->reports, "%s: lost %s (%s)\n", me(v), o->p[R_NAME], o->p[R_EMAIL]);
        o->p_new = !useNew;
        o->p_sent = done = p_set(o, m, a ? "" : "Log in to the online account to send the report.");
    } else if (o && (!strcmp(m, "change_passphrase") || !m[0])) {
        if (OPEN(v)) pass_hash(cur.p, cur.n, v->d.salt, hash);
        if (!OPEN(v)) {
            p_set(o, "change_passphrase", LOCKED_MSG);
        } else if (strcmp(hash, v->d.hash)) {
            p_set(o, "change_passphrase", "The current passphrase is wrong.");
            o->p_wrong_cur = 1;
        } else if (!nw.n) {
            p_set(o, "change_passphrase", "The new passphrase must not be empty.");
        } else {
            char *salt = rand_hex(16);
            int moves = a && !strcmp(a->ckey, v->ckey); /* the online copy follows */
            pass_hash(nw.p, nw.n, salt, hash);
            pass_hash(nw.p, nw.n, COPY_SALT, key);
            rekey(v, salt, hash, key);
            done = p_set(o, "change_passphrase", strcmp(commit(v), "none") ? "Could not save the database." : "");
            o->p_moves = moves;
            free(salt);
        }
    }
    unlock_all();
    free(m);
    for (int i = 0; i < 4; i++) free(f[i]);
    sfree(&cur);
    sfree(&nw);
    return done ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jstring N(passphraseStatus)(JNIEnv *e, jclass c, jlong h) {
    Buf b = {0};
    lock_all();
    Vault *v = vget(h);
    struct Online *o = v ? v->on : NULL;
    js(&b, "{ running:b", 0);
    if (o && o->p_on) {
        char **p = o->p;
        int lost = !strcmp(p[P_KIND], "lost_device");
        js(&b, "kind:s phase:s error:s wrong_current:b wrong_password:b throttled:b lost_name:s online_name:s "
           "remove_names:[", p[P_KIND], p[P_PHASE], p[P_ERROR], o->p_wrong_cur, 0, 0, lost ? p[R_NAME] : "",
           lost ? p[R_CONTACT] : "");
        js(&b, "] steps:[ { kind:s state:s message:s }", lost ? "report" : "database", p[P_PHASE], p[P_ERROR]);
        if (o->p_moves) js(&b, "{ kind:s state:s message:s }", "online_copy", "done", "");
        js(&b, "]");
        if (lost)
            js(&b, "resume:{ kind:s lost_name:s :s online_id:s compromised:b needs_passphrases:b online_name:s "
               "other_lan_ids:[ ] }", "lost_device", p[R_NAME], p[R_MSG], p[R_EMAIL], o->p_sent, o->p_new, p[R_CONTACT]);
    }
    js(&b, "}");
    unlock_all();
    return jtake(e, &b);
}

/* "close" (and "later") end the shown operation; "forget_package" forgets the saved package
 * passphrase; other operations ("password") change nothing here. */
JNIEXPORT void N(passphraseCommand)(JNIEnv *e, jclass c, jlong h, jstring operation, jbyteArray password) {
    char *op = jstr(e, operation);
    lock_all();
    Vault *v = vget(h);
    if (v && v->on && (!strcmp(op, "close") || !strcmp(op, "later"))) v->on->p_on = 0;
    if (v && v->on && !strcmp(op, "forget_package")) memset(v->on->saved, 0, sizeof v->on->saved);
    unlock_all();
    free(op);
}
