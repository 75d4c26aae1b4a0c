package app.ui.parts;

/**
 * A named part of the screen; it prints as its name.
 */
public class UiPart {
    public final String name;

    public UiPart(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
