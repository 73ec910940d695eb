package app.codec;

import app.media.api.sound.pcm.AudioFileFormat;
import app.media.api.sound.pcm.AudioInputStream;
import app.media.api.sound.pcm.UnsupportedAudioFileException;

import java.io.IOException;
import java.io.InputStream;

abstract public class FormatReader {
    public FormatReader() {
    }

    /**
     * Reads the stream header and returns the file format it describes; parseData then reads frame data
     * from the same stream.
     */
    abstract public AudioFileFormat parseFormat(InputStream stream) throws UnsupportedAudioFileException, IOException;

    abstract public AudioInputStream parseData(InputStream stream) throws UnsupportedAudioFileException, IOException;


}
