// Stand-in for Track of the Android javax.sound.midi port (not served): a JDK Track.
package f.a.a.a.a;

import javax.sound.midi.Track;

public class s {
    final Track track;

    s(Track track) {
        this.track = track;
    }

    /** size */
    public int a() {
        return track.size();
    }

    /** get */
    public g_2 a(int index) {
        return new g_2(track.get(index));
    }
}
