/*
 * Walks the view trees of an AssistStructure for autofill, depth-first and in child-index order,
 * so results follow window order and then child order. One walk mirrors each window into a
 * FormField tree and another stops at the first non-empty web domain. The remaining helpers read a
 * package's info across API levels and fingerprint a certificate with SHA-256.
 */
package unnamed;

import android.app.assist.AssistStructure;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillValue;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads other apps' forms (AssistStructure) and packages for the autofill service. */
public final class PackageUtils {
    /** One FormField tree per window, from its root view. */
    public static ArrayList<FormField> parseStructure(AssistStructure structure) {
        // One root per window in window order, so a list index matches its window index.
        ArrayList<FormField> roots = new ArrayList<>();
        for (int i = 0; i < structure.getWindowNodeCount(); i++) {
            roots.add(toField(structure.getWindowNodeAt(i).getRootViewNode()));
        }
        return roots;
    }

    /** An invisible node is kept without its subtree, which the field search skips anyway. */
    private static FormField toField(AssistStructure.ViewNode node) {
        boolean visible = node.getVisibility() == View.VISIBLE;
        ArrayList<FormField> children = new ArrayList<>();
        // The condition fails before the first child when the node is not visible, so an invisible
        // node gets an empty child list.
        for (int i = 0; visible && i < node.getChildCount(); i++) {
            children.add(toField(node.getChildAt(i)));
        }
        ViewStructure.HtmlInfo html = node.getHtmlInfo();
        Map<String, String> attributes = new LinkedHashMap<>();
        // HtmlInfo exists only for web content, and it or its attribute list may be null; a
        // repeated attribute name keeps its last value at its first position in the LinkedHashMap.
        if (html != null && html.getAttributes() != null) {
            for (Pair<String, String> attribute : html.getAttributes()) attributes.put(attribute.first, attribute.second);
        }
        String[] hints = node.getAutofillHints();
        AutofillValue value = node.getAutofillValue();
        // A node counts as fillable when its autofill type is not NONE; getWebScheme exists only
        // from API 28, so older devices pass null, and only a text value is carried over, so
        // toggle, list and date values become null.
        return new FormField(node.getAutofillId(), visible, node.isFocused(), node.getAutofillType() != View.AUTOFILL_TYPE_NONE,
                node.getWebDomain(), Build.VERSION.SDK_INT >= 28 ? node.getWebScheme() : null, html != null ? html.getTag() : null,
                attributes, hints != null ? Arrays.asList(hints) : null, node.getInputType(), node.getHint(), node.getIdEntry(),
                value != null && value.isText() ? value.getTextValue().toString() : null, children);
    }

    /** The first web domain named anywhere in the form, or null for a form with none. */
    public static String extractWebDomain(AssistStructure structure) {
        // The first window with a domain wins, so a domain in an earlier window hides any in later
        // ones.
        for (int i = 0; i < structure.getWindowNodeCount(); i++) {
            String domain = findWebDomain(structure.getWindowNodeAt(i).getRootViewNode());
            if (domain != null) return domain;
        }
        return null;
    }

    private static String findWebDomain(AssistStructure.ViewNode node) {
        String domain = node.getWebDomain();
        // An empty domain counts as missing, so the search goes on through the children until one
        // yields a domain; a root with an empty domain whose second child names one returns that
        // child's domain.
        for (int i = 0; (domain == null || domain.isEmpty()) && i < node.getChildCount(); i++) {
            domain = findWebDomain(node.getChildAt(i));
        }
        // Turns an empty string from the node itself into null, so callers test only for null.
        return domain == null || domain.isEmpty() ? null : domain;
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // API 33 adds the PackageInfoFlags overload and deprecates the int one; both throw
        // NameNotFoundException for an unknown package.
        if (Build.VERSION.SDK_INT >= 33) {
            return packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
        }
        return packageManager.getPackageInfo(packageName, flags);
    }

    /** SHA-256 of a signing certificate as colon-separated uppercase hex pairs (95 characters). */
    public static String certificateDigest(byte[] certificate) {
        try {
            StringBuilder builder = new StringBuilder();
            // 32 digest bytes give 32 pairs and 31 colons, hence 95 characters.
            for (byte value : MessageDigest.getInstance("SHA-256").digest(certificate)) {
                if (builder.length() > 0) builder.append(':');
                // %02X pads so 0x0A prints as 0A, and a negative Byte such as -1 prints as FF
                // because Formatter treats a Byte as unsigned for %X.
                builder.append(String.format("%02X", value));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide SHA-256, so this is not expected to run; the checked
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
