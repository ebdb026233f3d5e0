package cn.renvorix.crmbutler.utils.mp3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * An MP3 recording opened for trimming. The frame scan is Mp3Decoder's; the file is read as MP3
 * whatever its extension.
 */
public class Mp3File extends Mp3Decoder {

    public static Mp3File open(String fileName, ProgressListener progressListener) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        Mp3File mp3File = new Mp3File();
        mp3File.setProgressListener(progressListener);
        mp3File.setFile(file);
        return mp3File;
    }

    /**
     * Length in seconds with the fraction kept, e.g. 100 frames at 44100 Hz give 2.61.
     */
    public double getDurationSeconds() {
        if (getSampleRate() == 0) {
            return 0;
        }
        return (double) getFrameCount() * getSamplesPerFrame() / getSampleRate();
    }

    /**
     * Writes duration seconds starting at start seconds to dstFile, in whole frames. The range is
     * cut at the last frame.
     */
    public void trim(File dstFile, double start, double duration) {
        int startFrame = secondsToFrame(start);
        int numFrames = Math.min(secondsToFrame(duration), getFrameCount() - startFrame);
        writeSegment(dstFile, startFrame, numFrames);
    }
}
