package app.coroutine.fold;

/**
 * The url that SignalUrlBuilder adds its parameters to.
 */
public final class SignalConfig {
    public final String url;

    public SignalConfig(String url) {
        this.url = url;
    }
}
