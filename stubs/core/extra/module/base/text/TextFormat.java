package core.extra.module.base.text;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the outside module's text formatting: encodes a value for a URL, as UTF-8.
 */
public final class TextFormat {
    private TextFormat() {
    }

    public static String format(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
