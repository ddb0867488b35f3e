/*
 * Models a user-built sticker pack that owns image files on disk and travels between Android
 * components as a Parcelable. The main constructor converts the tray image to a new URI through
 * StickerImageUtils and seeds the sticker list, either empty or with thirty placeholders.
 * addSticker then stores each new image and appends a Sticker named by a running counter, and
 * deleteSticker removes both the file and the list entry. writeToParcel and the Parcel constructor
 * must keep the same field order, since the parcel carries no field names.
 */
package stickers;

import app.consent.StickerImageUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerPack implements Parcelable {

    private boolean isWhitelisted;
    public boolean animatedStickerPack = false;
    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public Uri trayImageUri;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    private long totalSize;
    public String iosAppStoreLink;
    private List<Sticker> stickers;
    public String androidPlayStoreLink;
    private boolean isDefaultPack = false;
    /**
     * Counts stickers ever added, not current ones: addSticker uses it as the next name and only
     * ever raises it, so names are not reused after a delete.
     */
    private int stickersAddedIndex = 0;


    public StickerPack(String identifier,
                       String name,
                       String publisher,
                       File trayImageFile,
                       String publisherEmail,
                       String publisherWebsite,
                       String privacyPolicyWebsite,
                       String licenseAgreementWebsite,
                       Context context,
                       boolean isDefaultPack,
                       boolean animatedStickerPack) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        // The stored tray name is always this fixed string, whatever the given File is called; the
        // File only feeds the URI conversion below.
        this.trayImageFile = "trayimage";
        this.trayImageUri = StickerImageUtils.convertIconTrayToWebP(Uri.fromFile(trayImageFile), this.identifier, "trayImage", context);
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.isDefaultPack = isDefaultPack;
        this.animatedStickerPack = animatedStickerPack;
        // A default pack starts empty; any other pack starts with thirty placeholder stickers, so
        // stickers added later sit at list positions 30 and up.
        if (isDefaultPack) {
            this.stickers = new ArrayList<>();
        } else {
            this.stickers = returnDefault30SizeArraty();
        }
        addPlayStoreAndAppStoreLinks();
    }

    public void addPlayStoreAndAppStoreLinks() {
        iosAppStoreLink = "";
        // Overwrites both links on every call, including values set earlier through the setters.
        androidPlayStoreLink = "https://play.google.com/store/apps/details?id=com.example.stickerapp";
    }

    public void addSticker(File uri, Context context) {
        // Example: with three stickers added before, the new sticker gets index "3", both as its
        // name and as the file name passed to StickerImageUtils.
        String stickerIndex = String.valueOf(stickersAddedIndex);
        String[] stringArray = new String[]{"\uD83C\uDF82", "\uD83E\uDD73"};
        // Animated packs keep the file via saveFile, while static ones go through
        // convertImageToWebP; each sticker gets the same fixed two-entry string list.
        if (animatedStickerPack) {
            stickers.add(new Sticker(stickerIndex, StickerImageUtils.saveFile(Uri.fromFile(uri), identifier, stickerIndex, context), Arrays.asList(stringArray), animatedStickerPack));
        } else {
            stickers.add(new Sticker(stickerIndex, StickerImageUtils.convertImageToWebP(Uri.fromFile(uri), identifier, stickerIndex, context), Arrays.asList(stringArray), animatedStickerPack));
        }
        stickersAddedIndex++;
    }

    public void deleteSticker(Sticker uri) {
        // The delete result is ignored, so the list entry is removed even when the file could not
        // be deleted.
        File sticker = new File(uri.getUri().getPath());
        sticker.delete();
        stickers.remove(uri);
    }

    /**
     * Only the fields written by writeToParcel are restored. trayImageUri keeps its field default,
     * null.
     */
    public StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        iosAppStoreLink = in.readString();
        // Read in the same slot writeToParcel used for stickers; moving any read or write shifts
        // every later field.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
        androidPlayStoreLink = in.readString();
        isWhitelisted = in.readByte() != 0;
        stickersAddedIndex = in.readInt();
        isDefaultPack = in.readByte() != 0;
        animatedStickerPack = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(iosAppStoreLink);
        dest.writeTypedList(stickers);
        dest.writeLong(totalSize);
        dest.writeString(androidPlayStoreLink);
        dest.writeByte((byte) (isWhitelisted ? 1 : 0));
        dest.writeInt(stickersAddedIndex);
        dest.writeByte((byte) (isDefaultPack ? 1 : 0));
        dest.writeByte((byte) (animatedStickerPack ? 1 : 0));
    }

    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public Uri getTrayImageUri() {
        return trayImageUri;
    }

    public Sticker getSticker(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, including any position
        // on an empty default pack.
        return stickers.get(position);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public Sticker getStickerById(int stickerPositionId) {
        for (Sticker sticker : stickers) {
            // Matches on the image file name as a decimal string and returns the first hit, or
            // null if none; e.g. id 5 finds the sticker whose getImageFileName returns "5".
            if (sticker.getImageFileName().equals(String.valueOf(stickerPositionId))) {
                return sticker;
            }
        }
        return null;
    }

    public void setIdentifier(String newIdentifier) {
        identifier = newIdentifier;
    }

    public void setName(String newName) {
        name = newName;
    }

    public void setAndroidPlayStoreLink(String newLink) {
        androidPlayStoreLink = newLink;
    }

    public void setIosAppStoreLink(String newLink) {
        iosAppStoreLink = newLink;
    }

    public void setTotalSize(long newSize) {
        totalSize = newSize;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }

    // Fills a new pack with 30 empty placeholder stickers.
    public List<Sticker> returnDefault30SizeArraty() {
        List<Sticker> returnSticker = new ArrayList<>();
        // Each placeholder comes from the no-argument Sticker constructor, and the count is fixed
        // at 30.
        for (int i = 0; i < 30; i++) {
            returnSticker.add(new Sticker());
        }
        return returnSticker;
    }
}
