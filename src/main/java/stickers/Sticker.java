/*
 * Lets a sticker cross activity or process boundaries as a Parcel: writeToParcel and the Parcel
 * constructor must handle the four fields in the same order, and CREATOR is how Android rebuilds
 * single instances and arrays. With the no-argument constructor, all three getters return non-null
 * empty values rather than null.
 */
package stickers;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One sticker of a pack: the file name the content provider serves it under, the Uri of its
 * image file, its emojis and whether it is animated.
 */
public class Sticker implements Parcelable {
    private String imageFileName;
    private Uri uri;
    private List<String> emojis;
    private boolean animated;

    // An empty placeholder: no file, no emojis.
    public Sticker() {
        this.imageFileName = "";
        this.uri = Uri.EMPTY;
        this.emojis = new ArrayList<>();
        this.animated = false;
    }

    public Sticker(String imageFileName, Uri uri, List<String> emojis, boolean animated) {
        this.imageFileName = imageFileName;
        this.uri = uri;
        this.emojis = emojis;
        this.animated = animated;
    }

    /**
     * Reads must follow writeToParcel's order: string, Uri, string list, then one byte, where 0
     * gives false and any other value gives true.
     */
    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        emojis = in.createStringArrayList();
        animated = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeParcelable(uri, flags);
        dest.writeStringList(emojis);
        dest.writeByte((byte) (animated ? 1 : 0));
    }

    /**
     * Android looks this field up by name to rebuild Stickers from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public String getImageFileName() {
        return imageFileName;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Hands out the stored list itself, so a caller that changes it also changes this sticker.
     */
    public List<String> getEmojis() {
        return emojis;
    }
}
