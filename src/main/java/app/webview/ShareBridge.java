/*
 * Object exposed to page JavaScript. Its clickOnAndroid method opens the system share chooser with
 * the given text, sent as a plain-text ACTION_SEND intent under an empty chooser title.
 */
package app.webview;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.apk.webapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareBridge {
    public final MainActivity activity;

    public ShareBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void clickOnAndroid(String txt) {
        // A null txt is rejected with an exception before any intent is built.
        Intrinsics.checkNotNullParameter(txt, "txt");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", txt);
        intent.setType("text/plain");
        this.activity.startActivity(Intent.createChooser(intent, ""));
    }
}
