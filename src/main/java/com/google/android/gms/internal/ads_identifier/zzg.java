package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the advertising id service.
 */
public final class zzg extends zza implements zze {

  zzg(IBinder binder) {
    // The descriptor string must match the remote service's interface name, or the call is
    // refused.
    super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
  }

  @Override
  public final boolean i(boolean optOut) throws RemoteException {
    Parcel parcel = a();
    // Always writes true; the optOut argument is not sent.
    zzc.a(parcel);

    // Transaction code 2; the reply is recycled once the boolean is read.
    Parcel result = a(2, parcel);
    boolean res = zzc.a_4(result);
    result.recycle();
    return res;
  }

  @Override
  public final boolean k() throws RemoteException {
    // Transaction code 6, sent with an empty request parcel.
    Parcel result = a(6, a());
    boolean res = zzc.a_4(result);
    result.recycle();
    return res;
  }

  @Override
  public final String u0() throws RemoteException {
    // Transaction code 1; the reply carries one string.
    Parcel parcel = a(1, a());
    String result = parcel.readString();
    parcel.recycle();
    return result;
  }
}
