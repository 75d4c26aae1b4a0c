package lang.text;

/**
 * Stand-in for the outside language runtime's string matching.
 */
public final class TextMatching {
    private TextMatching() {
    }

    /**
     * The last argument is the mask of the arguments that the caller left at their defaults; every
     * argument is given here, so it changes nothing.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int defaults) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
