package com.cyvotro;

import java.nio.ByteBuffer;

/**
 * A standard MIDI file as MidiPlayer plays it: its bytes, its time signature and its length in pulses.
 */
public class MidiFile {
    private final byte[] data;
    private final TimeSignature time;
    private int totalPulses;

    /**
     * Reads the file's pulses per quarter note, its first time signature (4/4 if none) and tempo
     * (120 beats a minute if none), and the pulse time of its last event.
     */
    public MidiFile(byte[] data) {
        this.data = data;
        ByteBuffer in = ByteBuffer.wrap(data);
        int numerator = 0, denominator = 4, tempo = 0;
        // Skips the header chunk: 8 bytes of type and length, plus the length stored at offset 4.
        // A length of 6 puts the first chunk at 14.
        in.position(8 + in.getInt(4));
        while (in.remaining() >= 8) {
            boolean track = in.getInt() == 0x4D54726B; // "MTrk"
            // end is absolute. A chunk that is not "MTrk" skips the inner loop and is jumped over
            // whole by in.position(end).
            int end = in.getInt() + in.position();
            int pulses = 0, status = 0;
            while (track && in.position() < end) {
                // Delta times add up, so pulses is the absolute time of the event.
                pulses += readVarLen(in);
                int event = in.get(in.position()) & 0xff;
                if (event >= 0x80) {
                    in.get();
                } else {
                    event = status; // running status: the data bytes follow at once
                }
                if (event == 0xff) {
                    int type = in.get();
                    int length = readVarLen(in);
                    // Only the first time signature and the first tempo count; later ones are
                    // skipped.
                    if (type == 0x58 && numerator == 0) {
                        numerator = in.get(in.position());
                        // The second byte is a power-of-two exponent: 2 gives a denominator of 4.
                        denominator = 1 << in.get(in.position() + 1);
                    } else if (type == 0x51 && tempo == 0) {
                        // A 24-bit big-endian count of microseconds per quarter note: 07 A1 20
                        // gives 500000.
                        tempo = (in.getShort(in.position()) & 0xffff) << 8 | (in.get(in.position() + 2) & 0xff);
                    }
                    in.position(in.position() + length);
                } else if (event == 0xf0 || event == 0xf7) {
                    in.position(readVarLen(in) + in.position());
                } else {
                    status = event;
                    // Program change and channel pressure carry one data byte, the others two.
                    in.position(in.position() + ((event & 0xe0) == 0xc0 ? 1 : 2));
                }
            }
            totalPulses = Math.max(totalPulses, pulses);
            in.position(end);
        }
        // The header's division at offset 12, read as pulses per quarter note.
        int quarter = in.getShort(12);
        // Pulses per measure. A quarter of 480 in 3/4 gives 480 * 4 * 3 / 4 = 1440.
        time = new TimeSignature(quarter, quarter * 4 * (numerator == 0 ? 4 : numerator) / denominator, tempo == 0 ? 500000 : tempo);
    }

    /**
     * Seven bits per byte, most significant first, while the high bit is set: 81 00 gives 128.
     */
    private static int readVarLen(ByteBuffer in) {
        int value = 0, b;
        do {
            b = in.get();
            value = (value << 7) | (b & 0x7f);
        } while ((b & 0x80) != 0);
        return value;
    }

    /**
     * The file's bytes.
     */
    public byte[] getData() {
        return data;
    }

    public TimeSignature getTime() {
        return time;
    }

    /**
     * Pulse time of the file's last event.
     */
    public int getTotalPulses() {
        return totalPulses;
    }
}
