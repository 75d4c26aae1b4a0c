/*
 * Static helpers that join strings, numbers and objects into a String or a StringBuilder, plus one
 * arithmetic helper and one click-listener setter. The joining helpers add each object through its
 * string form, so a null argument shows up as the text null.
 */
package app.util;

import app.ui.parts.UiPart;

import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;

import core.extra.module.base.text.TextFormat;

import org.xmlpull.v1.XmlPullParser;

/**
 * Helpers for building string representations
 */
public class StringUtils {

    /**
     * Computes (percent - startValue) * endValue + startLeftOrTop. For example, percent 0.5,
     * startValue 0, endValue 200 and startLeftOrTop 10 give 0.5 * 200 + 10 = 110.
     */
    public static float lerp(float percent, float startValue, float endValue, float startLeftOrTop) {
        return (percent - startValue) * endValue + startLeftOrTop;
    }

    /**
     * Returns the builder's whole text, so anything already in the builder comes before the
     * appended value.
     */
    public static String appendItemCount(RecyclerView recycler, StringBuilder builder) {
        builder.append(recycler.A());
        return builder.toString();
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder buildMessage(String first, int firstNumber, String second, int secondNumber,
            String third) {
        return new StringBuilder().append(first).append(firstNumber).append(second).append(secondNumber)
                .append(third);
    }

    public static StringBuilder concatPair(String msg, String otherMsg) {
        return new StringBuilder().append(msg).append(otherMsg);
    }

    public static void setClickAction(PictureSelectorActivity context, String path,
            TextView textView) {
        // Creates the listener as an inner instance of the given activity, so it keeps a reference
        // to that activity along with path.
        textView.setOnClickListener(context.new c_2(path));
    }

    public static void appendAll(StringBuilder builder, String s1, String s2, String s3,
            String s4) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        builder.append(s4);
    }

    public static String concatInt(String value, int other) {
        return value + other;
    }

    public static String concatIntPair(String value, int other, String value2, int other2) {
        return value + other + value2 + other2;
    }

    public static String concatUri(String url, Uri uri) {
        return url + uri;
    }

    public static String concatObject(String value, UiPart location, String value2) {
        return value + location + value2;
    }

    public static String concatStrings(String filePath, String value) {
        return filePath + value;
    }

    public static String concatThree(String first, String b, String c) {
        return first + b + c;
    }

    /**
     * Appends the formatted value and then otherValue, and returns all the text in the builder,
     * including what it held before.
     */
    public static String appendEncoded(String value, StringBuilder builder, String otherValue) {
        builder.append(TextFormat.format(value));
        builder.append(otherValue);
        return builder.toString();
    }

    /**
     * Appends the parser's position description and then otherPosition. The returned text also
     * includes anything already in the builder.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder builder,
            String otherPosition) {
        builder.append(parser.getPositionDescription());
        builder.append(otherPosition);
        return builder.toString();
    }
}
