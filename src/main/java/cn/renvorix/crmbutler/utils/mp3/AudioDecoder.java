/*
 * Acts as the registry and base type for per-format decoders. A static block maps each lowercase
 * extension from the factories array to its factory. open picks a factory by the part of the file
 * name after the last dot, creates the decoder, and sets the progress listener before the file.
 * Subclasses such as Mp3Decoder scan the file in setFile and supply the frame count, sample rate
 * and samples per frame that the time conversions here use.
 */
package cn.renvorix.crmbutler.utils.mp3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Decodes an audio file frame by frame without loading the entire file
 * into memory, and lets you write out a segment of the file to a new file.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class AudioDecoder {

    // Only factories listed here are registered; the array is declared before the static block, so
    // it is already filled when the block reads it.
    static DecoderFactory[] factories = new DecoderFactory[]{
            Mp3Decoder.getFactory()
    };

    static ArrayList<String> supportedExtensions = new ArrayList<>();
    // If two factories claim the same extension, the later one wins in this map, while the list
    // holds the extension twice.
    static HashMap<String, DecoderFactory> decodersByExtension = new HashMap<>();

    protected ProgressListener progressListener = null;
    protected File file = null;

    // A false return asks the decoder to stop; Mp3Decoder then keeps the frames it found so far.
    public interface ProgressListener {
        boolean onProgress(double fractionComplete);
    }

    public interface DecoderFactory {
        String[] extensions();

        AudioDecoder create();
    }

    static {

        for (DecoderFactory factory : factories) {
            for (String extension : factory.extensions()) {
                supportedExtensions.add(extension);
                decodersByExtension.put(extension, factory);
            }
        }
    }

    public static AudioDecoder open(String fileName, ProgressListener progressListener)
            throws IOException {
        File fileToCheck = new File(fileName);
        if (!fileToCheck.exists()) {
            throw new FileNotFoundException(fileName);
        }

        // "Call.Rec.MP3" lowercases and splits into [call, rec, mp3], so the mp3 factory is used;
        // a name without a dot gives one part and returns null, as does an unregistered extension.
        String[] parts = fileToCheck.getName().toLowerCase().split("\\.");
        if (parts.length < 2) {
            return null;
        }

        DecoderFactory factory = decodersByExtension.get(parts[parts.length - 1]);
        if (factory == null) {
            return null;
        }

        AudioDecoder decoder = factory.create();
        // The listener must be set before setFile, because a subclass's setFile may report
        // progress while it scans.
        decoder.setProgressListener(progressListener);
        decoder.setFile(fileToCheck);
        return decoder;
    }

    protected AudioDecoder() {
    }

    // Returns -1 when the sample rate is 0, for example when no frame has been found.
    public double framesToSeconds(int frames) {
        if (getSampleRate() == 0) {
            return -1;
        } else {
            // The frame count is widened to double, so the result keeps the fraction: 100 frames
            // at 44100 Hz gives 115200 / 44100 = 2.61...
            return (double) frames * getSamplesPerFrame() / getSampleRate();
        }
    }

    public int secondsToFrame(double seconds) {
        throw null;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setFile(File file) throws IOException {
        this.file = file;
    }

    // The subclass rounds both times to frame indices, and the length is their difference, so an
    // end earlier than the start gives a negative count.
    public void writeSegment(File outFile, double startTime, double endTime) {
        int startFrame = secondsToFrame(startTime);
        writeSegment(outFile, startFrame, secondsToFrame(endTime) - startFrame);
    }

    public void writeSegment(File outFile, int startFrame, int numFrames) {
        throw null;
    }

    public int getFrameCount() {
        throw null;
    }

    // Follows framesToSeconds, so this is -1 when the sample rate is 0.
    public double getDuration() {
        return framesToSeconds(getFrameCount());
    }

    public int getSampleRate() {
        throw null;
    }

    public int getSamplesPerFrame() {
        throw null;
    }

}
