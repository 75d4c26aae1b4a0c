/*
 * Checks the StringUtils helpers that build text, where a null prints as "null" and an object
 * prints its toString. A second test checks that the click action opens a file path in a viewer.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.parts.UiPart;

import com.luck.picture.lib.PictureSelectorActivity;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Test
    public void helpersBuildStringsAndPrintNullAsNull() throws Exception {
        assertEquals(60f, StringUtils.lerp(0.5f, 0.25f, 200, 10), 0.0001f);
        assertEquals("a1b2c", StringUtils.buildMessage("a", 1, "b", 2, "c").toString());
        assertEquals("xnull", StringUtils.concatPair("x", null).toString());
        assertEquals("n5m-6", StringUtils.concatIntPair("n", 5, "m", -6));
        // UiPart prints as its name, so the object contributes "header".
        assertEquals("at header!", StringUtils.concatObject("at ", new UiPart("header"), "!"));
        assertEquals("nullnullnull", StringUtils.concatObject(null, null, null));

        StringBuilder builder = StringUtils.newBuilder(">");
        // Null is appended as "null" and the empty string adds nothing, while the builder keeps
        // its ">" prefix.
        StringUtils.appendAll(builder, "a", null, "b", "");
        assertEquals(">anullb", builder.toString());
        // The value is form-encoded: a space becomes +, & becomes %26, = becomes %3D and é becomes
        // its two UTF-8 bytes. Then ";" is added and the whole builder comes back as a String.
        assertEquals(">anullba+b%26c%3D%C3%A9;", StringUtils.appendEncoded("a b&c=é", builder, ";"));

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a>\n<b/></a>"));
        parser.nextTag();
        parser.nextTag();
        assertTrue(StringUtils.appendPosition(parser, new StringBuilder(), "|").contains("@2:"));

        RecyclerView recycler = new RecyclerView(RuntimeEnvironment.getApplication());
        recycler.addView(new View(recycler.getContext()));
        recycler.addView(new View(recycler.getContext()));
        // The count is the number of child views, here two, appended after the existing prefix.
        assertEquals("items: 2", StringUtils.appendItemCount(recycler, new StringBuilder("items: ")));
    }

    @Test
    public void clickActionOpensThePath() {
        PictureSelectorActivity activity = Robolectric.buildActivity(PictureSelectorActivity.class).setup().get();
        TextView view = new TextView(activity);
        StringUtils.setClickAction(activity, "/sdcard/DCIM/a.jpg", view);
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("file:///sdcard/DCIM/a.jpg"), intent.getData());
    }
}
