/*
 * Stand-in for the app's native core library "zaltalix" (the real one is not available).
 * Helpers: string buffers, time, randomness, the passphrase hash and the vault file.
 *
 * The vault file is plain text, one record a line, fields separated by tabs, with '\\', tab,
 * newline and carriage return escaped as \\ \t \n \r:
 *   zaltalix-vault 1
 *   K salt hash                                   (salted, iterated FNV-1a/64 of the passphrase)
 *   D device-id device-name dismissed-at
 *   E name user password website notes archived favorite password-set-at rolled-over(0/1)
 *   U entry site app certificates
 *   L time action entry device origin detail
 * It is written whole to "<file>.tmp" and renamed over the file after each change.
 */
#include "zaltalix.h"

#include <errno.h>
#include <fcntl.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

#define HEADER "zaltalix-vault 1"
#define MAX_LOG 1000 /* oldest rows are dropped past this */

void buf_put(Buf *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 64;
        while (cap < b->n + n + 1) cap *= 2;
        b->p = realloc(b->p, cap);
        if (!b->p) abort();
        b->cap = cap;
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}

void buf_s(Buf *b, const char *s) {
    buf_put(b, s ? s : "", s ? strlen(s) : 0);
}

void buf_f(Buf *b, const char *fmt, ...) {
    char tmp[256];
    va_list ap;
    va_start(ap, fmt);
    int n = vsnprintf(tmp, sizeof tmp, fmt, ap);
    va_end(ap);
    buf_put(b, tmp, n < 0 ? 0 : (size_t)n < sizeof tmp ? (size_t)n : sizeof tmp - 1);
}

void buf_q(Buf *b, const char *s) {
    buf_put(b, "\"", 1);
    for (; s && *s; s++) {
        unsigned char c = (unsigned char)*s;
        if (c == '"' || c == '\\') {
            char e[2] = {'\\', (char)c};
            buf_put(b, e, 2);
        } else if (c == '\n') {
            buf_s(b, "\\n");
        } else if (c < 0x20) {
            buf_f(b, "\\u%04x", c);
        } else {
            buf_put(b, s, 1);
        }
    }
    buf_put(b, "\"", 1);
}

/* Tokens: "key:T" a member, "T" an array item, T = s (string), b (bool), i (int), r (JSON text),
 * { or [ (opened); "}" and "]" close. Items and members are separated by ", " where needed. */
void js(Buf *b, const char *spec, ...) {
    va_list ap;
    va_start(ap, spec);
    for (const char *p = spec, *end; *p; p = end) {
        while (*p == ' ') p++;
        end = p + strcspn(p, " ");
        if (end == p) break;
        const char *colon = memchr(p, ':', (size_t)(end - p));
        char t = end[-1];
        if (colon || (t != '}' && t != ']')) {
            if (b->n && b->p[b->n - 1] != '{' && b->p[b->n - 1] != '[') buf_s(b, ", ");
        }
        if (colon) {
            char key[48];
            snprintf(key, sizeof key, "%.*s", (int)(colon - p), p);
            buf_q(b, key);
            buf_s(b, ": ");
        }
        if (t == 's') buf_q(b, va_arg(ap, const char *));
        else if (t == 'b') buf_s(b, va_arg(ap, int) ? "true" : "false");
        else if (t == 'i') buf_f(b, "%d", va_arg(ap, int));
        else if (t == 'r') buf_s(b, va_arg(ap, const char *));
        else buf_put(b, &t, 1);
    }
    va_end(ap);
}

char *buf_take(Buf *b) {
    char *p = b->p ? b->p : sdup("");
    b->p = NULL;
    b->n = b->cap = 0;
    return p;
}

char *sdup(const char *s) {
    char *p = strdup(s ? s : "");
    if (!p) abort();
    return p;
}

void zfree(char *s) {
    if (!s) return;
    memset(s, 0, strlen(s));
    free(s);
}

