/*
 * Function that receives a URL string. Only while the activity's pendingUrl is still empty, it
 * stores the string there and posts SpanRefreshTask to the UI thread. Once a URL has been stored,
 * later calls return Unit and change nothing.
 */
package app.webview;

import com.apk.webapp.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UrlLoadLambda extends Lambda implements Function1 {
    public final MainActivity activity;

    public UrlLoadLambda(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        String data = (String) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        if (this.activity.pendingUrl.length() == 0) {
            MainActivity mainActivity = this.activity;
            mainActivity.pendingUrl = data;
            mainActivity.runOnUiThread(new SpanRefreshTask(mainActivity));
        }
        return Unit.INSTANCE;
    }
}
