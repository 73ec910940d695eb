package app.codec;

import app.media.api.sound.pcm.DecodeException;
import app.media.api.sound.pcm.MediaFrame;
import app.media.api.sound.pcm.MediaSource;

import java.io.IOException;
import java.io.InputStream;

abstract public class FormatReader {
    public FormatReader() {
    }

    /**
     * Reads the stream header and returns the source it describes; parseData then reads frame data
     * from the same stream.
     */
    abstract public MediaSource parseFormat(InputStream stream) throws DecodeException, IOException;

    abstract public MediaFrame parseData(InputStream stream) throws DecodeException, IOException;


}
