package com.amazonaws.ivs.broadcast;

/**
 * Controls bandwidth tester for determining broadcast settings.
 * <p>
 * After calling {@link BroadcastSession#recommendedVideoSettings(String, String, double, TypedLambda)},
 * this instance can be used to cancel the bandwidth test.
 */
public class BroadcastSessionTest {
    /**
     * indicates that a test result represents the state of an ongoing test.
     */
    public enum Status {
        /**
         * We are connecting to the given URL/key.
         */
        CONNECTING,

        /**
         * We are currently testing a profile.
         */
        TESTING,

        /**
         * We have finished testing our profiles and have our final recommendation.
         */
        SUCCESS,

        /**
         * The test has failed, and no recommendation will be available.
         */
        ERROR,
    }

    /**
     * The result of a test recommendation query.
     */
    public static class Result {
        /**
         * timed progress information.
         */
        public final float progress;

        /**
         * indicates the success or failure of a pending or completed test.
         */
        public final Status status;

        /**
         * recommendations is an array of recommended video settings.
         */
        public final BroadcastConfiguration.Video[] recommendations;

        /**
         * set when the test is in {@code Error} status.
         */
        public final BroadcastException exception;

        Result(final float progress, final Status status, final BroadcastConfiguration.Video[] recommendations, final BroadcastException exception) {
            this.progress = progress;
            this.status = status;
            this.recommendations = recommendations;
            this.exception = exception;
        }
    }

    /**
     * The handle is owned by native code and is released only through cancel().
     */
    BroadcastSessionTest(final long handle) {
        this.handle = handle;
    }

    void attachListener(final TypedLambda<Result> listener) {
        this.listener = listener;
    }

    void onNewResult(final Result result) {
        // The listener is read into a local once, so a concurrent attachListener cannot make the
        // null check and the call see different values.
        final TypedLambda<Result> listener = this.listener;
        if (listener != null) {
            listener.op(result);
        }
    }

    /**
     * Cancels the bandwidth test and attached state.
     * <p>
     * Important to do, or memory may leak.
     */
    public void cancel() {
        // Nothing prevents cancel from being called more than once; what repeat calls do is
        // decided by cancelImpl.
        cancelImpl(this.handle);
    }

    private native void cancelImpl(long handle);

    private final long handle;
    private TypedLambda<Result> listener;
}
