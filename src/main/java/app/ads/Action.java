/*
 * Parameterless callback; ad listeners run the one held in MyApp.consentForm after a banner loads
 * or fails.
 */
package app.ads;

public interface Action {
    void execute();
}