void set(char **slot, const char *s) {
    char *old = *slot;
    *slot = sdup(s);
    zfree(old);
}

int blank(const char *s) {
    for (; s && *s; s++)
        if (*s != ' ' && *s != '\t' && *s != '\n' && *s != '\r') return 0;
    return 1;
}

void now_iso(char out[21]) {
    iso_at(time(NULL), out);
}

void iso_at(time_t t, char out[21]) {
    struct tm tm;
    gmtime_r(&t, &tm);
    strftime(out, 21, "%Y-%m-%dT%H:%M:%SZ", &tm);
}

void rand_bytes(void *p, size_t n) {
    static uint64_t fallback;
    int fd = open("/dev/urandom", O_RDONLY | O_CLOEXEC);
    size_t got = 0;
    while (fd >= 0 && got < n) {
        ssize_t r = read(fd, (char *)p + got, n - got);
        if (r <= 0 && errno != EINTR) break;
        if (r > 0) got += (size_t)r;
    }
    if (fd >= 0) close(fd);
    if (got < n) { /* no /dev/urandom: a weak generator is still better than nothing */
        if (!fallback) fallback = (uint64_t)time(NULL) ^ ((uint64_t)getpid() << 32) ^ (uintptr_t)p;
        for (; got < n; got++) {
            fallback ^= fallback << 13;
            fallback ^= fallback >> 7;
            fallback ^= fallback << 17;
            ((unsigned char *)p)[got] = (unsigned char)fallback;
        }
    }
}

unsigned rand_below(unsigned n) {
    uint32_t r, limit = UINT32_MAX - UINT32_MAX % n;
    do rand_bytes(&r, sizeof r);
    while (r >= limit);
    return r % n;
}

char *rand_hex(int bytes) {
    unsigned char raw[64];
    char *out = malloc(2 * (size_t)bytes + 1);
    if (!out || bytes > 64) abort();
    rand_bytes(raw, (size_t)bytes);
    for (int i = 0; i < bytes; i++) sprintf(out + 2 * i, "%02x", raw[i]);
    return out;
}

void pass_hash(const unsigned char *pw, size_t n, const char *salt, char out[17]) {
    uint64_t h = 1469598103934665603ULL;
    for (int round = 0; round < 4096; round++) {
        for (const char *s = salt; *s; s++) h = (h ^ (unsigned char)*s) * 1099511628211ULL;
        for (size_t i = 0; i < n; i++) h = (h ^ pw[i]) * 1099511628211ULL;
        h = (h ^ (uint64_t)round) * 1099511628211ULL;
    }
    snprintf(out, 17, "%016llx", (unsigned long long)h);
}

void data_free_body(Data *d) {
    for (int i = 0; i < d->n_entries; i++) {
        for (int k = 0; k < F_COUNT; k++) zfree(d->entries[i].f[k]);
        zfree(d->entries[i].changed);
    }
    for (int i = 0; i < d->n_uses; i++) {
        zfree(d->uses[i].entry);
        zfree(d->uses[i].site);
        zfree(d->uses[i].app);
        zfree(d->uses[i].certs);
    }
    for (int i = 0; i < d->n_log; i++)
        for (int k = 0; k < 6; k++) zfree(d->log[i].f[k]);
    free(d->entries);
    free(d->uses);
    free(d->log);
    d->entries = NULL;
    d->uses = NULL;
    d->log = NULL;
    d->n_entries = d->n_uses = d->n_log = 0;
}

void data_free(Data *d) {
    data_free_body(d);
    zfree(d->salt);
    zfree(d->hash);
    zfree(d->device_id);
    zfree(d->device_name);
    zfree(d->dismissed);
    memset(d, 0, sizeof *d);
}

static void unescape(char *s) {
    char *o = s;
    for (; *s; s++) {
        if (*s == '\\' && s[1]) {
            s++;
            *o++ = *s == 't' ? '\t' : *s == 'n' ? '\n' : *s == 'r' ? '\r' : *s;
        } else {
            *o++ = *s;
        }
    }
    *o = 0;
}

