// Stands in for the measurement SDK's event parcel (not served): an event's name and parameters.
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventParcel implements Parcelable {
    public static final Creator<EventParcel> CREATOR = new Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel in) {
            return new EventParcel(in.readString(), in.readBundle(EventParcel.class.getClassLoader()));
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    public final Bundle params;

    public EventParcel(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeBundle(params);
    }
}
