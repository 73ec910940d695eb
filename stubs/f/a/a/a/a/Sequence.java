// Stand-in for Sequence of the Android javax.sound.midi port (not served): a JDK Sequence.
package f.a.a.a.a;

public class Sequence {
    final javax.sound.midi.Sequence sequence;

    Sequence(javax.sound.midi.Sequence sequence) {
        this.sequence = sequence;
    }

    public Track[] getTracks() {
        javax.sound.midi.Track[] tracks = sequence.getTracks();
        Track[] result = new Track[tracks.length];
        for (int n = 0; n < tracks.length; n++)
            result[n] = new Track(tracks[n]);
        return result;
    }
}
