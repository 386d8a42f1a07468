/*
 * Stand-in for the app's native core library "zaltalix" (the real one is not available).
 * Local-network sync. The other devices are hosts this machine lacks, so every handle of this
 * process plays one device of a pretend network (host "lan-<handle>"): a handle that offers
 * (lanStart) is found by the others, the messages between them pass in memory under the one
 * mutex, and the members of a group are handles. No socket is opened.
 *
 * Offering side ("onboarding"): phase "off" | "waiting" (OFFER_SECONDS to run; devices that picked
 * its label wait to be accepted or refused) | "adding" (the accepted device enters the 6-digit code,
 * CODE_TRIES tries, then gives the passphrase). Joining side ("join"): "off" | "searching" (the
 * offering devices listed) | "confirm_key" | "waiting_for_listener" | "code" | "passphrase" |
 * "joined" | "failed".
 */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#include "zaltalix.h"

#define OFFER_SECONDS 300
#define CODE_TRIES 3
#define ABUSIVE 5 /* wrong codes in one offer that count as too many attempts */

typedef struct {
    char *id, *key, *name, *status, *time;
    int closed, wrong, accepted, coded;
    jlong from;
} Attempt;

typedef struct {
    char *id, *name, *added, *by, *result, *msg, *last; /* in Group.gone, added is the removal time */
    jlong h;
} Member;

typedef struct {
    Member *m, *gone;
    int n, ngone;
} Group; /* outlives its members' handles: a gone handle reads as offline */

struct Lan {
    int on, left, recent, code_left, wrong_code, wrong_pass, rolled, received, nat;
    char fp[17], *phase, *label, *code, *result, *jphase, *error, *changes;
    time_t until;
    jlong target; /* the offering device it joins */
    Attempt *at;
    Group *g;
};

static struct Lan *ln(Vault *v) {
    if (!v->ln) {
        struct Lan *l = calloc(1, sizeof *l);
        char *fp = rand_hex(8);
        if (!l) abort();
        memcpy(l->fp, fp, sizeof l->fp);
        free(fp);
        l->phase = sdup("off"), l->jphase = sdup("off"), l->label = sdup(""), l->code = sdup("");
        l->result = sdup(""), l->error = sdup(""), l->changes = sdup("[]");
        v->ln = l;
    }
    return v->ln;
}

static const char *id_of(Vault *v) {
    return v->d.device_id && v->d.device_id[0] ? v->d.device_id : ln(v)->fp;
}

static const char *name_of(const Vault *v) {
    return v->d.device_name ? v->d.device_name : "New device";
}

static void new_code(struct Lan *l) {
    char code[8];
    snprintf(code, sizeof code, "%06u", rand_below(1000000));
    set(&l->code, code);
    l->left = CODE_TRIES;
}

static void stop_offer(struct Lan *l, const char *result) {
    set(&l->phase, "off"), set(&l->code, ""), set(&l->result, result);
    for (int i = 0; i < l->nat; i++)
        if (!l->at[i].closed) l->at[i].closed = 1, set(&l->at[i].status, "connection closed");
}

/* The handle h when it offers; an offer that ran out of time ends here. */
static Vault *offering(jlong h, time_t t) {
    Vault *o = vget(h);
    if (!o || !o->ln || !o->ln->on || !strcmp(o->ln->phase, "off")) return NULL;
    if (t < o->ln->until) return o;
    stop_offer(o->ln, "The offer ran out of time.");
    return NULL;
}

/* The open attempt with this id, or (id NULL) the open attempt of the handle from. */
static Attempt *attempt(struct Lan *l, const char *id, jlong from) {
    for (int i = l->nat - 1; i >= 0; i--)
        if (!l->at[i].closed && (id ? !strcmp(l->at[i].id, id) : l->at[i].from == from)) return &l->at[i];
    return NULL;
}

