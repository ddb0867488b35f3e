// Stand-in for the UMP consent SDK's ConsentInformation (implemented by consent_sdk.ConsentInfoImpl).
package userconsent;

public interface ConsentInfo {
}
