/*
 * Checks that MeasurementServiceProxy sends each service call as one Binder transaction under a
 * fixed code, the interface token first and then the arguments in order, and that it reads replies
 * back. ServiceBinder records every code and copies the latest payload, so the test reads
 * binder.data right after a call to check that call's arguments. The second test runs
 * DeferredRunnable and FieldResetRunnable against a MeasurementController and checks the fields
 * they change.
 */
package app.measurement.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasurementServiceProxyTest {
    /**
     * The interface token every transaction has to start with; onTransact checks it before reading
     * the arguments.
     */
    static final String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    /** Stands for the remote service: keeps each call's code and data, answers the calls that read a reply. */
    static final class ServiceBinder extends Binder {
        final List<Integer> codes = new ArrayList<>();
        Parcel data;

        @Override
        protected boolean onTransact(int code, Parcel in, Parcel reply, int flags) {
            // Consumes the token, so the copy below starts at the first argument.
            in.enforceInterface(DESCRIPTOR);
            codes.add(code);
            // A new Parcel for each call, so data only ever holds the most recent transaction.
            data = Parcel.obtain();
            data.appendFrom(in, in.dataPosition(), in.dataAvail());
            data.setDataPosition(0);
            // Calls made without a reply Parcel get nothing back; the others get the no-exception
            // header and then a body chosen by their code.
            if (reply != null) {
                reply.writeNoException();
                if (code == 9) {
                    reply.writeByteArray(new byte[] {7, 8});
                } else if (code == 16 || code == 17) {
                    reply.writeTypedList(Arrays.asList(new ConditionalUserPropertyParcel("p", null, "open", true)));
                } else if (code == 14 || code == 15) {
                    reply.writeTypedList(Arrays.asList(new UserAttributeParcel("level", "3", 5L)));
                } else if (code == 11) {
                    reply.writeString(null);
                }
            }
            return true;
        }

        AppMetadataParcel metadata() {
            // A parcelable argument is written as an int presence flag, 1 here, followed by its
            // fields.
            assertEquals(1, data.readInt());
            return AppMetadataParcel.CREATOR.createFromParcel(data);
        }
    }

    @Test
    public void eachCallWritesItsArgumentsInOrderUnderItsCode() throws Exception {
        ServiceBinder binder = new ServiceBinder();
        MeasurementServiceProxy proxy = new MeasurementServiceProxy(binder);
        assertSame(binder, proxy.asBinder());
        AppMetadataParcel app = new AppMetadataParcel("pkg", "1.0");
        EventParcel event = new EventParcel("open", new Bundle());

        assertArrayEquals(new byte[] {7, 8}, proxy.getEventBytes(event, "pkg"));
        // The event goes as flag 1 and its fields, then the package name as a string.
        assertEquals(1, binder.data.readInt());
        assertEquals("open", EventParcel.CREATOR.createFromParcel(binder.data).name);
        assertEquals("pkg", binder.data.readString());

        proxy.logEvent(event, app);
        proxy.setUserAttribute(new UserAttributeParcel("level", "3", 5L), null);
        List<?> properties = proxy.getConditionalUserProperties("pkg", "f", app);
        assertEquals("open", ((ConditionalUserPropertyParcel) properties.get(0)).triggerEventName);

        proxy.getConditionalUserPropertiesForApp("f", "pkg", "b");
        // The call's first argument "f" does not appear: the payload starts with a null string,
        // then "pkg" and "b".
        assertNull(binder.data.readString());
        assertEquals("pkg", binder.data.readString());
        assertEquals("b", binder.data.readString());

        List<?> attributes = proxy.getUserAttributes("pkg", "f", true, app);
        assertEquals("3", ((UserAttributeParcel) attributes.get(0)).value);
        assertEquals("pkg", binder.data.readString());
        assertEquals("f", binder.data.readString());
        // The boolean true travels as the int 1, followed by the flagged app metadata.
        assertEquals(1, binder.data.readInt());
        assertEquals("pkg", binder.metadata().packageName);

        proxy.getUserAttributesForApp("pkg", "f", "b", false);
        // Code 11 replies with a null string, which getInstanceId returns as null.
        assertNull(proxy.getInstanceId(app));
        assertEquals("pkg", binder.metadata().packageName);
        proxy.setDefaultParameters(new Bundle(), app);
        proxy.setConditionalUserProperty(new ConditionalUserPropertyParcel("pkg", null, "open", false), app);
        proxy.reportValues(42L, "pkg", "1.0", "sys");
        assertEquals(42L, binder.data.readLong());
        assertEquals("pkg", binder.data.readString());
        assertEquals("1.0", binder.data.readString());
        assertEquals("sys", binder.data.readString());

        proxy.submitAppMetadata(app);
        proxy.registerAppMetadata(app);
        proxy.resetAppMetadata(app);
        proxy.refreshAppMetadata(app);
        assertEquals("pkg", binder.metadata().packageName);
        // Codes follow the call order: getEventBytes is 9, reportValues 10, and the submit,
        // register, reset and refresh metadata calls are 6, 4, 18 and 20.
        assertEquals(Arrays.asList(9, 1, 2, 16, 17, 14, 15, 11, 19, 12, 10, 6, 4, 18, 20), binder.codes);
    }

    @Test
    public void runnablesCallTheControllerWithTheirFixedValues() {
        List<Object> call = new ArrayList<>();
        MeasurementController controller = new MeasurementController() {
            @Override
            public void handleInfoChange(EventInfo info, EventInfo previous, long timeMillis, boolean urgent, Bundle extras) {
                call.addAll(Arrays.asList(previous, timeMillis, urgent, extras));
                super.handleInfoChange(info, previous, timeMillis, urgent, extras);
            }
        };
        EventInfo home = new EventInfo("home", "ActivityHome", 1);
        EventInfo details = new EventInfo("details", "ActivityStickerPackDetails", 2);
        // The arguments are the new info, the previous info, a time of 99 and urgent true; the run
        // sets currentInfo to details and passes previous, time and urgent on with null extras.
        new DeferredRunnable(controller, details, home, 99L, true).run();
        assertSame(details, controller.currentInfo);
        assertEquals(Arrays.asList(home, 99L, true, null), call);

        controller.pendingInfo = home;
        // Kind 0 copies pendingInfo into currentInfo and leaves pendingInfo set.
        new FieldResetRunnable(controller, 0).run();
        assertSame(home, controller.currentInfo);
        assertSame(home, controller.pendingInfo);
        // Kind 1 clears pendingInfo and leaves currentInfo as it was.
        new FieldResetRunnable(controller, 1).run();
        assertNull(controller.pendingInfo);
        assertSame(home, controller.currentInfo);
    }
}
