/*
 * Stand-in for the app's native core library "zaltalix" (the real one is not available).
 * Shared declarations: the per-vault state and the helpers of vault.c used by native.c.
 * A vault is one plain text file; only a salted hash of the passphrase is kept, nothing is
 * encrypted.
 */
#ifndef ZALTALIX_H
#define ZALTALIX_H

#include <stddef.h>

/* Fields of an entry: its name, then the six fields Native.entry returns. */
enum { F_NAME, F_USER, F_PASS, F_SITE, F_NOTES, F_ARCHIVED, F_FAVORITE, F_COUNT };

typedef struct {
    char *f[F_COUNT];
    char *changed;  /* time the password was last set (ISO-8601 UTC) */
    int rolled;     /* marked rolled over since then */
} Entry;

typedef struct {
    char *entry, *site, *app, *certs;  /* certs: non-empty certificates joined with ',' */
} Use;

/* One log row: time, action, entry name, device name, origin, detail. */
typedef struct {
    char *f[6];
} LogRow;

/* Everything the vault file holds. The header part (salt .. dismissed) stays in memory while
 * locked; the body (entries, uses, log) only while unlocked. */
typedef struct {
    char *salt, *hash, *device_id, *device_name, *dismissed;
    Entry *entries;
    int n_entries;
    Use *uses;
    int n_uses;
    LogRow *log;
    int n_log;
} Data;

struct Online; /* online.c: login, sync base, held and rejected changes, kept copies */
struct Lan;    /* lan.c: local-network sync */

/* One handle. */
typedef struct {
    char *path, *lan;
    int experimental, unlocked, refusals;
    char *damaged;  /* path of a damaged file kept aside, reported once; never set yet */
    Data d;
    char ckey[17]; /* while unlocked: the passphrase hashed under COPY_SALT, names the online copies it opens */
    struct Online *on;
    struct Lan *ln;
} Vault;

typedef struct {
    char *p;
    size_t n, cap;
} Buf;

void buf_put(Buf *b, const char *s, size_t n);
void buf_s(Buf *b, const char *s);
void buf_f(Buf *b, const char *fmt, ...);
void buf_q(Buf *b, const char *s);  /* JSON string literal */
char *buf_take(Buf *b);             /* NUL-terminated result, caller frees */
void js(Buf *b, const char *spec, ...); /* JSON from a spec, see vault.c */

char *sdup(const char *s);
void zfree(char *s);  /* zeroes, then frees */
void set(char **slot, const char *s);
int blank(const char *s);
void now_iso(char out[21]);
void rand_bytes(void *p, size_t n);
unsigned rand_below(unsigned n);
char *rand_hex(int bytes);
void pass_hash(const unsigned char *pw, size_t n, const char *salt, char out[17]);

void data_free_body(Data *d);
void data_free(Data *d);
int data_load(const char *path, Data *d);  /* 0 ok, -1 no file, -2 damaged */
int data_save(const char *path, const Data *d);
int make_dirs(const char *dir);
int find_entry(const Data *d, const char *name);
void log_add(Data *d, const char *action, const char *entry, const char *detail);

/* ---- shared by native.c, online.c and lan.c (all under the one mutex of native.c) ---- */
#include <jni.h>
#include <time.h>

#define N(name) JNICALL Java_com_zaltalix_android_core_Native_##name
#define OPEN(v) ((v) && (v)->unlocked)
#define CLOCK_MIN 1609459200 /* 2021-01-01: an earlier clock refuses changes */
#define NOT_LOGGED_IN "Not logged in."
#define LOCKED_MSG "The database is locked."
#define COPY_SALT "zaltalix-online-copy"

typedef struct {
    unsigned char *p;
    size_t n;
} Secret;

void lock_all(void);
void unlock_all(void);
Vault *vget(jlong h);
int vcount(void); /* handles are 1 .. vcount(); destroyed ones give NULL */
char *jstr(JNIEnv *e, jstring s);
jstring jnew(JNIEnv *e, const char *s);
jstring jtake(JNIEnv *e, Buf *b);
jobjectArray jarr(JNIEnv *e, const char *const *v, int n);
jobjectArray res(JNIEnv *e, const char *kind, const char *msg);
Secret jsecret(JNIEnv *e, jbyteArray a);
void sfree(Secret *s);
int file_exists(const Vault *v);
void make_parent(const char *path);
const char *commit(Vault *v);

void entry_copy(Entry *to, const Entry *from);
void entry_free(Entry *e);
int entry_same(const Entry *a, const Entry *b); /* same fields; NULL = no entry */
void local_put(Data *d, const Entry *e); /* adds or replaces by name */
void log_from(Data *d, const char *action, const char *entry, const char *device, const char *origin);
void iso_at(time_t t, char out[21]);
time_t clock_now(JNIEnv *e); /* this device's clock: time(), moved by the system property zaltalix.clockOffset (s) */
void online_free(Vault *v);
void lan_free(Vault *v);

#endif
