package lang.jvm.functions;

/**
 * Stand-in for the outside language runtime's function of one argument.
 */
public interface SingleArgFunction {
    Object invoke(Object arg);
}
