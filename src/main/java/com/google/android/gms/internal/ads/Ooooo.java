/*
 * Rebuilds an OOoOO0 from a parcel. The loop reads field headers until the end offset, takes field
 * 1 as an int and field 2 as a byte array, and skips other ids; absent fields stay 0 and null.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class Ooooo implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = unnamed.ParcelReader.readObjectEnd(parcel);
        byte[] data = null;
        int value = 0;
        while (parcel.dataPosition() < end) {
            int header = unnamed.ParcelReader.readFieldHeader(parcel);
            int fieldId = unnamed.ParcelReader.fieldId(header);
            if (fieldId == 1) {
                value = unnamed.ParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                unnamed.ParcelReader.skipField(parcel, header);
            } else {
                data = unnamed.ParcelReader.readBytes(parcel, header);
            }
        }
        unnamed.ParcelReader.checkEnd(parcel, end);
        return new OOoOO0(value, data);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Backs Parcelable.Creator.newArray; every slot starts null.
        return new OOoOO0[size];
    }
}