static Attempt *attempt_add(struct Lan *l, Vault *j, jlong from, const char *status, time_t t) {
    char now[21];
    iso_at(t, now);
    if (!(l->at = realloc(l->at, (l->nat + 1) * sizeof *l->at))) abort();
    Attempt *a = &l->at[l->nat++];
    memset(a, 0, sizeof *a);
    a->id = rand_hex(4), a->key = sdup(ln(j)->fp), a->name = sdup(name_of(j)), a->status = sdup(status);
    a->time = sdup(now), a->from = from;
    return a;
}

static void join_set(struct Lan *l, const char *phase, const char *error) {
    set(&l->jphase, phase), set(&l->error, error);
    l->wrong_code = l->wrong_pass = l->rolled = 0;
}

/* Leaves the offer it was joining, if any; an offer that had accepted it waits again. */
static void join_leave(Vault *v, jlong h) {
    Vault *o = vget(ln(v)->target);
    Attempt *a = o && o->ln ? attempt(o->ln, NULL, h) : NULL;
    if (a) {
        a->closed = 1;
        set(&a->status, "cancelled");
        if (a->accepted && !strcmp(o->ln->phase, "adding")) set(&o->ln->phase, "waiting"), new_code(o->ln);
    }
    v->ln->target = 0;
}

/* Picks the offering device with this label or host, to compare the keys and wait to be accepted. */
static int select_offer(Vault *v, jlong h, const char *key, time_t t) {
    char host[32];
    for (jlong k = 1; k <= vcount(); k++) {
        Vault *o = k == h ? NULL : offering(k, t);
        snprintf(host, sizeof host, "lan-%ld", (long)k);
        if (!o || (strcmp(o->ln->label, key) && strcmp(host, key))) continue;
        join_leave(v, h);
        join_set(v->ln, "confirm_key", "");
        v->ln->target = k;
        attempt_add(o->ln, v, h, "comparing keys", t);
        return 1;
    }
    return 0;
}

static Member *member(Group *g, const char *id) {
    for (int i = 0; g && i < g->n; i++)
        if (!strcmp(g->m[i].id, id)) return &g->m[i];
    return NULL;
}

static void member_add(Group *g, Vault *v, jlong h, const char *by, const char *now) {
    Member *m = member(g, id_of(v));
    if (!m) {
        if (!(g->m = realloc(g->m, (g->n + 1) * sizeof *g->m))) abort();
        m = &g->m[g->n++];
        m->id = sdup(id_of(v)), m->name = sdup(name_of(v)), m->added = sdup(now), m->by = sdup(by);
        m->result = sdup(""), m->msg = sdup(""), m->last = sdup("");
    }
    m->h = h;
    v->ln->g = g;
}

static const char *touched(const Data *d, const char *name) {
    for (int i = d->n_log - 1; i >= 0; i--)
        if (!strcmp(d->log[i].f[2], name)) return d->log[i].f[0];
    return "";
}

/* Entries one side lacks are copied over; an entry both have but differently goes the way of the
 * side that changed it last. The names each side took go to its JSON list (ca, cb). */
static void exchange(Vault *a, Vault *b, Buf *ca, Buf *cb) {
    for (int pass = 0; pass < 2; pass++) {
        Vault *to = pass ? b : a, *from = pass ? a : b;
        for (int i = 0; i < from->d.n_entries; i++) {
            const Entry *en = &from->d.entries[i];
            const char *nm = en->f[F_NAME];
            int k = find_entry(&to->d, nm);
            if (k >= 0 && (entry_same(en, &to->d.entries[k]) || strcmp(touched(&from->d, nm), touched(&to->d, nm)) <= 0))
                continue;
            local_put(&to->d, en);
            log_from(&to->d, "update", nm, name_of(from), "local network");
            js(pass ? cb : ca, "s", nm);
        }
    }
    commit(a);
    commit(b);
}

void lan_free(Vault *v) {
    struct Lan *l = v->ln;
    if (!l) return;
    for (int i = 0; i < l->nat; i++)
        free(l->at[i].id), free(l->at[i].key), free(l->at[i].name), free(l->at[i].status), free(l->at[i].time);
    free(l->at), free(l->phase), free(l->label), free(l->code), free(l->result), free(l->jphase), free(l->error);
    free(l->changes), free(l);
    v->ln = NULL;
}

