package lang;

/**
 * Stand-in for the outside language runtime's unit value: the one result of a function that
 * returns nothing.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
