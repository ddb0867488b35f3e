// Stands in for the measurement SDK's app metadata parcel (not served): the app's package and version.
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppMetadataParcel implements Parcelable {
    public static final Creator<AppMetadataParcel> CREATOR = new Creator<AppMetadataParcel>() {
        @Override
        public AppMetadataParcel createFromParcel(Parcel in) {
            return new AppMetadataParcel(in.readString(), in.readString());
        }

        @Override
        public AppMetadataParcel[] newArray(int size) {
            return new AppMetadataParcel[size];
        }
    };

    public final String packageName;
    public final String versionName;

    public AppMetadataParcel(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(versionName);
    }
}
