package app.webview;

import com.apk.webapp.MainActivity;

import lang.UnitValue;
import lang.jvm.functions.SingleArgFunction;
import lang.jvm.internal.Checks;
import lang.jvm.internal.LambdaBase;

public final class UrlLoadLambda extends LambdaBase implements SingleArgFunction {
    public final MainActivity activity;

    public UrlLoadLambda(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Checks.checkParameter(str, "data");
        // Only the first non-empty value is kept, and later calls then do nothing. An empty value
        // leaves pendingUrl empty, so a later call can still set it.
        if (this.activity.pendingUrl.length() == 0) {
            MainActivity mainActivity = this.activity;
            mainActivity.pendingUrl = str;
            mainActivity.runOnUiThread(new SpanRefreshTask(mainActivity));
        }
        return UnitValue.INSTANCE;
    }
}
