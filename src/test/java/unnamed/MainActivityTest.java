/*
 * Drives MainActivity through its real view tree. texts() flattens the decor view into a list of
 * TextViews, which includes buttons and fields because they extend TextView. await runs the main
 * looper until a non-editable view shows the exact text, click climbs from that view to a
 * clickable ancestor, and type writes into the next view in the list after a label. Most tests
 * first call create with "pw". LanSyncTest reuses these helpers from its own instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltalix.android.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** MainActivity driven as a user does: typing into its fields and pressing its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(); every helper reads this activity's decor view, so start() must run first.
     */
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume so its views exist before
        // any lookup.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Rebuilt on each call because the tree changes as screens switch.
     */
    private List<TextView> texts() {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        return found;
    }

    /**
     * Pre-order: a view is added before its children, and type depends on this order to find a
     * field right after its label.
     */
    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Waits, letting the main looper and the background work run, until the text shows. */
    TextView await(String text) {
        // Up to 300 rounds of 150 ms on the looper clock, about 45 s of simulated time, plus real
        // 5 ms sleeps so background threads can post their results.
        for (int i = 0; i < 300; i++) {
            // idleFor moves the paused looper's clock forward and runs tasks that fall due,
            // delayed ones included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
            for (TextView view : texts()) {
                // Fields are skipped, so text typed into a field that equals a label is never
                // taken for that label.
                if (!(view instanceof EditText) && view.getText().toString().equals(text)) return view;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout, the error lists every shown text joined by " | " to show what was on screen.
        StringBuilder shown = new StringBuilder();
        for (TextView view : texts()) shown.append(view.getText()).append(" | ");
        throw new AssertionError("Not shown: " + text + " in " + shown);
    }

    void click(String label) {
        View target = await(label);
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        assertTrue(label, target.isClickable() && target.isEnabled());
        target.performClick();
    }

    /** Types into the field that follows its label. */
    void type(String label, String text) {
        TextView labelView = await(label);
        List<TextView> views = texts();
        // The field must be the next TextView in pre-order: a label at index 3 means the field at
        // index 4. A label that comes last throws IndexOutOfBoundsException.
        views.get(views.indexOf(labelView) + 1).setText(text);
    }

    void create() {
        type("Passphrase", "pw");
        type("Repeat the passphrase", "pw");
        click("Create");
        await("Entries");
    }

    @Test
    public void createLockAndUnlock() {
        create();
        click("Lock");
        await("Unlock the database");
        // A lock pressed by the user must not show the message used for a timeout lock.
        for (TextView view : texts()) assertNotEquals("The database was locked after a time without use.", view.getText().toString());
        type("Passphrase", "pw");
        click("Unlock");
        await("Entries");
    }

    @Test
    public void passphraseErrorsShow() {
        // Pressing Create with both fields empty gives the required-field error.
        click("Create");
        await("This field is required");
        type("Passphrase", "a");
        type("Repeat the passphrase", "b");
        click("Create");
        await("The passphrases do not match.");
        // Once the confirmation matches, the database is created with passphrase "a", so "wrong"
        // is refused later.
        type("Repeat the passphrase", "a");
        click("Create");
        click("Lock");
        type("Passphrase", "wrong");
        click("Unlock");
        await("The passphrase is wrong.");
    }

    @Test
    public void addEditAndCopyAnEntry() {
        create();
        click("New entry");
        type("Name", "Shop");
        type("Username", "ann");
        type("Password", "first");
        click("Save");
        await("Username: ann");
        click("Back");
        click("Shop");
        click("Edit");
        type("Password", "second");
        click("Save");
        click("Show the password");
        await("Password: second");
        click("Copy the password");
        await("Password copied");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click("Back");
        await("New entry");
    }

    @Test
    public void generatorShowsTheSizeErrorAndAPassword() {
        create();
        click("Generator");
        type("Size", "0");
        click("Generate");
        await("This field can't be less than 1.");
        type("Size", "12");
        click("Generate");
        await("Copy");
        TextView password = null;
        for (TextView view : texts()) {
            // Keeps the last non-field, non-button text that is 12 characters long; the test fails
            // if none is shown.
            if (view.getText().length() == 12 && !(view instanceof EditText) && !(view instanceof Button)) password = view;
        }
        assertNotNull(password);
    }

    @Test
    public void sessionTimeoutBringsBackTheUnlockScreen() {
        create();
        // Moves the system clock 6 minutes; the test expects the session to lock within that time
        // once await runs the looper.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        await("Unlock the database");
        await("The database was locked after a time without use.");
    }
}
