package app.webview;

import lang.UnitValue;
import lang.jvm.functions.SingleArgFunction;
import lang.jvm.internal.LambdaBase;

/**
 * One shared instance. The argument is still cast to String, so another type throws
 * ClassCastException, and the result is always UnitValue.
 */
public final class IgnoreResultLambda extends LambdaBase implements SingleArgFunction {
    public static final IgnoreResultLambda INSTANCE = new IgnoreResultLambda();

    public IgnoreResultLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        return UnitValue.INSTANCE;
    }
}
