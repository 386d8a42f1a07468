/*
 * Shows the autofill pick or save screen for a request forwarded by the autofill service, inside a
 * secure window. The first time the view model is set up, an intent with a SAVE key takes and
 * removes the matching pending save and opens the save flow. An intent without that key instead
 * rebuilds the fill target from its extras and starts the view model in PICK mode. Each start
 * checks the session for expiry before reloading data, and each interaction stamps the session's
 * last interaction time.
 */
package com.zaltalix.android.autofill;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import java.util.List;

import unnamed.ArrayUtil;
import unnamed.AutofillActivityDelegate;
import unnamed.AutofillContent;
import unnamed.AutofillMode;
import unnamed.AutofillViewModel;
import unnamed.BaseActivity;
import unnamed.ClassReferences;
import unnamed.ComposableLambda;
import unnamed.ComposeHost;
import unnamed.DecorViewHelper;
import unnamed.EmptyImmutableList;
import unnamed.FillInfo;
import unnamed.FillInfoFactory;
import unnamed.PendingSave;
import unnamed.PendingSaves;
import unnamed.ScreenProtection;
import unnamed.SessionManager;
import unnamed.TimeSource;
import unnamed.TouchHelper;
import unnamed.ViewModelLazy;

public final class AutofillActivity extends BaseActivity {
    public final ViewModelLazy viewModel = new ViewModelLazy(ClassReferences.of(AutofillViewModel.class),
            new AutofillActivityDelegate(this, (byte) 1),
            new AutofillActivityDelegate(this, (byte) 0),
            new AutofillActivityDelegate(this, (byte) 2));

    public final AutofillViewModel getViewModel() {
        return (AutofillViewModel) viewModel.getValue();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return TouchHelper.dispatchTouch(this, event) || super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE (8192), as in the main activity, keeps credentials out of screenshots.
        getWindow().setFlags(8192, 8192);
        DecorViewHelper.applyInsets(getWindow().getDecorView());
        TouchHelper.setupWindow(this);
        ScreenProtection.apply(this);
        // Start or save runs only while the view model is not yet initialized, so a recreated
        // activity whose view model already holds state does not repeat them.
        if (!getViewModel().isInitialized) {
            // The SAVE extra carries the random key under which the service parked a pending save.
            String stringExtra = getIntent().getStringExtra("com.zaltalix.android.autofill.SAVE");
            if (stringExtra == null) {
                AutofillViewModel viewModel = getViewModel();
                Intent intent = getIntent();
                intent.getClass();
                String packageExtra = intent.getStringExtra("com.zaltalix.android.autofill.PACKAGE");
                // A missing package extra becomes an empty string, while domain and title may stay
                // null.
                String packageName = packageExtra == null ? "" : packageExtra;
                String domain = intent.getStringExtra("com.zaltalix.android.autofill.DOMAIN");
                String title = intent.getStringExtra("com.zaltalix.android.autofill.TITLE");
                boolean browser = intent.getBooleanExtra("com.zaltalix.android.autofill.BROWSER", false);
                String[] certificateExtra = intent.getStringArrayExtra("com.zaltalix.android.autofill.CERTIFICATES");
                List certificateList = certificateExtra != null ? ArrayUtil.toList(certificateExtra) : null;
                // A missing certificate array becomes an empty list, so FillInfoFactory never gets
                // null certificates.
                List certificates = certificateList == null ? EmptyImmutableList.INSTANCE : certificateList;
                FillInfo info = FillInfoFactory.create(packageName, domain, title,
                        intent.getStringExtra("com.zaltalix.android.autofill.SCHEME"), certificates, browser);
                viewModel.start(AutofillMode.PICK, info);
            } else {
                // Expired entries are purged before the lookup, and remove makes each pending save
                // usable only once.
                PendingSaves.purgeExpired();
                PendingSave pendingSave = (PendingSave) PendingSaves.entries.remove(stringExtra);
                // An expired or already used key shows a long toast and finishes before any
                // content is set.
                if (pendingSave == null) {
                    Toast.makeText(this, "ZaltaLix no longer has this login. Submit it again to save it.", 1).show();
                    finish();
                    return;
                }
                getViewModel().saveEntry(pendingSave.password, pendingSave.info, pendingSave.username);
            }
        }
        ComposeHost.setContent(this, new ComposableLambda(-1886736088, true, new AutofillContent(this, (byte) 0)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        AutofillViewModel viewModel = getViewModel();
        // Expiry is checked before loadData so data is not loaded for a session that has just
        // ended.
        viewModel.sessionManager.checkExpired();
        viewModel.loadData();
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        SessionManager sessionManager = getViewModel().sessionManager;
        sessionManager.lastInteractionMillis = ((Number) TimeSource.clock.now()).longValue();
    }
}
