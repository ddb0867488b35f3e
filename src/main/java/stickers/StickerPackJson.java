/*
 * Describes one downloadable sticker pack as listed in JSON: a name map, identifier, publisher,
 * string fields for pack and ad images, flags and the sticker list, all filled by Gson through the
 * annotated keys. Two packs count as the same when their identifiers match, whatever their other
 * fields hold, so collections of this type deduplicate and look up by identifier alone.
 */
package stickers;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class StickerPackJson {


    @SerializedName("packBackground")
    private String packBackground;

    /**
     * Maps string keys to name strings; Gson builds it from a JSON object, and it is null when the
     * key is missing.
     */
    @SerializedName("name")
    private HashMap<String, String> name;

    @SerializedName("packurl")
    private String packurl;

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("imageDataVersion")
    private String imageDataVersion;

    @SerializedName("publisher")
    private String publisher;

    @SerializedName("avoidCache")
    private boolean avoidCache;

    @SerializedName("animatedStickerPack")
    private boolean animatedStickerPack;


    @SerializedName("packAd")
    private String packAd;

    /**
     * Each element is a boxed Integer from the JSON array; the class puts no limit on its length.
     */
    @SerializedName("adSize")
    private List<Integer> adSize;

    @SerializedName("adImage")
    private String adImage;

    @SerializedName("packNew")
    private   boolean packNew;


    /**
     * Entries are plain strings taken straight from the JSON; nothing here checks or resolves
     * them.
     */
    @SerializedName("stickers")
    private List<String> stickers;


    public String getAdImage() {
        return adImage;
    }

    public List<Integer> getAdSize() {
        return adSize;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImageDataVersion() {
        return imageDataVersion;
    }

    public HashMap<String, String> getName() {
        return name;
    }

    public String getPackAd() {
        return packAd;
    }

    public String getPackBackground() {
        return packBackground;
    }

    public String getPackurl() {
        return packurl;
    }

    public String getPublisher() {
        return publisher;
    }

    public List<String> getStickers() {
        return stickers;
    }

    public boolean isAnimatedStickerPack() {
        return animatedStickerPack;
    }

    public boolean isAvoidCache() {
        return avoidCache;
    }

    public boolean isPackNew() {
        return packNew;
    }

    public void setAdImage(String mAdImage) {
        this.adImage = mAdImage;
    }

    public void setAdSize(List<Integer> mAdSize) {
        this.adSize = mAdSize;
    }

    public void setAnimatedStickerPack(boolean mAnimatedStickerPack) {
        this.animatedStickerPack = mAnimatedStickerPack;
    }

    public void setAvoidCache(boolean mAvoidCache) {
        this.avoidCache = mAvoidCache;
    }

    public void setIdentifier(String mIdentifier) {
        this.identifier = mIdentifier;
    }

    public void setImageDataVersion(String mImageDataVersion) {
        this.imageDataVersion = mImageDataVersion;
    }

    public void setName(HashMap<String, String> mName) {
        this.name = mName;
    }

    public void setPackAd(String mPackAd) {
        this.packAd = mPackAd;
    }

    public void setPackBackground(String mPackBackground) {
        this.packBackground = mPackBackground;
    }

    public void setPackNew(boolean mPackNew) {
        this.packNew = mPackNew;
    }

    public void setPackurl(String mPackurl) {
        this.packurl = mPackurl;
    }

    public void setPublisher(String mPublisher) {
        this.publisher = mPublisher;
    }

    public void setStickers(List<String> mStickers) {
        this.stickers = mStickers;
    }

    /**
     * This overload and the one for stickers below sit beside the List versions; a call with an
     * ArrayList picks them as more specific, with the same effect.
     */
    public void setAdSize(ArrayList<Integer> adSize) {
        this.adSize=adSize;
    }

    public void setStickers(ArrayList<String> stickers) {
        this.stickers=stickers;
    }

    @Override
    public boolean equals( Object obj) {
        // Only identifiers are compared; the argument's identifier must be non-null, since its
        // equals is the one called, while a null identifier on this object just yields false.
        if (obj instanceof StickerPackJson){
            return ((StickerPackJson) obj).identifier.equals(identifier);
        }else {
            return false;
        }
    }

    /** Matches equals: equal identifiers give equal hash codes. */
    @Override
    public int hashCode() {
        // A null identifier hashes to 0.
        return Objects.hashCode(identifier);
    }
}
