// Stand-in for Play services' parcel helpers (not served): a value written after a present/absent flag.
package d.e.b.d.f.e;

import android.os.Parcel;
import android.os.Parcelable;

public final class g {

    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
