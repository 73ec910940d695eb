package app.codec;

import app.media.api.sound.pcm.AudioFormat;
import app.media.api.sound.pcm.AudioInputStream;
import app.media.api.sound.pcm.Encoding;

abstract public class FormatMatcher {

    /**
     * Lists the concrete formats the encoding allows for the given request; matchesAny tries each one.
     */
    abstract public AudioFormat[] expand(Encoding encoding, AudioFormat request);

    abstract public AudioInputStream apply(AudioFormat target, AudioInputStream stream);

    public boolean matchesAny(AudioFormat format, AudioFormat request) {
        for (AudioFormat f : expand(format.getEncoding(), request)) {
            // Returns on the first expanded format that matches; an empty expansion gives false.
            if (format.matches(f))
                return true;

        }
        return false;
    }
}