/* ---- JNI ---- */

/* Starts offering (an unlocked vault only): a new label and code. ownEmail is not used. */
JNIEXPORT jboolean N(lanStart)(JNIEnv *e, jclass c, jlong h, jstring ownEmail) {
    time_t t = clock_now(e);
    char label[8];
    lock_all();
    Vault *v = vget(h);
    int ok = OPEN(v);
    if (ok) {
        struct Lan *l = ln(v);
        snprintf(label, sizeof label, "%c%c%02u", 'A' + rand_below(26), 'A' + rand_below(26), rand_below(100));
        stop_offer(l, "");
        for (int i = 0; i < l->nat; i++)
            free(l->at[i].id), free(l->at[i].key), free(l->at[i].name), free(l->at[i].status), free(l->at[i].time);
        l->nat = l->recent = 0;
        l->on = 1, l->until = t + OFFER_SECONDS;
        set(&l->phase, "waiting"), set(&l->label, label);
        new_code(l);
    }
    unlock_all();
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* The code that the offering device shows once it accepted this device; true when right. */
JNIEXPORT jboolean N(lanJoinNewDevice)(JNIEnv *e, jclass c, jlong h, jstring phrase) {
    char *code = jstr(e, phrase), *s = code;
    int ok = 0;
    time_t t = clock_now(e);
    while (*s == ' ') s++;
    for (char *z = s + strlen(s); z > s && z[-1] == ' ';) *--z = 0;
    lock_all();
    Vault *v = vget(h), *o = v && v->ln ? offering(v->ln->target, t) : NULL;
    struct Lan *l = v ? ln(v) : NULL;
    Attempt *a = o ? attempt(o->ln, NULL, h) : NULL;
    if (!l) {
    } else if (!a || !a->accepted) {
        join_set(l, "failed", !o ? "That device no longer offers local network sync." : "The other device has not accepted this device's key.");
    } else if (file_exists(v) && !OPEN(v)) {
        join_set(l, "failed", "Unlock this device's database before joining.");
    } else {
        struct Lan *ol = o->ln;
        if (strcmp(ol->code, s)) {
            Attempt *w = attempt_add(ol, v, h, "wrong code", t);
            w->wrong = w->closed = 1;
            ol->recent++;
            join_set(l, "code", "");
            l->wrong_code = 1;
            if (--ol->left <= 0) new_code(ol), l->rolled = 1; /* the offering device shows a new code */
        } else {
            ok = a->coded = 1;
            set(&a->status, "entered the code");
            join_set(l, "passphrase", "");
        }
        l->code_left = ol->left;
    }
    unlock_all();
    free(code);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* Picks up a join again: at the device with this label or host, else where it stopped. */
JNIEXPORT void N(lanResume)(JNIEnv *e, jclass c, jlong h, jstring linkKey) {
    char *key = jstr(e, linkKey);
    time_t t = clock_now(e);
    lock_all();
    Vault *v = vget(h);
    if (v) ln(v)->on = 1;
    if (v && (!key[0] || !select_offer(v, h, key, t))) {
        Vault *o = offering(v->ln->target, t);
        Attempt *a = o ? attempt(o->ln, NULL, h) : NULL;
        join_set(v->ln, !a ? "searching" : !a->accepted ? "waiting_for_listener" : a->coded ? "passphrase" : "code", "");
    }
    unlock_all();
    free(key);
}

/* The joining device gives the passphrase of the offering device's database: right, it receives
 * the database (a new device) or exchanges entries with it, and both are members. */
JNIEXPORT void N(lanPassphrase)(JNIEnv *e, jclass c, jlong h, jbyteArray password) {
    Secret pw = jsecret(e, password);
    char hash[17] = "", now[21], msg[120];
    iso_at(clock_now(e), now);
    lock_all();
    Vault *v = vget(h), *o = v && v->ln ? vget(v->ln->target) : NULL;
    struct Lan *l = v ? ln(v) : NULL;
    Attempt *a = o && o->ln ? attempt(o->ln, NULL, h) : NULL;
    if (o && o->d.salt) pass_hash(pw.p, pw.n, o->d.salt, hash);
    if (!l || strcmp(l->jphase, "passphrase")) {
    } else if (!a || !a->coded || !o->d.salt) {
        join_set(l, "failed", "The other device is gone.");
    } else if (strcmp(hash, o->d.hash)) {
        l->wrong_pass = 1;
        set(&a->status, "wrong passphrase");
    } else {
        Data tmp = {0}, n, got;
        const Data *src = OPEN(o) ? &o->d : data_load(o->path, &tmp) == 0 ? &tmp : NULL;
        Buf mine = {0}, theirs = {0};
        js(&mine, "["), js(&theirs, "[");
        l->received = 0;
        if (!src) {
            join_set(l, "failed", "Could not read the other device's database.");
        } else if (!file_exists(v)) { /* a new device: the database arrives whole, under its own identity */
            char *id = v->d.device_id && v->d.device_id[0] ? sdup(v->d.device_id) : rand_hex(16);
            n = *src; /* a view, only read */
            n.device_id = id, n.device_name = (char *)name_of(v), n.n_log = 0;
            make_parent(v->path);
            if (data_save(v->path, &n) || data_load(v->path, &got)) {
                join_set(l, "failed", "Could not save the database.");
            } else {
                data_free(&v->d);
                v->d = got;
                v->unlocked = l->received = 1;
                pass_hash(pw.p, pw.n, COPY_SALT, v->ckey);
                log_add(&v->d, "join", "", name_of(o));
                commit(v);
                for (int i = 0; i < v->d.n_entries; i++) js(&mine, "s", v->d.entries[i].f[F_NAME]);
            }
            free(id);
        } else if (!OPEN(v)) {
            join_set(l, "failed", "Unlock this device's database before joining.");
        } else {
            exchange(v, o, &mine, &theirs);
            l->received = 1;
        }
        if (l->received) {
            Group *g = o->ln->g;
            if (!g && !(g = calloc(1, sizeof *g))) abort();
            member_add(g, o, l->target, name_of(o), now);
            member_add(g, v, h, name_of(o), now);
            a->closed = 1;
            set(&a->status, "joined");
            snprintf(msg, sizeof msg, "%s joined.", name_of(v));
            stop_offer(o->ln, msg);
            join_set(l, "joined", "");
            js(&mine, "]"), js(&theirs, "]");
            free(l->changes), l->changes = buf_take(&mine);
            free(o->ln->changes), o->ln->changes = buf_take(&theirs);
        }
        free(mine.p), free(theirs.p);
        if (src == &tmp) data_free(&tmp);
    }
    unlock_all();
    sfree(&pw);
}

/* Checks a passphrase against a member's database; the answer shows on that member. */
JNIEXPORT void N(lanMemberPassphrase)(JNIEnv *e, jclass c, jlong h, jstring memberId, jbyteArray password) {
    char *id = jstr(e, memberId), hash[17];
    Secret pw = jsecret(e, password);
    lock_all();
    Vault *v = vget(h);
    Member *m = v && v->ln ? member(v->ln->g, id) : NULL;
    Vault *w = m ? vget(m->h) : NULL;
    int ok = w && w->d.salt && (pass_hash(pw.p, pw.n, w->d.salt, hash), !strcmp(hash, w->d.hash));
    if (m) {
        set(&m->result, !w || !w->d.salt ? "unreachable" : ok ? "ok" : "wrong");
        set(&m->msg, !w || !w->d.salt ? "That device cannot be reached." : ok ? "The passphrase matches that device's database."
                                                                            : "The passphrase does not match that device's database.");
    }
    unlock_all();
    free(id);
    sfree(&pw);
}

/* Offering side: "accept" / "refuse" (arg = attempt id), "end_onboarding", "dismiss". Joining side:
 * "search", "retry", "select" (arg = label or host), "confirm" (the keys match), "cancel_join", "done". Members: "remove"
 * (arg = member id), "sync_now". */
JNIEXPORT void N(lanCommand)(JNIEnv *e, jclass c, jlong h, jstring command, jstring displayName, jstring fingerprint) {
    char *cmd = jstr(e, command), *arg = jstr(e, displayName), now[21];
    time_t t = clock_now(e);
    iso_at(t, now);
    lock_all();
    Vault *v = vget(h);
    struct Lan *l = v ? ln(v) : NULL;
    Attempt *a = l ? attempt(l, arg, 0) : NULL;
    Vault *j = a && !a->wrong ? vget(a->from) : NULL;
    if (!l) {
    } else if (!strcmp(cmd, "accept") && j && offering(h, t)) {
        a->accepted = 1;
        set(&a->status, "accepted");
        set(&l->phase, "adding");
        join_set(ln(j), "code", "");
        ln(j)->code_left = l->left;
    } else if ((!strcmp(cmd, "refuse") || !strcmp(cmd, "reject")) && a) {
        a->closed = 1;
        set(&a->status, "refused");
        if (j) join_set(ln(j), "failed", "The other device refused this device.");
    } else if (!strcmp(cmd, "confirm") && !strcmp(l->jphase, "confirm_key")) {
        Vault *o = offering(l->target, t);
        Attempt *mine = o ? attempt(o->ln, NULL, h) : NULL;
        if (mine) set(&mine->status, "waiting for acceptance");
        join_set(l, "waiting_for_listener", "");
    } else if (!strcmp(cmd, "end_onboarding")) {
        stop_offer(l, "");
    } else if (!strcmp(cmd, "dismiss")) {
        l->recent = 0;
    } else if (!strcmp(cmd, "search") || !strcmp(cmd, "retry")) {
        l->on = 1;
        join_leave(v, h);
        join_set(l, "searching", "");
    } else if (!strcmp(cmd, "select")) {
        if (!select_offer(v, h, arg, t)) join_set(l, "failed", "That device no longer offers local network sync.");
    } else if (!strcmp(cmd, "cancel_join") || !strcmp(cmd, "done")) {
        join_leave(v, h);
        join_set(l, "off", "");
        l->received = 0;
    } else if (!strcmp(cmd, "remove") && strcmp(arg, id_of(v)) && member(l->g, arg)) {
        Group *g = l->g;
        Member *m = member(g, arg);
        Vault *w = vget(m->h);
        if (w && w->ln && w->ln->g == g) w->ln->g = NULL;
        if (!(g->gone = realloc(g->gone, (g->ngone + 1) * sizeof *g->gone))) abort();
        set(&m->added, now);
        g->gone[g->ngone++] = *m;
        *m = g->m[--g->n];
    } else if (!strcmp(cmd, "sync_now") && l->g && OPEN(v)) {
        Buf mine = {0};
        js(&mine, "[");
        for (int i = 0; i < l->g->n; i++) {
            Member *m = &l->g->m[i], *self = member(l->g, id_of(v));
            Vault *w = m->h == h ? NULL : vget(m->h);
            Buf theirs = {0};
            if (!w || !w->ln || !w->ln->on || w->ln->g != l->g || !OPEN(w)) continue;
            js(&theirs, "[");
            exchange(v, w, &mine, &theirs);
            js(&theirs, "]");
            free(w->ln->changes), w->ln->changes = buf_take(&theirs);
            set(&m->last, now);
            if (self) set(&self->last, now);
        }
        js(&mine, "]");
        free(l->changes), l->changes = buf_take(&mine);
    }
    unlock_all();
    free(cmd);
    free(arg);
}

/* Stops it: no offer, no join, not running; the group stays. */
JNIEXPORT void N(lanDisable)(JNIEnv *e, jclass c, jlong h) {
    lock_all();
    Vault *v = vget(h);
    if (v && v->ln) {
        stop_offer(v->ln, "");
        join_leave(v, h);
        join_set(v->ln, "off", "");
        v->ln->on = 0;
    }
    unlock_all();
}

static void peer(Buf *b, const char *key, const Attempt *a) {
    char spec[96];
    snprintf(spec, sizeof spec, "%s{ id:s key:s name:s platform:i status:s time:s closed:b }", key);
    js(b, spec, a->id, a->key, a->name, 3, a->status, a->time, a->closed);
}

JNIEXPORT jstring N(lanStatus)(JNIEnv *e, jclass c, jlong h) {
    Buf b = {0};
    char host[32];
    time_t t = clock_now(e);
    lock_all();
    Vault *v = vget(h);
    struct Lan *l = v ? v->ln : NULL;
    if (!l || !l->on) {
        unlock_all();
        return jnew(e, "{\"running\": false}");
    }
    offering(h, t);
    js(&b, "{ running:b membership:s device_id:s name:s fingerprint:s lockout:b lockout_summary:s unseen_alerts:i "
       "error:s members:[", 1, l->g ? "member" : "", id_of(v), name_of(v), l->fp, 0, "", 0, "");
    for (int i = 0; l->g && i < l->g->n; i++) {
        Member *m = &l->g->m[i];
        Vault *w = vget(m->h);
        snprintf(host, sizeof host, "lan-%ld", (long)m->h);
        js(&b, "{ :s name:s platform:i fingerprint:s self:b online:b address:s other_passphrase:b last_sync:s "
           "passphrase_result:s passphrase_message:s online_device:s clock_message:s added_at:s added_by_name:s }",
           m->id, w ? name_of(w) : m->name, 3, w && w->ln ? w->ln->fp : "", m->h == h, w && w->ln && w->ln->on,
           w ? host : "", w && w->d.hash && v->d.hash && strcmp(w->d.hash, v->d.hash), m->last, m->result, m->msg,
           "", "", m->added, m->by);
    }
    js(&b, "] removed:[");
    for (int i = 0; l->g && i < l->g->ngone; i++)
        js(&b, "{ :s name:s removed_at:s }", l->g->gone[i].id, l->g->gone[i].name, l->g->gone[i].added);
    int off = !strcmp(l->phase, "off");
    Attempt *cur = NULL;
    for (int i = 0; i < l->nat; i++)
        if (l->at[i].accepted && !l->at[i].closed) cur = &l->at[i];
    js(&b, "] onboarding:{ phase:s label:s seconds_left:i offers:[", l->phase, off ? "" : l->label,
       off ? 0 : (int)(l->until - t));
    for (int i = 0; i < l->nat; i++)
        if (!l->at[i].closed && !l->at[i].accepted) peer(&b, "", &l->at[i]);
    js(&b, "]");
    if (cur) peer(&b, "joiner:", cur);
    else js(&b, "joiner:r", "null");
    js(&b, "code:s attempts_left:i abusive:b recent_attempts:i other_attempts:[", cur && !cur->coded ? l->code : "",
       off ? 0 : l->left, l->recent >= ABUSIVE, l->recent);
    for (int i = 0; i < l->nat; i++)
        if (l->at[i].wrong) peer(&b, "", &l->at[i]);
    Vault *o = vget(l->target);
    js(&b, "] ignored:i result:s } join:{ phase:s listeners:[", 0, l->result, l->jphase);
    for (jlong k = 1; !strcmp(l->jphase, "searching") && k <= vcount(); k++) {
        Vault *x = k == h ? NULL : offering(k, t);
        snprintf(host, sizeof host, "lan-%ld", (long)k);
        if (x) js(&b, "{ label:s host:s gone:b }", x->ln->label, host, 0);
    }
    js(&b, "] listener_name:s listener_fingerprint:s wrong_passphrase:b code_attempts_left:i wrong_code:b rolled:b "
       "error:s warning:b received_database:b } log:[ ] alerts:[ ] changes:r }", o ? name_of(o) : "",
       o && o->ln ? o->ln->fp : "", l->wrong_pass, l->code_left, l->wrong_code, l->rolled, l->error, 0, l->received,
       l->changes);
    unlock_all();
    return jtake(e, &b);
}