static void escape(FILE *f, const char *s) {
    for (; s && *s; s++) {
        if (*s == '\\') fputs("\\\\", f);
        else if (*s == '\t') fputs("\\t", f);
        else if (*s == '\n') fputs("\\n", f);
        else if (*s == '\r') fputs("\\r", f);
        else fputc(*s, f);
    }
}

int data_load(const char *path, Data *d) {
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    Buf b = {0};
    char chunk[4096];
    size_t r;
    while ((r = fread(chunk, 1, sizeof chunk, f)) > 0) buf_put(&b, chunk, r);
    fclose(f);
    char *text = buf_take(&b), *line = text, *next;
    memset(d, 0, sizeof *d);
    int ok = strncmp(text, HEADER "\n", sizeof HEADER) == 0;
    for (; ok && *line; line = next) {
        next = strchr(line, '\n');
        next = next ? (*next = 0, next + 1) : line + strlen(line);
        char *v[12];
        int n = 0;
        for (char *p = line; n < 12; n++) {
            v[n] = p;
            p = strchr(p, '\t');
            if (!p) { n++; break; }
            *p++ = 0;
        }
        for (int i = 0; i < n; i++) unescape(v[i]);
        if (!strcmp(v[0], "K") && n == 3) {
            set(&d->salt, v[1]);
            set(&d->hash, v[2]);
        } else if (!strcmp(v[0], "D") && n == 4) {
            set(&d->device_id, v[1]);
            set(&d->device_name, v[2]);
            set(&d->dismissed, v[3]);
        } else if (!strcmp(v[0], "E") && n == 10) {
            d->entries = realloc(d->entries, (d->n_entries + 1) * sizeof *d->entries);
            Entry *e = &d->entries[d->n_entries++];
            for (int k = 0; k < F_COUNT; k++) e->f[k] = sdup(v[1 + k]);
            e->changed = sdup(v[8]);
            e->rolled = v[9][0] == '1';
        } else if (!strcmp(v[0], "U") && n == 5) {
            d->uses = realloc(d->uses, (d->n_uses + 1) * sizeof *d->uses);
            Use *u = &d->uses[d->n_uses++];
            u->entry = sdup(v[1]);
            u->site = sdup(v[2]);
            u->app = sdup(v[3]);
            u->certs = sdup(v[4]);
        } else if (!strcmp(v[0], "L") && n == 7) {
            d->log = realloc(d->log, (d->n_log + 1) * sizeof *d->log);
            for (int k = 0; k < 6; k++) d->log[d->n_log].f[k] = sdup(v[1 + k]);
            d->n_log++;
        } else if (line != text && line[0]) {
            ok = 0;
        }
    }
    memset(text, 0, strlen(text));
    free(text);
    if (!ok || !d->salt || !d->hash) {
        data_free(d);
        return -2;
    }
    if (!d->device_id) set(&d->device_id, "");
    if (!d->device_name) set(&d->device_name, "This device");
    if (!d->dismissed) set(&d->dismissed, "");
    return 0;
}

