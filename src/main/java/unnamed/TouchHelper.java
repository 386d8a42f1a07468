package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** Keeps taps that another app's window covered from reaching the vault's screens. */
public final class TouchHelper {
    /** True when the event went through an overlay (obscured, even partially) and is dropped. */
    public static boolean dispatchTouch(Activity activity, MotionEvent event) {
        return (event.getFlags() & (MotionEvent.FLAG_WINDOW_IS_OBSCURED | MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED)) != 0;
    }

    /** Hides other apps' overlay windows while this one is shown, where the platform grants it. */
    public static void setupWindow(Activity activity) {
        if (Build.VERSION.SDK_INT >= 31 && activity.checkSelfPermission(Manifest.permission.HIDE_OVERLAY_WINDOWS) == PackageManager.PERMISSION_GRANTED) {
            activity.getWindow().setHideOverlayWindows(true);
        }
    }

    /**
     * The target of a credential request: the calling app with one digest per signer (every signer
     * when there are several, else the signing history, as the autofill service reads them). Its
     * origin's site counts only for a browser the signature store verifies.
     */
    public static FillInfo buildFillInfo(CallingAppInfo caller, SignatureStore store) {
        String packageName = caller.info.getPackageName();
        SigningInfo signing = caller.info.getSigningInfo();
        boolean multiple = signing != null && signing.hasMultipleSigners();
        Signature[] signers = signing == null ? new Signature[0]
                : multiple ? signing.getApkContentsSigners() : signing.getSigningCertificateHistory();
        List<byte[]> bytes = new ArrayList<>();
        List<String> certificates = new ArrayList<>();
        for (Signature signer : signers != null ? signers : new Signature[0]) {
            bytes.add(signer.toByteArray());
            certificates.add(PackageUtils.certificateDigest(signer.toByteArray()));
        }
        boolean browser = store.verify(packageName, bytes, multiple);
        Uri origin = browser && caller.info.getOrigin() != null ? Uri.parse(caller.info.getOrigin()) : null;
        return FillInfoFactory.create(packageName, origin != null ? origin.getHost() : null, null, origin != null ? origin.getScheme() : null,
                certificates, browser);
    }
}
