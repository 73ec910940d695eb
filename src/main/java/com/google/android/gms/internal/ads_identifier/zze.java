/*
 * Declares the three remote advertising-id service calls, each of which may fail with
 * RemoteException.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface zze extends IInterface {

    boolean isLimitAdTrackingEnabled(boolean value) throws RemoteException;

    boolean isAdIdFakeForDebugLogging() throws RemoteException;

    String getId() throws RemoteException;
}
