/*
 * Reads and writes a Parcel as tagged fields. Each field is a size int, then an id int, then its
 * value. The size is filled in later, when the next field starts or closeField runs. On reading,
 * skipToField walks these headers from currentOffset towards endPos, jumping by each size until it
 * reaches the wanted id. createSubParcel opens a nested reader or writer over the same Parcel.
 * Values use plain Parcel calls, so reads must follow the order of the writes.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import app.collection.LookupMap;

import java.lang.reflect.Method;

public class ParcelImpl extends ParcelWriter {
    public final Parcel parcel;
    public final int startPos;
    public final int endPos;
    /**
     * Maps each field id to the data position of its size placeholder, so that closeField can go
     * back and fill that placeholder in.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Id of the field whose size is still to be written. -1 means no field has been started.
     */
    public int pendingStart = -1;
    /**
     * While reading, this is the position of the next field header. It starts at startPos.
     */
    public int currentOffset = 0;
    public int currentFieldId = -1;
    public final String indent;

    public ParcelImpl(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap<String, Method>(),
                new LookupMap<String, Method>(), new LookupMap<String, Class>());
    }

    public ParcelImpl(Parcel parcel, int startPos, int endPos, String indent,
            LookupMap<String,Method> sReadMethods,
            LookupMap<String,Method> sWriteMethods,
            LookupMap<String,Class> sParcelableClasses) {
        super(sReadMethods,sWriteMethods,sParcelableClasses);
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        this.currentOffset = startPos;
        this.indent = indent;
    }

    @Override
    public void closeField() {
        if (pendingStart >= 0) {
            // Example: a field starts at 100 and holds its size, its id and one int value, so the
            // position here is 112. The value 12 is written at 100, and that is the same distance
            // skipToField adds to reach the next header.
            int pos = positions.get(pendingStart);
            int currentPos = parcel.dataPosition();
            parcel.setDataPosition(pos);
            parcel.writeInt(currentPos - pos);
            parcel.setDataPosition(currentPos);
        }
    }

    @Override
    public ParcelWriter createSubParcel() {
        // The child starts at the current position. It ends at endPos if no field has been skipped
        // yet, or otherwise at currentOffset, which is the header after the current field. The
        // indent grows by two spaces and the inherited lookup maps are passed along.
        return new ParcelImpl(parcel, parcel.dataPosition(),
                currentOffset == startPos ? endPos : currentOffset, indent + "  ", readMethods, writeMethods,
                parcelizerClasses);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readBytes() {
        int size = parcel.readInt();
        // A negative length marks the null array that writeBytes stores as -1.
        if (size < 0) {
            return null;
        }

        byte[] bytes = new byte[size];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean skipToField(int fieldId) {
        while (currentOffset < endPos) {
            if (currentFieldId == fieldId) {
                return true;
            }
            // Ids are compared by their decimal text. Once the current id's text sorts after the
            // wanted id's text, the search ends with false and currentOffset stays where it is.
            if (String.valueOf(currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                // We already found a higher fieldID
                return false;
            }
            parcel.setDataPosition(currentOffset);

            // This field contains the length then the field
            int size = parcel.readInt();
            currentFieldId = parcel.readInt();

            // The size counts the header as well, so this lands on the next field's header.
            currentOffset = currentOffset + size;
        }
        return currentFieldId == fieldId;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelImpl.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void startField(int fieldId) {
        // The previous field's size is filled in before this field's header is written.
        closeField();
        pendingStart = fieldId;
        positions.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0); // placeholder for size
        parcel.writeInt(fieldId);
    }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeBytes(byte[] val) {
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable p) {
        parcel.writeParcelable(p, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }
}
