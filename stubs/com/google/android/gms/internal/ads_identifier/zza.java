// Stands in for the base binder proxy of play-services-ads-identifier, whose classes clash with the
// project's own zzc/zze/zzg: it sends zzg's calls to the advertising id service's binder.
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
  private final IBinder binder;
  private final String descriptor;

  protected zza(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }

  /**
   * A request parcel that starts with the service's interface token.
   */
  protected final Parcel obtainAndWriteInterfaceToken() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /**
   * Sends data as transaction code, recycles data and returns the reply, or throws the exception the
   * service wrote into it.
   */
  protected final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(code, data, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return reply;
  }
}
