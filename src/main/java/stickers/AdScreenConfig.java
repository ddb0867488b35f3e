/*
 * Holds one screen's ad settings read from JSON by Gson, which maps each annotated key to the
 * field of the same name; the getters and setters only read and write those fields.
 */
package stickers;

import com.google.gson.annotations.SerializedName;

public class AdScreenConfig {

    @SerializedName("BannerType")
    private String BannerType;

    @SerializedName("InterstitialType")
    private String InterstitialType;

    /**
     * Primitive int fields such as this one and SrNo stay 0 when the key is missing from the JSON,
     * while the String fields stay null.
     */
    @SerializedName("Loading")
    private int Loading;

    @SerializedName("ScreenName")
    private String ScreenName;

    @SerializedName("SrNo")
    private int SrNo;


    public String getBannerType(){
        return BannerType;
    }

    public String getInterstitialType(){
        return InterstitialType;
    }

    public int getLoading(){
        return Loading;
    }

    public String getScreenName(){
        return ScreenName;
    }

    public int getSrNo(){
        return SrNo;
    }

    public void setBannerType(String BannerType){
        this.BannerType = BannerType;
    }

    public void setInterstitialType(String InterstitialType){
        this.InterstitialType = InterstitialType;
    }

    public void setLoading(int Loading){
        this.Loading = Loading;
    }

    public void setScreenName(String ScreenName){
        this.ScreenName = ScreenName;
    }

    public void setSrNo(int SrNo){
        this.SrNo = SrNo;
    }
}
