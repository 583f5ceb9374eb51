package audio.mp3player.musicasgratis;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes small valid MP3 files for tests: an ID3v2.3 tag with title, artist and album, then
 * silent MPEG-1 Layer III frames (128 kbps, 44.1 kHz, stereo) for the requested length.
 */
public final class Mp3Files {

    /** Bytes of one 128 kbps 44.1 kHz frame without padding: 144 * 128000 / 44100. */
    private static final int FRAME_SIZE = 417;

    private Mp3Files() {
    }

    /** Writes {@code dir/fileName} (creating {@code dir}) and returns the file. */
    public static File write(File dir, String fileName, String title, String artist, String album,
            int seconds) throws IOException {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        textFrame(frames, "TIT2", title);
        textFrame(frames, "TPE1", artist);
        textFrame(frames, "TALB", album);
        // The ID3 tag size counts only the frames after the 10-byte header. Each of its four bytes
        // keeps 7 bits, so the tag can be at most 2^28 - 1 bytes.
        int size = frames.size();
        // An existing dir is fine here. If the dir still can't be made, the FileOutputStream below
        // throws.
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // ID3v2.3 header: version 3.0, no flags, tag size as four 7-bit bytes.
            out.write(new byte[] { 'I', 'D', '3', 3, 0, 0,
                    (byte) (size >> 21 & 0x7f), (byte) (size >> 14 & 0x7f),
                    (byte) (size >> 7 & 0x7f), (byte) (size & 0x7f) });
            frames.writeTo(out);
            // Each frame holds 1152 samples; its 4-byte header is MPEG-1, Layer III, no CRC,
            // 128 kbps, 44.1 kHz, no padding, stereo.
            int count = Math.max(2, (int) Math.ceil(seconds * 44100 / 1152.0));
            // Every byte after the first three stays 0, including byte 3 (stereo, no emphasis),
            // the side info and the main data.
            byte[] frame = new byte[FRAME_SIZE];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) 0xFB;
            frame[2] = (byte) 0x90;
            for (int i = 0; i < count; i++) {
                out.write(frame);
            }
        }
        return file;
    }

    /** A text frame: id, 4-byte size, 2 flag bytes, encoding 1 (UTF-16 with BOM), text. */
    private static void textFrame(ByteArrayOutputStream out, String id, String text) throws IOException {
        // Java's UTF-16 encoder puts a big-endian BOM first. For example, "Alpha" gives 2 + 10 =
        // 12 bytes, so size is 13, which includes the encoding byte.
        byte[] value = text.getBytes(StandardCharsets.UTF_16);
        int size = value.length + 1;
        out.write(id.getBytes(StandardCharsets.US_ASCII));
        // In ID3v2.3 a frame size is a plain 32-bit number, not 7-bit bytes like the tag size. The
        // last byte is the encoding.
        out.write(new byte[] { (byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 0, 0, 1 });
        out.write(value);
    }
}
