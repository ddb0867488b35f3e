// Stands in for the measurement SDK's user attribute parcel (not served): a named value set at a time.
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeParcel implements Parcelable {
    public static final Creator<UserAttributeParcel> CREATOR = new Creator<UserAttributeParcel>() {
        @Override
        public UserAttributeParcel createFromParcel(Parcel in) {
            return new UserAttributeParcel(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public UserAttributeParcel[] newArray(int size) {
            return new UserAttributeParcel[size];
        }
    };

    public final String name;
    public final String value;
    public final long setTimestamp;

    public UserAttributeParcel(String name, String value, long setTimestamp) {
        this.name = name;
        this.value = value;
        this.setTimestamp = setTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeLong(setTimestamp);
    }
}
