// Stands in for the measurement SDK's screen info (not served): the screen's name, class and id.
package app.measurement.service;

public final class EventInfo {
    public final String screenName;
    public final String screenClass;
    public final long id;

    public EventInfo(String screenName, String screenClass, long id) {
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.id = id;
    }
}
