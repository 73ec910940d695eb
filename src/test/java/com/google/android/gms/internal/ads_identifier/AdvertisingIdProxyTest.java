/*
 * Runs the advertising-id proxy zzg against an in-process Binder whose onTransact plays the
 * service's part, and checks the reply to each call.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisingIdProxyTest {
    /** A service that answers 1 with an id, 2 with the flag it was sent, and 6 with false. */
    private static class Service extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws SecurityException unless the proxy wrote this interface token first.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // Writes the header that Parcel.readException reads as success.
            reply.writeNoException();
            // Code 1 gets the id string and code 2 echoes the int sent after the token. Any other
            // code gets 0, which reads back as false.
            if (code == 1)
                reply.writeString("id-42");
            else
                reply.writeInt(code == 2 ? data.readInt() : 0);
            return true;
        }
    }

    @Test
    public void proxySendsEachCallToTheServiceAndReadsItsReply() throws RemoteException {
        // A local Binder's transact runs onTransact on the calling thread, so no service binding
        // is needed.
        zzg proxy = new zzg(new Service());
        assertEquals("id-42", proxy.getId());
        // zzc.writeTrue writes true whatever the caller passes.
        assertTrue(proxy.isLimitAdTrackingEnabled(false));
        assertFalse(proxy.isAdIdFakeForDebugLogging());
    }
}
