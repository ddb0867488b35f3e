/*
 * Holds the app-wide ad configuration deserialized by Gson: two ad unit ID strings, two refresh
 * values and two lists of named, versioned entries. Gson fills the annotated fields from the JSON
 * keys, and the nested ImageInfo and AdInfo classes give each list element its own shape. The
 * getters and setters only pass values in and out, so callers read the whole object after
 * deserialization.
 */
package stickers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdsConfig {

    @SerializedName("ADMOB_ID_BANNER")
    private String ADMOB_ID_BANNER;

    @SerializedName("ADMOB_ID_INTERSTITIAL")
    private String ADMOB_ID_INTERSTITIAL;

    /**
     * Null, not empty, when the key is absent from the JSON, so callers that iterate it need a
     * null check.
     */
    @SerializedName("Ads")
    private List<AdInfo> Ads;

    @SerializedName("Images")
    private List<ImageInfo> Images;

    /**
     * Both refresh values are plain ints and read 0 when the JSON omits them.
     */
    @SerializedName("RefreshBanner")
    private int RefreshBanner;

    @SerializedName("RefreshInterstitial")
    private int RefreshInterstitial;


    public String getADMOB_ID_BANNER(){
        return ADMOB_ID_BANNER;
    }

    public String getADMOB_ID_INTERSTITIAL(){
        return ADMOB_ID_INTERSTITIAL;
    }

    /**
     * Returns the held list itself, so changes a caller makes to it show up in this object.
     */
    public List<AdInfo> getAds(){
        return Ads;
    }

    public List<ImageInfo> getImages(){
        return Images;
    }

    public int getRefreshBanner(){
        return RefreshBanner;
    }

    public int getRefreshInterstitial(){
        return RefreshInterstitial;
    }

    public void setADMOB_ID_BANNER(String ADMOB_ID_BANNER){
        this.ADMOB_ID_BANNER = ADMOB_ID_BANNER;
    }

    public void setADMOB_ID_INTERSTITIAL(String ADMOB_ID_INTERSTITIAL){
        this.ADMOB_ID_INTERSTITIAL = ADMOB_ID_INTERSTITIAL;
    }

    public void setAds(List<AdInfo> Ads){
        this.Ads = Ads;
    }

    public void setImages(List<ImageInfo> Images){
        this.Images = Images;
    }

    public void setRefreshBanner(int RefreshBanner){
        this.RefreshBanner = RefreshBanner;
    }

    public void setRefreshInterstitial(int RefreshInterstitial){
        this.RefreshInterstitial = RefreshInterstitial;
    }

    /**
     * ImageInfo and AdInfo have the same three JSON keys but are separate types, so a list of one
     * cannot be passed where a list of the other is expected.
     */
    public static class ImageInfo {

        @SerializedName("Name")
        private String Name;

        @SerializedName("URL")
        private String URL;

        @SerializedName("Version")
        private int Version;


        public String getName(){
            return Name;
        }

        public String getURL(){
            return URL;
        }

        public int getVersion(){
            return Version;
        }

        public void setName(String Name){
            this.Name = Name;
        }

        public void setURL(String URL){
            this.URL = URL;
        }

        public void setVersion(int Version){
            this.Version = Version;
        }
    }

    public static class AdInfo {

        @SerializedName("Name")
        private String Name;

        @SerializedName("URL")
        private String URL;

        @SerializedName("Version")
        private int Version;


        public String getName(){
            return Name;
        }

        public String getURL(){
            return URL;
        }

        public int getVersion(){
            return Version;
        }

        public void setName(String Name){
            this.Name = Name;
        }

        public void setURL(String URL){
            this.URL = URL;
        }

        public void setVersion(int Version){
            this.Version = Version;
        }
    }

}
