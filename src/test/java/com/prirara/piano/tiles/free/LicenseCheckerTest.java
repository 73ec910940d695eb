/*
 * Builds a LicenseChecker on a bare Activity under a plain Application. It checks that an
 * asynchronous check for a product launches no purchase intent. It also checks that a synchronous
 * check on a token returns 8.
 */
package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseCheckerTest {
    @Test
    public void theStoreAnswersUnpaidSoNoBuyFlowStartsAndNothingIsConsumed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LicenseChecker checker = new LicenseChecker(activity);

        checker.checkLicenseAsync("diamond_50");
        // No IntentSender request on the activity means no buy flow was launched.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        // 8: the store owns no purchase under that token
        assertEquals(8, checker.checkLicense("purchase-token"));
    }
}
