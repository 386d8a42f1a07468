package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Lowercase words that tell login fields from the rest of a form. */
public final class FormConstants {
    /** HTML input types that never hold a login. */
    public static final List<String> ignoredInputTypes = Arrays.asList("hidden", "submit", "button", "reset", "image", "checkbox",
            "radio", "file", "range", "color", "date", "time", "search");
    /** Autofill hint and autocomplete tokens, with "-" removed, that name a username. */
    public static final Set<String> usernameHints = new HashSet<>(Arrays.asList("username", "newusername", "email", "emailaddress",
            "phone", "phonenumber", "tel", "telnational"));
    /** Parts of a field's hint, id or name that mark a password. */
    public static final List<String> passwordKeywords = Arrays.asList("pass", "pwd", "kennwort", "contraseña", "senha", "пароль");
    /** Parts of a field's hint, id or name that mark a username. */
    public static final List<String> usernameKeywords = Arrays.asList("user", "login", "logon", "mail", "account", "phone",
            "benutzer", "usuario", "utilisateur", "identifiant");
}
