// Stand-in for the UMP consent SDK's FormError: an error code and its message.
package userconsent;

public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
