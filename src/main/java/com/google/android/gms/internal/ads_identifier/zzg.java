/*
 * Sends advertising-id queries over a binder to the service named in the constructor. Each method
 * writes the interface token, runs a numbered transaction (1 for the id, 2 for the tracking flag,
 * 6 for the debug flag), reads one value from the reply and recycles the reply before returning.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the advertising id service.
 */
public final class zzg extends zza implements zze {

  zzg(IBinder binder) {
    super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final boolean isLimitAdTrackingEnabled(boolean optOut) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    zzc.writeTrue(parcel);

    Parcel result = transactAndReadException(2, parcel);
    // Any nonzero int in the reply reads as true.
    boolean res = zzc.readBoolean(result);
    result.recycle();
    return res;
  }

  @Override
  public final boolean isAdIdFakeForDebugLogging() throws RemoteException {
    Parcel result = transactAndReadException(6, obtainAndWriteInterfaceToken());
    boolean res = zzc.readBoolean(result);
    result.recycle();
    return res;
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel parcel = transactAndReadException(1, obtainAndWriteInterfaceToken());
    String result = parcel.readString();
    parcel.recycle();
    return result;
  }
}
