// Stand-in for the UMP consent SDK's ConsentRequestParameters (default parameters only).
package callbacks;

public final class RequestParameters {
}
