/*
 * Checks how LayoutUtilsKt.buildCredentialRequest picks the username and password fields of a form
 * from a tree of FormField nodes. Leaf helpers build fields with an autofill id, HTML attributes,
 * autofill hints, input type, hint, id entry and text; site builds a root with a domain, https
 * scheme and focus flag around them. parse hands the roots and an optional focused id to the
 * builder, and assertIds compares the chosen username and password ids in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.autofill.AutofillId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** LayoutUtilsKt.buildCredentialRequest: which fields of a form hold the login. */
public class FormFieldsTest {
    /**
     * Input-type flag for a plain text field; the tests OR variation flags onto it.
     */
    private static final int TEXT = 0x1;

    private static FormField field(int id, Map<String, String> attrs, List<String> hints, int inputType, String hint, String idEntry,
            String text) {
        // A non-empty attrs map also sets the node's tag to input, like an HTML element; every
        // other flag stays fixed for all leaves.
        return new FormField(new AutofillId(id), true, false, true, null, null, attrs.isEmpty() ? null : "input", attrs, hints,
                inputType, hint, idEntry, text, null);
    }

    private static FormField plain(int id, String hint) {
        // A text field known only by its hint.
        return field(id, Collections.emptyMap(), null, TEXT, hint, null, null);
    }

    private static FormField site(String domain, boolean focused, FormField... children) {
        // A site root: no autofill id, the given domain with scheme https, the focus flag as given
        // and the children as its fields.
        return new FormField(null, true, focused, false, domain, "https", null, null, null, 0, null, null, null,
                new ArrayList<>(Arrays.asList(children)));
    }

    private static ParsedFields parse(Object focusedId, FormField... roots) {
        // A null focused id leaves the choice of site to the nodes' own focus flags.
        return LayoutUtilsKt.buildCredentialRequest(new ArrayList<>(Arrays.asList(roots)), focusedId);
    }

    private static void assertIds(ParsedFields parsed, List<Integer> usernames, List<Integer> passwords) {
        List<AutofillId> expectedUsernames = new ArrayList<>();
        for (int id : usernames) expectedUsernames.add(new AutofillId(id));
        List<AutofillId> expectedPasswords = new ArrayList<>();
        for (int id : passwords) expectedPasswords.add(new AutofillId(id));
        assertEquals(expectedUsernames, parsed.usernameIds);
        assertEquals(expectedPasswords, parsed.passwordIds);
    }

    @Test
    public void autofillHintsNameTheFieldsAndTheirValuesAreRead() {
        ParsedFields parsed = parse(null, site(null, false,
                field(1, Collections.emptyMap(), Arrays.asList("emailAddress"), 0, null, null, "ann@shop.example"),
                field(2, Collections.emptyMap(), Arrays.asList("password"), 0, null, null, null)));
        assertIds(parsed, Arrays.asList(1), Arrays.asList(2));
        assertEquals("ann@shop.example", parsed.username);
        // A field with no text yields an empty string rather than null.
        assertEquals("", parsed.password);
    }

    @Test
    public void htmlTypeAndAutocompleteNameTheFields() {
        // The type attribute matches without regard to case, so EMAIL marks a username.
        assertIds(parse(null, site("shop.example", false,
                field(1, Map.of("type", "EMAIL"), null, TEXT, null, null, null),
                field(2, Map.of("type", "password"), null, TEXT, null, null, "s3cret"))), Arrays.asList(1), Arrays.asList(2));
        // autocomplete names the fields even when type is text, while a hidden input is skipped
        // although it says username.
        ParsedFields parsed = parse(null, site("shop.example", false,
                field(3, Map.of("type", "text", "autocomplete", "username"), null, TEXT, null, null, null),
                field(4, Map.of("type", "text", "autocomplete", "current-password"), null, TEXT, null, null, "s3cret"),
                field(5, Map.of("type", "hidden", "autocomplete", "username"), null, TEXT, null, null, null)));
        assertIds(parsed, Arrays.asList(3), Arrays.asList(4));
        assertEquals("s3cret", parsed.password);
        // Domain and scheme come from the site root that was chosen.
        assertEquals("shop.example", parsed.domain);
        assertEquals("https", parsed.scheme);
        // autocomplete holds tokens apart by spaces.
        assertIds(parse(null, site("shop.example", false,
                field(6, Map.of("type", "text", "autocomplete", "username webauthn"), null, TEXT, null, null, null), plain(7, "Code"),
                field(8, Map.of("type", "password"), null, TEXT, null, null, null))), Arrays.asList(6), Arrays.asList(8));
    }

    @Test
    public void inputTypeNamesTheFields() {
        // The first combination is expected to be taken as a username and the other three as
        // passwords.
        assertIds(parse(null, site(null, false, field(1, Collections.emptyMap(), null, TEXT | 0x20, null, null, null),
                field(2, Collections.emptyMap(), null, TEXT | 0x80, null, null, null),
                field(3, Collections.emptyMap(), null, 0x2 | 0x10, null, null, null),
                field(4, Collections.emptyMap(), null, TEXT | 0xe0, null, null, null))), Arrays.asList(1), Arrays.asList(2, 3, 4));
    }

    @Test
    public void keywordsInHintIdOrNameNameTheFields() {
        // Login in the hint and user_email as the name attribute give usernames, and pwd_field as
        // the id entry gives a password.
        assertIds(parse(null, site(null, false, plain(1, "Your Login"),
                field(2, Collections.emptyMap(), null, TEXT, null, "pwd_field", null),
                field(3, Map.of("name", "user_email"), null, TEXT, null, null, null))), Arrays.asList(1, 3), Arrays.asList(2));
    }

    @Test
    public void searchFieldIsNeverTheUsername() {
        // Search in the hint rules the field out as a username even though it mentions users.
        assertIds(parse(null, site(null, false, plain(1, "Search users"), plain(2, "Password"))), List.of(), Arrays.asList(2));
    }

    @Test
    public void withoutUsernameTheLastUnclassifiedFieldBeforeThePasswordIsTaken() {
        // With no named username, the nearest unclassified field before the password is taken,
        // field 2 rather than 1, and Code after it is ignored; when nothing comes before the
        // password there is no username.
        assertIds(parse(null, site(null, false, plain(1, "Name"), plain(2, "Customer number"), plain(3, "Password"), plain(4, "Code"))),
                Arrays.asList(2), Arrays.asList(3));
        assertIds(parse(null, site(null, false, plain(1, "Password"), plain(2, "Code"))), List.of(), Arrays.asList(1));
    }

    @Test
    public void theFocusedSiteIsPreferredOverTheFirst() {
        // Neither root is marked focused, but the second site holds a focused field, which makes
        // that site the one chosen.
        FormField first = site("a.example", false, plain(1, "User"), plain(2, "Password"));
        FormField focusedByFlag = site("b.example", false, plain(3, "User"),
                new FormField(new AutofillId(4), true, true, true, null, null, null, null, null, TEXT, "Password", null, null, null));
        ParsedFields parsed = parse(null, first, focusedByFlag);
        assertEquals("b.example", parsed.domain);
        assertIds(parsed, Arrays.asList(3), Arrays.asList(4));

        FormField second = site("b.example", false, plain(3, "User"), plain(4, "Password"));
        // Without any focus the first site wins, while a focused id inside the second site selects
        // that site instead.
        assertEquals("a.example", parse(null, first, second).domain);
        parsed = parse(new AutofillId(3), first, second);
        assertEquals("b.example", parsed.domain);
        assertIds(parsed, Arrays.asList(3), Arrays.asList(4));
    }
}
