package com.prirara.piano.tiles.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void theManifestsApplicationStopsAtTheSignatureCheckOnThisUnsignedBuild() {
        try {
            RuntimeEnvironment.getApplication();
            fail("the application started");
        } catch (RuntimeException e) {
            Throwable stop = e;
            while (stop.getCause() != null) {
                stop = stop.getCause();
            }
            StackTraceElement where = stop.getStackTrace()[0];
            assertEquals(MyiApplication.class.getName() + ".onCreate", where.getClassName() + "." + where.getMethodName());
        }
    }
}
