package lang.jvm.internal;

/**
 * Stand-in for the outside language runtime's base of lambda classes, which knows their arity.
 */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
