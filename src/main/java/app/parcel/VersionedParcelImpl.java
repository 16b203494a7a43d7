/*
 * Stores VersionedParcel fields in an Android Parcel, each as a header of byte size and field id
 * followed by its data. setOutputField opens a field, first closing the previous one by
 * back-patching its size, and the last field needs its own closeField. readField hops from header
 * to header by the stored sizes until it finds the wanted id. Sub-parcels share the same Parcel
 * and caches but read within a narrower span.
 */
package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class VersionedParcelImpl extends VersionedParcel {
   public final String mPrefix;
   /**
    * Start and end of the byte span this instance reads fields from.
    */
   public final int mOffset;
   public final int mEnd;
   public final Parcel mParcel;
   /**
    * Parcel position of the next field header to read; readField advances it by each field's
    * stored size.
    */
   public int mNextRead;
   /**
    * Maps each written field id to the position of its header, so closeField knows where to
    * back-patch the size.
    */
   public final SparseIntArray mPositionLookup;
   /**
    * Id of the field being written, or -1 while none is open.
    */
   public int mCurrentField;
   /**
    * Id from the last header readField read, or -1 before any has been read.
    */
   public int mFieldId;

   public VersionedParcelImpl(Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap(), new ArrayMap(), new ArrayMap());
   }

   public VersionedParcelImpl(Parcel parcel, int offset, int end, String prefix, ArrayMap<String, Method> methodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
      super(methodCache, secondMethodCache, classCache);
      this.mPositionLookup = new SparseIntArray();
      this.mCurrentField = -1;
      this.mFieldId = -1;
      this.mParcel = parcel;
      this.mOffset = offset;
      this.mEnd = end;
      this.mNextRead = offset;
      this.mPrefix = prefix;
   }

   /**
    * Writes the byte size of the currently open field back into its header.
    */
   public void closeField() {
      // Example: a header at 100 holds the size placeholder and the id, and an int payload
      // follows, so the position is 112. The value 12 is stored, which counts the 8-byte header.
      int field = this.mCurrentField;
      if (field >= 0) {
         int start = this.mPositionLookup.get(field);
         int position = this.mParcel.dataPosition();
         // Restoring the end position keeps the next write from overwriting the field.
         this.mParcel.setDataPosition(start);
         this.mParcel.writeInt(position - start);
         this.mParcel.setDataPosition(position);
      }

   }

   @Override
   public VersionedParcelImpl createSubParcel() {
      Parcel parcel = this.mParcel;
      int position = parcel.dataPosition();
      // Once a header has been read, the sub-parcel ends where the next field begins; before any
      // header has been read, it inherits this instance's end.
      int end = this.mNextRead;
      if (end == this.mOffset) {
         end = this.mEnd;
      }

      String prefix = this.mPrefix + "  ";
      return new VersionedParcelImpl(parcel, position, end, prefix, this.mReadCache, this.mWriteCache, this.mParcelizerCache);
   }

   @Override
   public boolean readBoolean() {
      return this.mParcel.readInt() != 0;
   }

   @Override
   public byte[] readByteArray() {
      Parcel parcel = this.mParcel;
      int length = parcel.readInt();
      byte[] bytes;
      if (length < 0) {
         bytes = null;
      } else {
         bytes = new byte[length];
         parcel.readByteArray(bytes);
      }

      return bytes;
   }

   @Override
   public CharSequence readCharSequence() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.mParcel);
   }

   @Override
   public int readInt() {
      return this.mParcel.readInt();
   }

   @Override
   public <T extends Parcelable> T readParcelable() {
      return this.mParcel.readParcelable(VersionedParcelImpl.class.getClassLoader());
   }

   @Override
   public String readString() {
      return this.mParcel.readString();
   }

   /**
    * Walks the field headers until the requested field id is reached.
    */
   @Override
   public boolean readField(int fieldId) {
      while(true) {
         // At the span's end no further header is read; the result only reflects the last header
         // found.
         if (this.mNextRead >= this.mEnd) {
            if (this.mFieldId == fieldId) {
               return true;
            }

            return false;
         }

         if (this.mFieldId == fieldId) {
            return true;
         }

         int currentId = this.mFieldId;
         String currentText = String.valueOf(currentId);
         String wantedText = String.valueOf(fieldId);
         // Ids are compared as decimal strings, so the scan stops once the current id sorts after
         // the wanted one. With current 9 and wanted 10 it stops, since "9" sorts after "10". The
         // initial -1 sorts before any nonnegative id.
         int value = currentText.compareTo(wantedText);
         if (value > 0) {
            break;
         }

         // Reading the size and id leaves the parcel at this field's payload, ready for the
         // following read call; adding the size moves mNextRead to the next header.
         this.mParcel.setDataPosition(this.mNextRead);
         value = this.mParcel.readInt();
         this.mFieldId = this.mParcel.readInt();
         this.mNextRead += value;
      }

      return false;
   }

   @Override
   public void writeBoolean(boolean value) {
      this.mParcel.writeInt(value ? 1 : 0);
   }

   @Override
   public void writeByteArray(byte[] bytes) {
      Parcel parcel = this.mParcel;
      if (bytes != null) {
         parcel.writeInt(bytes.length);
         parcel.writeByteArray(bytes);
      } else {
         parcel.writeInt(-1);
      }

   }

   @Override
   public void writeCharSequence(CharSequence text) {
      TextUtils.writeToParcel(text, this.mParcel, 0);
   }

   @Override
   public void setOutputField(int fieldId) {
      this.closeField();
      this.mCurrentField = fieldId;
      this.mPositionLookup.put(fieldId, this.mParcel.dataPosition());
      // Placeholder size that closeField replaces; the last field keeps 0 until closeField is
      // called.
      this.writeInt(0);
      this.writeInt(fieldId);
   }

   @Override
   public void writeInt(int value) {
      this.mParcel.writeInt(value);
   }

   @Override
   public void writeParcelable(Parcelable parcelable) {
      this.mParcel.writeParcelable(parcelable, 0);
   }

   @Override
   public void writeString(String value) {
      this.mParcel.writeString(value);
   }

   @Override
   public void writeByteArray(byte[] bytes, int offset, int len) {
      // Writes len, not the array length, so readByteArray gets back just the slice.
      if (bytes != null) {
         this.mParcel.writeInt(len);
         this.mParcel.writeByteArray(bytes, offset, len);
      } else {
         this.mParcel.writeInt(-1);
      }
   }

   @Override
   public void writeLong(long value) {
      this.mParcel.writeLong(value);
   }

   @Override
   public void writeFloat(float value) {
      this.mParcel.writeFloat(value);
   }

   @Override
   public void writeDouble(double value) {
      this.mParcel.writeDouble(value);
   }

   @Override
   public void writeStrongBinder(IBinder binder) {
      this.mParcel.writeStrongBinder(binder);
   }

   @Override
   public void writeStrongInterface(IInterface iface) {
      this.mParcel.writeStrongInterface(iface);
   }

   @Override
   public void writeBundle(Bundle bundle) {
      this.mParcel.writeBundle(bundle);
   }

   @Override
   public long readLong() {
      return this.mParcel.readLong();
   }

   @Override
   public float readFloat() {
      return this.mParcel.readFloat();
   }

   @Override
   public double readDouble() {
      return this.mParcel.readDouble();
   }

   @Override
   public IBinder readStrongBinder() {
      return this.mParcel.readStrongBinder();
   }

   @Override
   public Bundle readBundle() {
      return this.mParcel.readBundle(VersionedParcelImpl.class.getClassLoader());
   }
}
