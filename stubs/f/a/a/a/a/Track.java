// Stand-in for Track of the Android javax.sound.midi port (not served): a JDK Track.
package f.a.a.a.a;

public class Track {
    final javax.sound.midi.Track track;

    Track(javax.sound.midi.Track track) {
        this.track = track;
    }

    public int size() {
        return track.size();
    }

    public MidiEvent get(int index) {
        return new MidiEvent(track.get(index));
    }
}
