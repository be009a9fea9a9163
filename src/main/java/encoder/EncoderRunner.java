package encoder;

import android.media.MediaCodec;

/** Runs an encoding session; kind 2 signals end of input to its codec. */
public class EncoderRunner {
    public final Session session = new Session();

    /** The running session; codec is null until one is configured. */
    public static class Session {
        public MediaCodec codec;
    }
}
