package unnamed;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the app's small Material widgets, drawn as Android views by the composer. The last
 * int of a call is the Kotlin default mask: a set bit n means parameter n takes its default.
 * DatabaseSyncUiKt calls this class SettingsUi and some members by other names (button, spacer,
 * sectionTitle, passwordField), which hand on to the ones here.
 */
public class Widgets {
    public static final int DEFAULT_TEXT = 0xFF1C1B1F;

    static boolean isDefault(int mask, int parameter) {
        return (mask & 1 << parameter) != 0;
    }

    /** A text view at the next place, showing text in the given colour (packed Compose colour, 0 = default). */
    public static TextView text(UiComposer composer, String text, long color, float sizeSp, int style) {
        TextView view = composer.view(TextView.class);
        if (!view.getText().toString().equals(text)) {
            view.setText(text);
        }
        // Taking the high 32 bits as ARGB holds only for sRGB Compose colours; Compose packs other
        // colour spaces differently, so they show wrong here.
        view.setTextColor(color == 0 || color == ColorValues.UNSPECIFIED ? DEFAULT_TEXT : (int) (color >>> 32));
        view.setTextSize(sizeSp);
        view.setTypeface(null, style);
        return view;
    }

    public static void bodyText(String text, long color, boolean unused, UiComposer composer, int changed, int mask) {
        text(composer, text, isDefault(mask, 1) ? 0L : color, 16, Typeface.NORMAL);
    }

    public static void heading(String text, UiComposer composer, int changed) {
        text(composer, text, 0L, 20, Typeface.BOLD);
    }

    public static void progressText(String text, UiComposer composer, int changed) {
        text(composer, text, 0L, 16, Typeface.ITALIC);
    }

    public static Button button(UiComposer composer, String label, boolean enabled, Function0 onClick) {
        Button button = composer.view(Button.class);
        if (!button.getText().toString().equals(label)) {
            button.setText(label);
        }
        button.setEnabled(enabled);
        button.setOnClickListener(v -> composer.fire(onClick));
        return button;
    }

    public static void textButton(String label, Function0 onClick, UiComposer composer, int changed) {
        button(composer, label, true, onClick);
    }

    public static void primaryButton(String label, boolean enabled, Function0 onClick, UiComposer composer, int changed, int mask) {
        button(composer, label, isDefault(mask, 1) || enabled, onClick);
    }

    public static void secondaryButton(String label, boolean enabled, Function0 onClick, UiComposer composer, int changed, int mask) {
        button(composer, label, isDefault(mask, 1) || enabled, onClick);
    }

    public static void verticalSpace(int dp, UiComposer composer, int changed) {
        Space space = composer.view(Space.class);
        space.setMinimumHeight((int) (dp * space.getResources().getDisplayMetrics().density));
    }

    /** A thin rule across the container. */
    public static void divider(UiComposer composer) {
        View rule = composer.view(View.class);
        rule.setMinimumHeight(1);
        rule.setBackgroundColor(0x1F000000);
    }

    /** A block of content set apart from what surrounds it. */
    public static void section(ComposableLambda content, UiComposer composer, int changed) {
        LinearLayout layout = composer.openLayout(LinearLayout.VERTICAL);
        int padding = (int) (8 * layout.getResources().getDisplayMetrics().density);
        layout.setPadding(0, padding, 0, padding);
        content.invoke(null, composer, 6);
        composer.close();
    }

    /**
     * A labelled text field: the label, the field writing through onChange, and the error under it.
     * The field's text is set only when it differs from value, so typing keeps its cursor.
     */
    public static void textField(String value, Function1 onChange, String label, Object p3, String error, Object p5, Object p6,
            boolean secret, boolean revealed, boolean p9, boolean p10, int p11, int keyboardType, int imeAction, Function0 onImeAction,
            ComposableLambda trailing, UiComposer composer, int changed, int changed1, int mask) {
        if (!isDefault(mask, 2) && label != null) {
            text(composer, label, 0L, 12, Typeface.NORMAL);
        }
        EditText field = composer.view(EditText.class);
        Watcher watcher = field.getTag() instanceof Watcher ? (Watcher) field.getTag() : new Watcher(composer, field);
        watcher.onChange = onChange;
        if (!field.getText().toString().equals(value)) {
            watcher.silent = true;
            field.setText(value);
            field.setSelection(value.length());
            watcher.silent = false;
        }
        boolean password = !isDefault(mask, 7) && secret && !(!isDefault(mask, 8) && revealed);
        int type = !isDefault(mask, 12) && keyboardType == 8 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT;
        if (field.getInputType() != type) {
            field.setInputType(type);
        }
        int ime = isDefault(mask, 13) ? 1 : imeAction;
        field.setImeOptions(ime == 2 ? EditorInfo.IME_ACTION_GO : ime == 7 ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
        Function0 onIme = isDefault(mask, 14) ? null : onImeAction;
        field.setOnEditorActionListener((v, action, event) -> {
            composer.fire(onIme);
            return onIme != null;
        });
        if (!isDefault(mask, 15) && trailing != null) {
            trailing.invoke(composer, 6);
        }
        if (!isDefault(mask, 4) && error != null) {
            text(composer, error, Palette.errorColor, 12, Typeface.NORMAL);
        }
    }

    /** Passes the field's edits to its current onChange, then asks for a pass. */
    static final class Watcher implements TextWatcher {
        final UiComposer composer;
        Function1 onChange;
        boolean silent;

        Watcher(UiComposer composer, EditText field) {
            this.composer = composer;
            field.setTag(this);
            field.addTextChangedListener(this);
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (!silent && onChange != null) {
                onChange.invoke(text.toString());
                composer.invalidate();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // DatabaseSyncUiKt's names for the same widgets.

    public static void button(String label, boolean enabled, Function0 onClick, UiComposer composer, int changed, int mask) {
        primaryButton(label, enabled, onClick, composer, changed, mask);
    }

    public static void spacer(int dp, UiComposer composer, int changed) {
        verticalSpace(dp, composer, changed);
    }

    public static void sectionTitle(String text, UiComposer composer, int changed) {
        heading(text, composer, changed);
    }

    public static void passwordField(String value, Function1 onChange, String label, Object p3, String error, Object p5, Object p6,
            boolean secret, boolean revealed, boolean p9, boolean p10, int p11, int keyboardType, int imeAction, Function0 onImeAction,
            ComposableLambda trailing, UiComposer composer, int changed, int changed1, int mask) {
        textField(value, onChange, label, p3, error, p5, p6, secret, revealed, p9, p10, p11, keyboardType, imeAction, onImeAction, trailing,
                composer, changed, changed1, mask);
    }
}
