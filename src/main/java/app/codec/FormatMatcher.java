package app.codec;

import app.media.api.sound.pcm.AudioFormat;
import app.media.api.sound.pcm.FormatHint;
import app.media.api.sound.pcm.MediaFrame;

abstract public class FormatMatcher {

    /**
     * Lists the concrete formats the hint allows for the given request; matchesAny tries each one.
     */
    abstract public AudioFormat[] expand(FormatHint hint, AudioFormat request);

    abstract public MediaFrame apply(AudioFormat target, MediaFrame frame);

    public boolean matchesAny(AudioFormat format, AudioFormat request) {
        for (AudioFormat f : expand(format.getHint(), request)) {
            // Returns on the first expanded format that matches; an empty expansion gives false.
            if (format.matches(f))
                return true;

        }
        return false;
    }
}
