/*
 * Indexes an MP3 file by scanning its frame headers in setFile. For each frame it records the byte
 * offset, the length and an 8-bit level taken from header bits. writeSegment later copies a run of
 * those frames byte for byte into a new file. setFile must run first, because writeSegment and the
 * getters read the arrays and totals it fills. The scan reads 12 bytes at a time and slides
 * forward until it sees an accepted MPEG-1 or MPEG-2 Layer III header, then skips the rest of the
 * frame by its computed length.
 */
package cn.renvorix.crmbutler.utils.mp3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Mp3Decoder extends AudioDecoder {

    /**
     * Indexed by the top four bits of header byte 2; an index that hits a 0 entry makes the scan
     * reject that header.
     */
    private static int[] bitratesMpeg1 = {
            0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0
    };

    private static int[] bitratesMpeg2 = {
            0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0
    };

    /**
     * Indexed by bits 2–3 of header byte 2; the final 0 entry is rejected the same way.
     */
    private static int[] sampleRatesMpeg1 = {
            44100, 48000, 32000, 0
    };

    private static int[] sampleRatesMpeg2 = {
            22050, 24000, 16000, 0
    };

    /**
     * Registers the "mp3" extension with AudioDecoder and creates a new decoder for each open
     * call.
     */
    public static DecoderFactory getFactory() {
        return new DecoderFactory() {
            public String[] extensions() {
                return new String[] { "mp3" };
            }

            public AudioDecoder create() {
                return new Mp3Decoder();
            }
        };
    }

    private int fileLength;
    private int averageBitrate;
    private int frameCount;
    private int sampleRate;

    /**
     * Parallel arrays indexed by frame number; only the first frameCount entries are meaningful.
     */
    private int[] frameOffsets;
    private int[] frameSizes;
    private int[] frameLevels;

    // Current size of the frame arrays; they grow when full.
    private int capacity;

    /**
     * The running sum of per-frame bitrates, divided by frameCount to give averageBitrate.
     */
    private int bitrateSum;
    private int minLevel;
    private int maxLevel;

    public int getFrameCount() {
        return frameCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getBitRate() {
        return averageBitrate;
    }

    /**
     * Fixed at 1152 for every frame, whatever version the headers give.
     */
    public int getSamplesPerFrame() {
        return 1152;
    }

    /**
     * Rounds to the nearest frame: 2.0 s at 44100 Hz is 88200 / 1152 = 76.56, and adding 0.5 gives
     * 77.
     */
    public int secondsToFrame(double seconds) {
        return (int)(((1.0 * seconds) * getSampleRate()) / getSamplesPerFrame() + 0.5);
    }

    /**
     * Scans the frame headers of the file and records the offset, size
     * and level of each frame.
     *
     * @param input The file to parse
     */
    public void setFile(File input) throws IOException {
        // Stores the file in the inherited field that the scan below and writeSegment both read.
        super.setFile(input);

        // Each call resets the index and totals, so the same decoder can be pointed at another
        // file.
        frameCount = 0;
        capacity = 64;
        frameOffsets = new int[capacity];
        frameSizes = new int[capacity];
        frameLevels = new int[capacity];
        bitrateSum = 0;
        minLevel = 255;
        maxLevel = 0;

        fileLength = (int)file.length();
        FileInputStream stream = new FileInputStream(file);

        // pos is the file offset of frameBytes[0], and bytesRead is how many leading bytes of
        // frameBytes hold valid data.
        int pos = 0;
        int frameLength;
        byte[] frameBytes = new byte[12];
        int bytesRead = 0;

        // The scan ends once 12 or fewer bytes remain past pos.
        while (pos < fileLength - 12) {

            // Tops up the buffer after a shift, or fills all 12 bytes after a frame skip resets
            // bytesRead to 0.
            while (bytesRead < frameBytes.length) {
                bytesRead += stream.read(frameBytes, bytesRead, frameBytes.length-bytesRead);
            }

            // offset is the index of the first 0xff byte, or 12 if there is none; with 12 the
            // shift copies nothing and all 12 bytes are discarded.
            int offset = 0;
            while (offset < 12 &&
                    frameBytes[offset] != (byte)0xff) {
                offset++;
            }

            // Progress is pos as a fraction of the file length; a false return ends the scan, and
            // the final average still covers the frames already found.
            if (progressListener != null &&
                    !progressListener.onProgress((1.0 * pos) / fileLength)) {
                break;
            }

            // Moves the candidate sync byte to index 0 and lowers bytesRead, so the top-up loop
            // refills only the freed tail.
            if (offset > 0) {
                for (int j = 0; j < 12 - offset; j++) {
                    frameBytes[j] = frameBytes[j + offset];
                }
                pos += offset;
                bytesRead -= offset;
                continue;
            }

            // Decode the 12-byte frame header.  We don't handle
            // "free format" frames.
            int mpgVer;
            // Byte 1 must be one of these four exact values; any other value shifts the window by
            // one byte.
            if (frameBytes[1] == (byte)0xfb ||
                    frameBytes[1] == (byte)0xfa) {
                // mpeg 1, layer 3
                mpgVer = 1;
            } else if (frameBytes[1] == (byte)0xf3 ||
                    frameBytes[1] == (byte)0xf2) {
                // mpeg 2, layer 3
                mpgVer = 2;
            } else {
                // this header doesn't look like the start of a frame
                for (int j = 0; j < 11; j++) {
                    frameBytes[j] = frameBytes[j + 1];
                }
                bytesRead--;
                pos++;
                continue;
            }

            int bitrate;
            if (mpgVer == 1) {
                bitrate = bitratesMpeg1[(frameBytes[2] & 0xf0) >> 4];
            } else {
                bitrate = bitratesMpeg2[(frameBytes[2] & 0xf0) >> 4];
            }

            int sampleRate;
            if (mpgVer == 1) {
                sampleRate = sampleRatesMpeg1[(frameBytes[2] & 0xc) >> 2];
            } else {
                sampleRate = sampleRatesMpeg2[(frameBytes[2] & 0xc) >> 2];
            }

            // An index that lands on a 0 table entry rejects the header, and the window moves past
            // two bytes.
            if (bitrate == 0 || sampleRate == 0) {
                // this header doesn't look like the start of a frame
                for (int j = 0; j < 10; j++) {
                    frameBytes[j] = frameBytes[j + 2];
                }
                bytesRead -= 2;
                pos += 2;
                continue;
            }

            // The field keeps the rate of the most recently accepted frame.
            this.sampleRate = sampleRate;
            int padding = (frameBytes[2] & 0x2) >> 1;
            // Frame length in bytes; for example, 128 kbps at 44100 Hz gives 144 * 128000 / 44100
            // = 417 after integer division, plus the padding bit.
            frameLength = (144 * bitrate * 1000 / sampleRate + padding);

            // level stays 0 for MPEG-2 frames that are not single channel; every other branch
            // joins bits from bytes 9–11 into a value from 0 to 255.
            int level = 0;

            if ((frameBytes[3] & 0xc0) == 0xc0) {
                // single channel
                if (mpgVer == 1) {
                    level = ((frameBytes[10] & 1) << 7) + ((frameBytes[11] & 0xfe) >> 1);
                } else {
                    level = ((frameBytes[9] & 3) << 6) + ((frameBytes[10] & 0xfc) >> 2);
                }
            } else if (mpgVer == 1) {
                level = ((frameBytes[9] & 0x7f) << 1) + ((frameBytes[10] & 0x80) >> 7);
            }

            bitrateSum += bitrate;

            frameOffsets[frameCount] = pos;
            frameSizes[frameCount] = frameLength;
            frameLevels[frameCount] = level;
            if (level < minLevel) {
                minLevel = level;
            }
            if (level > maxLevel) {
                maxLevel = level;
            }

            frameCount++;

            // expand arrays if needed
            if (frameCount == capacity) {
                // The average so far feeds an estimate of the total frame count.
                averageBitrate = bitrateSum / frameCount;
                // Estimated total frames plus 10 percent; for example, 1,000,000 bytes at 128 kbps
                // and 44100 Hz gives 7812 * 44100 / 144000 = 2392, and then 2631.
                int newCapacity = fileLength / averageBitrate * sampleRate / 144000 * 11 / 10;
                if (newCapacity < capacity * 2) {
                    // grow by at least 2x
                    newCapacity = capacity * 2;
                }
                int[] newFrameOffsets = new int[newCapacity];
                int[] newFrameSizes = new int[newCapacity];
                int[] newFrameLevels = new int[newCapacity];

                for (int i = 0; i < frameCount; i++) {
                    newFrameOffsets[i] = frameOffsets[i];
                    newFrameSizes[i] = frameSizes[i];
                    newFrameLevels[i] = frameLevels[i];
                }

                frameOffsets = newFrameOffsets;
                frameSizes = newFrameSizes;
                frameLevels = newFrameLevels;

                capacity = newCapacity;
            }

            // The 12 header bytes are already read, so skipping frameLength - 12 lands on the next
            // frame's start; setting bytesRead to 0 then forces a fresh 12-byte read there.
            stream.skip(frameLength - 12);
            pos += frameLength;
            bytesRead = 0;
        }

        stream.close();
        // The final average over all accepted frames, or 0 when none were found.
        averageBitrate = frameCount > 0 ? bitrateSum / frameCount : 0;
    }

    public void writeSegment(File outFile, int startFrame, int numFrames) {
        try {
            outFile.createNewFile();

            try (FileInputStream inputStream = new FileInputStream(file);
                 FileOutputStream outputStream = new FileOutputStream(outFile)) {

            // The largest frame in the range sets the size of one buffer, which is reused for
            // every frame.
            int maxFrameSize = 0;
            for (int i = 0; i < numFrames; i++) {
                if (frameSizes[startFrame + i] > maxFrameSize)
                    maxFrameSize = frameSizes[startFrame + i];
            }
            byte[] buffer = new byte[maxFrameSize];

            int pos = 0;
            for (int i = 0; i < numFrames; i++) {
                // pos tracks the input position; the skip covers bytes between recorded frames,
                // such as bytes passed over during the header search.
                int seek = frameOffsets[startFrame + i] - pos;
                int size = frameSizes[startFrame + i];
                if (seek > 0) {
                    inputStream.skip(seek);
                    pos += seek;
                }
                // Reads until the frame is complete or the file ends; a short final frame is
                // written with only the bytes obtained.
                int got = 0;
                while (got < size) {
                    int n = inputStream.read(buffer, got, size - got);
                    if (n < 0) {
                        break;
                    }
                    got += n;
                }
                outputStream.write(buffer, 0, got);

                pos += size;
            }

            }
        } catch (Throwable t) {
            // Rethrows any error, checked or unchecked, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is unchecked and erased, so a checked exception such as IOException leaves the
     * method without being declared; the RuntimeException return type lets callers write throw
     * sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }

}
