/*
 * Client-side stub that turns each MeasurementService call into a binder transaction. Every method
 * takes a data parcel from obtainData, writes its arguments in a fixed order and sends it with a
 * method-specific transaction code. Calls that return a value use transactWithReply, read the
 * result from the reply parcel and then recycle it; void calls use transactWithoutReply. The
 * remote side reads the fields in the same order, so changing the order, the types or the codes
 * breaks the wire format.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import binder.BaseProxy;

public final class MeasurementServiceProxy extends BaseProxy implements MeasurementService {
    public MeasurementServiceProxy(IBinder binder) {
        // The descriptor string is handed to BaseProxy together with the binder and names the
        // remote interface that these transaction codes belong to.
        super(binder, "com.google.android.gms.measurement.internal.IMeasurementService", 2);
    }

    @Override
    public final byte[] getEventBytes(EventParcel event, String packageName) {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, event);
        data.writeString(packageName);
        // Transaction code 9. The byte array is read before recycle, because a recycled parcel
        // goes back to a pool and may be reused.
        Parcel reply = transactWithReply(data, 9);
        byte[] bytes = reply.createByteArray();
        reply.recycle();
        return bytes;
    }

    @Override
    public final void submitAppMetadata(AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        // Code 6 carries only the metadata parcelable, and no reply is read.
        transactWithoutReply(data, 6);
    }

    @Override
    public final void setConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, property);
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        // The property is written first and the metadata second, under code 12.
        transactWithoutReply(data, 12);
    }

    @Override
    public final void setUserAttribute(UserAttributeParcel attribute, AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, attribute);
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        // Code 2 uses the same attribute-then-metadata layout as the conditional property call.
        transactWithoutReply(data, 2);
    }

    @Override
    public final List getConditionalUserProperties(String packageName, String filter, AppMetadataParcel metadata) {
        Parcel data = this.obtainData();
        data.writeString(packageName);
        data.writeString(filter);
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactWithReply(data, 16);
        // createTypedArrayList rebuilds each element through its CREATOR; the list is finished
        // before the reply is recycled.
        ArrayList list = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void setDefaultParameters(Bundle extras, AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        // The Bundle goes through the same parcelable writer as the metadata and is written ahead
        // of it, under code 19.
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, extras);
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        transactWithoutReply(data, 19);
    }

    @Override
    public final void registerAppMetadata(AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        // registerAppMetadata, resetAppMetadata and refreshAppMetadata each send the same single
        // parcelable; only their codes (4, 18 and 20) tell them apart.
        transactWithoutReply(data, 4);
    }

    @Override
    public final List getConditionalUserPropertiesForApp(String filter, String packageName, String behavior) {
        Parcel data = this.obtainData();
        // The first argument is not sent; a null string takes its place.
        data.writeString((String)null);
        // With code 17 the service receives null, then packageName, then behavior, and no metadata
        // follows.
        data.writeString(packageName);
        data.writeString(behavior);
        Parcel reply = transactWithReply(data, 17);
        ArrayList list = reply.createTypedArrayList(ConditionalUserPropertyParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void resetAppMetadata(AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        transactWithoutReply(data, 18);
    }

    @Override
    public final void refreshAppMetadata(AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        transactWithoutReply(data, 20);
    }

    @Override
    public final List getUserAttributesForApp(String packageName, String filter, String behavior, boolean flag) {
        Parcel data = this.obtainData();
        // The first argument is not sent; a null string takes its place.
        data.writeString((String)null);
        // After the null, only filter, behavior and the flag are written, under code 15.
        data.writeString(filter);
        data.writeString(behavior);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.ParcelHelper.CLASS_LOADER;
        // A boolean travels as an int, so true becomes 1 and false becomes 0.
        data.writeInt(flag ? 1 : 0);
        Parcel reply = transactWithReply(data, 15);
        ArrayList list = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final List getUserAttributes(String packageName, String filter, boolean flag, AppMetadataParcel metadata) {
        Parcel data = this.obtainData();
        data.writeString(packageName);
        data.writeString(filter);
        ClassLoader classLoader = com.google.android.gms.internal.measurement.ParcelHelper.CLASS_LOADER;
        // Here the flag sits between filter and metadata; moving it would shift every later field
        // the service reads.
        data.writeInt(flag ? 1 : 0);
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactWithReply(data, 14);
        ArrayList list = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return list;
    }

    @Override
    public final void logEvent(EventParcel event, AppMetadataParcel metadata) throws RemoteException {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, event);
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        // Code 1 sends the event first and the metadata second.
        transactWithoutReply(data, 1);
    }

    @Override
    public final String getInstanceId(AppMetadataParcel metadata) {
        Parcel data = this.obtainData();
        com.google.android.gms.internal.measurement.ParcelHelper.writeParcelable(data, metadata);
        Parcel reply = transactWithReply(data, 11);
        // readString returns null if the service wrote a null string.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void reportValues(long battery, String packageName, String versionName, String systemId) throws RemoteException {
        Parcel data = this.obtainData();
        // The long goes first, then three strings, all under code 10; no parcelables are written.
        data.writeLong(battery);
        data.writeString(packageName);
        data.writeString(versionName);
        data.writeString(systemId);
        transactWithoutReply(data, 10);
    }
}
