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

/* One handle. Later parts (online account, local-network peer) add their state here. */
typedef struct {
    char *path, *lan;
    int experimental, unlocked, refusals;
    char *damaged;  /* path of a damaged file kept aside, reported once; never set yet */
    Data d;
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

#endif
