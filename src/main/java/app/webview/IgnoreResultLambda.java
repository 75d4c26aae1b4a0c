package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One shared instance. The argument is still cast to String, so another type throws
 * ClassCastException, and the result is always Unit.
 */
public final class IgnoreResultLambda extends Lambda implements Function1 {
    public static final IgnoreResultLambda INSTANCE = new IgnoreResultLambda();

    public IgnoreResultLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        return Unit.INSTANCE;
    }
}
