// Stands in for the measurement SDK's conditional user property parcel (not served): an app's attribute set once an event fires.
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConditionalUserPropertyParcel implements Parcelable {
    public static final Creator<ConditionalUserPropertyParcel> CREATOR = new Creator<ConditionalUserPropertyParcel>() {
        @Override
        public ConditionalUserPropertyParcel createFromParcel(Parcel in) {
            return new ConditionalUserPropertyParcel(in.readString(),
                    in.readInt() != 0 ? UserAttributeParcel.CREATOR.createFromParcel(in) : null, in.readString(), in.readInt() != 0);
        }

        @Override
        public ConditionalUserPropertyParcel[] newArray(int size) {
            return new ConditionalUserPropertyParcel[size];
        }
    };

    public final String packageName;
    public final UserAttributeParcel attribute;
    public final String triggerEventName;
    public final boolean active;

    public ConditionalUserPropertyParcel(String packageName, UserAttributeParcel attribute, String triggerEventName, boolean active) {
        this.packageName = packageName;
        this.attribute = attribute;
        this.triggerEventName = triggerEventName;
        this.active = active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(dest, attribute);
        dest.writeString(triggerEventName);
        dest.writeInt(active ? 1 : 0);
    }
}
