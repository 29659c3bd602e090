/*
 * Tracks when data was last refreshed and reports whether the configured interval has passed since
 * then.
 */
package tv.twitch.android.core.fetchers;

import java.util.concurrent.TimeUnit;

public class RefreshPolicy {
    private static final long DEFAULT_REFRESH_TIME_MILLIS = TimeUnit.MINUTES.toMillis(5);
    private Long mLastRefreshed = null;
    private long mRefreshTimeInMs;

    public static RefreshPolicy createAlwaysRefresh() {
        return new RefreshPolicy(0);
    }

    public static RefreshPolicy createDefault() {
        return new RefreshPolicy(DEFAULT_REFRESH_TIME_MILLIS);
    }

    public RefreshPolicy(long refreshTimeInMs) {
        this.mRefreshTimeInMs = refreshTimeInMs;
    }

    public boolean shouldRefresh() {
        // True before any refresh and after reset. Otherwise it is true only once more than the
        // interval has elapsed: with an interval of 300000 ms and the last refresh at t=1000, it
        // turns true from t=301001.
        return this.mLastRefreshed == null || System.currentTimeMillis() - this.mRefreshTimeInMs > this.mLastRefreshed.longValue();
    }

    public void updateLastRefreshTime() {
        this.mLastRefreshed = Long.valueOf(System.currentTimeMillis());
    }

    public long getLastRefreshTime() {
        return this.mLastRefreshed == null ? 0 : this.mLastRefreshed.longValue();
    }

    public void reset() {
        this.mLastRefreshed = null;
    }
}
