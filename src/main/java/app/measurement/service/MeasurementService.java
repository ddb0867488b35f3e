/*
 * Binder interface to a remote measurement service, covering events, app metadata, user
 * attributes, conditional user properties, default parameters and an instance id.
 * MeasurementServiceProxy implements it by writing each call's arguments into a parcel and sending
 * it under a transaction code of its own.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * This method, the list getters and getInstanceId declare no RemoteException, unlike the void
     * methods.
     */
    byte[] getEventBytes(EventParcel event, String packageName);

    void submitAppMetadata(AppMetadataParcel metadata) throws RemoteException;

    void setConditionalUserProperty(ConditionalUserPropertyParcel property, AppMetadataParcel metadata) throws RemoteException;

    void setUserAttribute(UserAttributeParcel attribute, AppMetadataParcel metadata) throws RemoteException;

    /**
     * A raw List, which the proxy fills with ConditionalUserPropertyParcel items read from the
     * reply.
     */
    List getConditionalUserProperties(String packageName, String filter, AppMetadataParcel metadata);

    void setDefaultParameters(Bundle extras, AppMetadataParcel metadata) throws RemoteException;

    void registerAppMetadata(AppMetadataParcel metadata) throws RemoteException;

    List getConditionalUserPropertiesForApp(String filter, String packageName, String behavior);

    void resetAppMetadata(AppMetadataParcel metadata) throws RemoteException;

    void refreshAppMetadata(AppMetadataParcel metadata) throws RemoteException;

    /**
     * The proxy sends the flag as an int (1 for true, 0 for false) and returns UserAttributeParcel
     * items.
     */
    List getUserAttributesForApp(String packageName, String filter, String behavior, boolean flag);

    List getUserAttributes(String packageName, String filter, boolean flag, AppMetadataParcel metadata);

    void logEvent(EventParcel event, AppMetadataParcel metadata) throws RemoteException;

    String getInstanceId(AppMetadataParcel metadata);

    void reportValues(long battery, String packageName, String versionName, String systemId) throws RemoteException;
}
