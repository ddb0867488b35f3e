// Stand-in for the UMP consent SDK's ConsentInformation (implemented by consent_sdk.M_2).
package userconsent;

public interface ConsentInfo {
}
