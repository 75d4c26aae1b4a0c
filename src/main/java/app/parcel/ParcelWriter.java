/*
 * Defines a parcel format of numbered fields. A writer tags each value with startField(id), and a
 * reader finds it again with skipToField(id). createSubParcel nests another such parcel inside the
 * current field. Concrete subclasses supply the storage and every read and write.
 */
package app.parcel;

import android.os.Parcelable;

import app.collection.LookupMap;

import java.lang.reflect.Method;

/**
 * Writes and reads a parcel as numbered fields. The lookup maps are shared with every sub-parcel.
 */
public abstract class ParcelWriter {
    public final LookupMap<String, Method> readMethods;
    public final LookupMap<String, Method> writeMethods;
    public final LookupMap<String, Class> parcelizerClasses;

    /**
     * Keeps the given map references rather than copies, so a sub-parcel built with the same maps
     * fills and reads the same caches.
     */
    public ParcelWriter(LookupMap<String, Method> readMethods, LookupMap<String, Method> writeMethods,
            LookupMap<String, Class> parcelizerClasses) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.parcelizerClasses = parcelizerClasses;
    }

    /**
     * In ParcelImplTest it is called once per parcel, after its last field, and a sub-parcel is
     * closed before the parcel that holds it.
     */
    public abstract void closeField();

    public abstract ParcelWriter createSubParcel();

    public abstract boolean readBoolean();

    public abstract byte[] readBytes();

    public abstract CharSequence readCharSequence();

    /**
     * ParcelImplTest expects false for an id that was never written and for ids past the last
     * field, and expects later fields to stay readable after a false answer.
     */
    public abstract boolean skipToField(int fieldId);

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void startField(int fieldId);

    public abstract void writeBoolean(boolean val);

    public abstract void writeBytes(byte[] val);

    public abstract void writeCharSequence(CharSequence val);

    public abstract void writeInt(int val);

    public abstract void writeParcelable(Parcelable p);

    public abstract void writeString(String val);
}