int data_save(const char *path, const Data *d) {
    size_t len = strlen(path);
    char *tmp = malloc(len + 5);
    if (!tmp) return -1;
    memcpy(tmp, path, len);
    memcpy(tmp + len, ".tmp", 5);
    int fd = open(tmp, O_WRONLY | O_CREAT | O_TRUNC | O_CLOEXEC, 0600);
    FILE *f = fd < 0 ? NULL : fdopen(fd, "w");
    if (!f) {
        if (fd >= 0) close(fd);
        free(tmp);
        return -1;
    }
    fputs(HEADER "\nK\t", f);
    escape(f, d->salt);
    fputc('\t', f);
    escape(f, d->hash);
    fputs("\nD\t", f);
    escape(f, d->device_id);
    fputc('\t', f);
    escape(f, d->device_name);
    fputc('\t', f);
    escape(f, d->dismissed);
    fputc('\n', f);
    for (int i = 0; i < d->n_entries; i++) {
        fputc('E', f);
        for (int k = 0; k < F_COUNT; k++) {
            fputc('\t', f);
            escape(f, d->entries[i].f[k]);
        }
        fputc('\t', f);
        escape(f, d->entries[i].changed);
        fprintf(f, "\t%d\n", d->entries[i].rolled ? 1 : 0);
    }
    for (int i = 0; i < d->n_uses; i++) {
        const char *v[4] = {d->uses[i].entry, d->uses[i].site, d->uses[i].app, d->uses[i].certs};
        fputc('U', f);
        for (int k = 0; k < 4; k++) {
            fputc('\t', f);
            escape(f, v[k]);
        }
        fputc('\n', f);
    }
    for (int i = 0; i < d->n_log; i++) {
        fputc('L', f);
        for (int k = 0; k < 6; k++) {
            fputc('\t', f);
            escape(f, d->log[i].f[k]);
        }
        fputc('\n', f);
    }
    int bad = fflush(f) != 0 || ferror(f) || fsync(fileno(f)) != 0;
    bad |= fclose(f) != 0;
    bad = bad || rename(tmp, path) != 0;
    if (bad) unlink(tmp);
    free(tmp);
    return bad ? -1 : 0;
}

int make_dirs(const char *dir) {
    char *p = sdup(dir);
    int rc = 0;
    for (char *s = p; *p && rc == 0; s++) {
        if ((*s == '/' && s != p) || *s == 0) {
            char c = *s;
            *s = 0;
            if (p[0] && mkdir(p, 0700) != 0 && errno != EEXIST) rc = -1;
            *s = c;
            if (!c) break;
        }
    }
    free(p);
    return rc;
}

int find_entry(const Data *d, const char *name) {
    for (int i = 0; i < d->n_entries; i++)
        if (!strcmp(d->entries[i].f[F_NAME], name)) return i;
    return -1;
}

void log_add(Data *d, const char *action, const char *entry, const char *detail) {
    char now[21];
    now_iso(now);
    if (d->n_log >= MAX_LOG) {
        for (int k = 0; k < 6; k++) zfree(d->log[0].f[k]);
        memmove(d->log, d->log + 1, (d->n_log - 1) * sizeof *d->log);
        d->n_log--;
    }
    d->log = realloc(d->log, (d->n_log + 1) * sizeof *d->log);
    const char *v[6] = {now, action, entry, d->device_name, "this device", detail};
    for (int k = 0; k < 6; k++) d->log[d->n_log].f[k] = sdup(v[k]);
    d->n_log++;
}

void log_from(Data *d, const char *action, const char *entry, const char *device, const char *origin) {
    log_add(d, action, entry, "");
    set(&d->log[d->n_log - 1].f[3], device);
    set(&d->log[d->n_log - 1].f[4], origin);
}

void entry_copy(Entry *to, const Entry *from) {
    for (int k = 0; k < F_COUNT; k++) to->f[k] = sdup(from->f[k]);
    to->changed = sdup(from->changed);
    to->rolled = from->rolled;
}

int entry_same(const Entry *a, const Entry *b) {
    if (!a || !b) return a == b;
    for (int k = 0; k < F_COUNT; k++)
        if (strcmp(a->f[k], b->f[k])) return 0;
    return 1;
}

void entry_free(Entry *e) {
    for (int k = 0; k < F_COUNT; k++) zfree(e->f[k]);
    zfree(e->changed);
}

void local_put(Data *d, const Entry *e) {
    int i = find_entry(d, e->f[F_NAME]);
    if (i < 0) {
        d->entries = realloc(d->entries, (d->n_entries + 1) * sizeof *d->entries);
        if (!d->entries) abort();
        i = d->n_entries++;
    } else {
        entry_free(&d->entries[i]);
    }
    entry_copy(&d->entries[i], e);
}
