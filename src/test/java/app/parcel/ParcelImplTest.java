/*
 * Round-trips each value type through ParcelImpl on one android.os.Parcel. A writer tags values
 * with field ids, the parcel is rewound, and a second ParcelImpl over the same parcel reads them
 * back by id. Field 6 is left out on purpose so the reader must report it missing, and field 9
 * holds a nested sub-parcel.
 */
package app.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelImplTest {
    @Test
    public void fieldsReadBackByIdAndMissingIdsAreNotFound() {
        Parcel parcel = Parcel.obtain();
        ParcelImpl writer = new ParcelImpl(parcel);
        writer.startField(1);
        writer.writeInt(42);
        writer.startField(2);
        writer.writeBoolean(true);
        writer.startField(3);
        writer.writeBytes(new byte[] {7, 8, 9});
        writer.startField(4);
        // A null array is written too, and it must read back as null rather than as an empty
        // array.
        writer.writeBytes(null);
        writer.startField(5);
        writer.writeString("text");
        writer.startField(7);
        writer.writeCharSequence("chars");
        writer.startField(8);
        writer.writeParcelable(new Rect(1, 2, 3, 4));
        writer.startField(9);
        // The sub-parcel lives inside field 9 and is closed before the outer parcel.
        ParcelWriter sub = writer.createSubParcel();
        sub.startField(1);
        sub.writeString("inner");
        sub.closeField();
        writer.closeField();

        // Rewinding is needed because writing left the parcel's position at the end of the data.
        parcel.setDataPosition(0);
        ParcelImpl reader = new ParcelImpl(parcel);
        assertTrue(reader.skipToField(1));
        assertEquals(42, reader.readInt());
        assertTrue(reader.skipToField(2));
        assertTrue(reader.readBoolean());
        assertTrue(reader.skipToField(3));
        assertArrayEquals(new byte[] {7, 8, 9}, reader.readBytes());
        assertTrue(reader.skipToField(4));
        assertNull(reader.readBytes());
        assertTrue(reader.skipToField(5));
        assertEquals("text", reader.readString());
        // A failed skip must still leave the reader able to find field 7 next.
        assertFalse(reader.skipToField(6));
        assertTrue(reader.skipToField(7));
        assertEquals("chars", reader.readCharSequence().toString());
        assertTrue(reader.skipToField(8));
        assertEquals(new Rect(1, 2, 3, 4), reader.readParcelable());
        assertTrue(reader.skipToField(9));
        ParcelWriter inner = reader.createSubParcel();
        assertTrue(inner.skipToField(1));
        assertEquals("inner", inner.readString());
        assertFalse(inner.skipToField(2));
        assertFalse(reader.skipToField(10));
        parcel.recycle();
    }
}
