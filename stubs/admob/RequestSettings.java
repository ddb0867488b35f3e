// Stand-in for the Mobile Ads SDK's RequestConfiguration: the test device ids.
package admob;

import java.util.List;

public final class RequestSettings {
    public final List<String> testDeviceIds;

    public RequestSettings(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
