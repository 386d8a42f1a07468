package unnamed;

import android.os.SystemClock;

/** The clock that stamps and checks session activity: elapsedRealtime, which counts through sleep. */
public final class TimeSource {
    /** Returns the current time in milliseconds as a boxed Long. */
    public interface Clock {
        Object now();
    }

    public static final Clock clock = () -> SystemClock.elapsedRealtime();

    private TimeSource() {
    }
}
