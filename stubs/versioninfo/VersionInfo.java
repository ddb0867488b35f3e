// Stand-in for the Mobile Ads SDK's VersionInfoParcel: the SDK version an ad request reports.
package versioninfo;

public final class VersionInfo {
    public final String afmaVersion;

    public VersionInfo(String afmaVersion) {
        this.afmaVersion = afmaVersion;
    }
}
