// Stand-in for Sequence of the Android javax.sound.midi port (not served): a JDK Sequence.
package f.a.a.a.a;

import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

public class l {
    final Sequence sequence;

    l(Sequence sequence) {
        this.sequence = sequence;
    }

    /** getTracks */
    public s[] d() {
        Track[] tracks = sequence.getTracks();
        s[] result = new s[tracks.length];
        for (int n = 0; n < tracks.length; n++)
            result[n] = new s(tracks[n]);
        return result;
    }
}
