/*
 * Checks that AbstractMidiFragment can be added to an activity implementing
 * MidiFragmentHostActivity, and that adding it to a plain Activity throws
 * IllegalArgumentException. Both nested subclasses are empty, so all behaviour under test comes
 * from AbstractMidiFragment itself.
 */
package jp.selronia.driver.midi.fragment;

import android.app.Activity;
import android.app.Application;

import e.a.a.a.a.MidiFragmentHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbstractMidiFragmentTest {
    public static class MidiFragment extends AbstractMidiFragment {
    }

    public static class HostActivity extends Activity implements MidiFragmentHostActivity {
    }

    private static void addFragmentTo(Activity activity) {
        // commitNow runs the transaction at once, so the fragment is created, and any exception
        // from that is thrown, inside the test method.
        activity.getFragmentManager().beginTransaction().add(new MidiFragment(), "midi").commitNow();
    }

    @Test
    public void createsInTheDriversHostActivity() {
        // The test passes if no exception is thrown.
        addFragmentTo(Robolectric.buildActivity(HostActivity.class).setup().get());
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesAnyOtherActivity() {
        addFragmentTo(Robolectric.buildActivity(Activity.class).setup().get());
    }
}
