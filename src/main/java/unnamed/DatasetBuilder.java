/*
 * Builds one autofill Dataset for an entry. A RemoteViews row from the autofill_item layout shows
 * the entry's name and, below it, the username. Every username field id gets the username and
 * every password field id gets the password. An empty id list sets nothing for that kind of field.
 */
package unnamed;

import android.content.Context;
import android.service.autofill.Dataset;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;
import android.widget.RemoteViews;

import com.zaltalix_mobile.R;

import java.util.ArrayList;

/** One suggestion row for an entry: its name over its username, filling the username and password fields. */
public final class DatasetBuilder {
    public static Dataset build(Context context, EntryRecord entry, ArrayList<AutofillId> usernameIds, ArrayList<AutofillId> passwordIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.autofill_item);
        views.setTextViewText(R.id.autofill_title, entry.name);
        // An empty username hides the subtitle, so the row shows only the name.
        if (entry.username.isEmpty()) {
            views.setViewVisibility(R.id.autofill_subtitle, View.GONE);
        } else {
            views.setTextViewText(R.id.autofill_subtitle, entry.username);
        }
        Dataset.Builder builder = new Dataset.Builder(views);
        for (AutofillId id : usernameIds) builder.setValue(id, AutofillValue.forText(entry.username));
        for (AutofillId id : passwordIds) builder.setValue(id, AutofillValue.forText(entry.password));
        return builder.build();
    }
}
