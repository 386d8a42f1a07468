/*
 * Exports and imports the vault's entries. write turns every entry into a count-prefixed stream of
 * strings, then seals it with AES-GCM under a key stretched from the passphrase by PBKDF2. read
 * checks the header, decrypts, and feeds each entry back to the core. Both sides derive the key
 * through cipher, so the salt and nonce stored in the header are all read needs besides the
 * passphrase.
 */
package unnamed;

import com.zaltalix.android.core.Native;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A backup of the vault's entries in a file, encrypted with its own passphrase: a magic, the salt,
 * the nonce, then the AES-GCM encrypted entries. Both methods return null or the error to show.
 */
public final class BackupFile {
    private static final byte[] MAGIC = "ZLXBACKUP1".getBytes(StandardCharsets.US_ASCII);

    public static String write(SyncBridge vault, String target, byte[] passphrase) {
        try {
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(plain);
            List<String> names = vault.getEntryNames();
            // The entry count comes first so read knows how many groups of fields follow.
            out.writeInt(names.size());
            for (String name : names) {
                // read takes exactly seven strings per entry, so the string form written here must
                // have that many fields. writeUTF throws on a field over 65535 encoded bytes,
                // which comes back as the error string below.
                for (String field : SyncBridge.entryToStrings(vault.loadEntry(name))) out.writeUTF(field);
            }
            // A fresh random salt and nonce for every write, so each backup gets its own key and
            // nonce.
            byte[] salt = new byte[16];
            byte[] nonce = new byte[12];
            SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
            random.nextBytes(nonce);
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            file.write(MAGIC);
            file.write(salt);
            file.write(nonce);
            file.write(cipher(Cipher.ENCRYPT_MODE, passphrase, salt, nonce).doFinal(plain.toByteArray()));
            // The whole file is built in memory and written in one call, replacing any file
            // already at target.
            Files.write(new File(target).toPath(), file.toByteArray());
            return null;
        } catch (IOException | GeneralSecurityException e) {
            return "Could not write the backup: " + e.getMessage();
        }
    }

    /** Adds the backup's entries; an entry of the same name is replaced. */
    public static String read(SyncBridge vault, String file, byte[] passphrase) {
        byte[] data;
        try {
            data = Files.readAllBytes(new File(file).toPath());
        } catch (IOException e) {
            return "Could not read the file.";
        }
        // 28 is the 16-byte salt plus the 12-byte nonce; with the 10-byte magic, the ciphertext
        // starts at byte 38.
        int head = MAGIC.length + 28;
        if (data.length < head || !Arrays.equals(Arrays.copyOf(data, MAGIC.length), MAGIC)) return "This file is not a backup.";
        try {
            byte[] salt = Arrays.copyOfRange(data, MAGIC.length, MAGIC.length + 16);
            byte[] nonce = Arrays.copyOfRange(data, MAGIC.length + 16, head);
            // GCM verifies the tag before returning plaintext, so a wrong passphrase or an altered
            // file throws here and is reported as a wrong passphrase.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, passphrase, salt, nonce).doFinal(data, head, data.length - head);
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(plain));
            // A truncated or malformed stream throws an IOException, reported as not a backup.
            // Entries imported before any failure stay in the vault.
            for (int count = in.readInt(); count > 0; count--) {
                String[] fields = new String[7];
                for (int i = 0; i < fields.length; i++) fields[i] = in.readUTF();
                String result = Native.addEntry(vault.handle, fields);
                // On a name clash the stored entry is replaced: its current fields go in as the
                // old value and the backup's fields as the new one.
                if (result.equals("duplicate_name")) {
                    result = Native.updateEntry(vault.handle, SyncBridge.entryToStrings(vault.loadEntry(fields[0])), fields, false);
                }
                // The core answers "none" on success; any other code stops the import at this
                // entry.
                if (!result.equals("none")) return "The entry \"" + fields[0] + "\" could not be imported (" + result.toLowerCase(Locale.ROOT) + ").";
            }
            return null;
        } catch (GeneralSecurityException e) {
            return "The passphrase is wrong.";
        } catch (IOException e) {
            return "This file is not a backup.";
        }
    }

    private static Cipher cipher(int mode, byte[] passphrase, byte[] salt, byte[] nonce) throws GeneralSecurityException {
        // PBEKeySpec takes chars, so the passphrase bytes are decoded as UTF-8. The char copy is
        // wiped once the key is derived.
        char[] chars = new String(passphrase, StandardCharsets.UTF_8).toCharArray();
        // PBKDF2-HMAC-SHA256 with 20000 rounds and 256 output bits gives an AES-256 key. write and
        // read share these values, so changing them stops earlier backups from opening.
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(chars, salt, 20000, 256)).getEncoded();
        Arrays.fill(chars, '\0');
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // GCM with a 128-bit tag, so the ciphertext is 16 bytes longer than the plaintext.
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }
}
