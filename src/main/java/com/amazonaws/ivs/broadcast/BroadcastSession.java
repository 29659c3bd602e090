package com.amazonaws.ivs.broadcast;

import android.content.Context;

/**
 * Can broadcast through one or more attached local or external devices.
 * <p>
 * This class is the central interface when broadcasting. Manages attached devices.
 * Contains method for starting and stopping broadcast and network as well as the methods that allow
 * developers to adjust what IVS sends in each slot in the overall composed stream output.
 * <p>
 * Together, {@link BroadcastConfiguration} and {@link BroadcastSession.Listener}
 * allow for full mixing and control and introspection of what's broadcast from the media
 * device(s).
 */
@SuppressWarnings("JniMissingFunction")
public class BroadcastSession extends Session implements Releasable {

    /**
     * The listener function that handles errors from the broadcasting class instances.
     */
    public static abstract class Listener extends Session.SessionListener {

        /**
         * onStateChanged is the listener function for session state changes.
         *
         * @param state Current state of session
         */
        public abstract void onStateChanged(final State state);

        /**
         * onError is the listener function for errors raised by the session.
         *
         * @param exception the error
         */
        @Override
        public abstract void onError(final BroadcastException exception);

        /**
         * onRetryStateChanged is the listener function for changes in auto reconnect state.
         *
         * @param state state of the reconnect logic
         */
        public void onRetryStateChanged(final RetryState state) {}

        /**
         * onTransmissionStatsChanged is the listener function for transmission stats changes.
         *
         * @param stats The current transmission statistics.
         */
        public void onTransmissionStatsChanged(TransmissionStats stats) {}

        /**
         * onBroadcastQualityChanged is the listener function for broadcast quality changes.
         *
         * @param quality The current broadcast quality
         */
        public void onBroadcastQualityChanged(double quality) {}

        /**
         * onNetworkHealthChanged is the listener function for network health changes.
         *
         * @param health The current network health
         */
        public void onNetworkHealthChanged(double health) {}

        @Override public void onDeviceAdded(final Device.Descriptor descriptor) {}
        @Override public void onDeviceRemoved(final Device.Descriptor device) {}
        @Override public void onAnalyticsEvent(final String name, final String data) {}
    }

    /**
     * State enumeration contains the states of a broadcast session.
     */
    public enum State {
        /**
         * The initial state of the session.
         */
        INVALID,

        /**
         * The disconnected state of a session.
         */
        DISCONNECTED,

        /**
         * The broadcast session is in the process of connecting to the broadcast server.
         */
        CONNECTING,

        /**
         * The broadcast session is successfully connected to a broadcast server.
         */
        CONNECTED,

        /**
         * The broadcast session encountered an error and has disconnected.
         */
        ERROR
    }

    /**
     * Auto retry state enumeration contains the states of the automatic reconnect logic.
     */
    public enum RetryState {
        /**
         * We are not retrying, either because we have never tried, or finished trying.
         */
        NOT_RETRYING,

        /**
         * We are going to try to retry when we get some internet connectivity back.
         */
        WAITING_FOR_INTERNET,

        /**
         * We are waiting for our reconnect backoff timer to count down before trying to reconnect.
         */
        WAITING_FOR_BACKOFF_TIMER,

        /**
         * We are actively trying to reconnect.
         */
        RETRYING,

        /**
         * We successfully reconnected!
         */
        SUCCESS,

        /**
         * We gave up trying to reconnect.
         */
        FAILURE,
    }

    /**
     * Constructs the broadcast session.
     * <p>
     * Broadcast session needs a configuration and a listener for handling error and state change
     * events. Devices attached here will receive their device change events after creation.
     * If the native session fails to instantiate, the error is logged and no devices are attached.
     *
     * @param context       for permissions, etc.
     * @param listener      Session listener
     * @param configuration Initial settings
     * @param devices       Devices to attach on construction
     */
    public BroadcastSession(final Context context, final Listener listener, BroadcastConfiguration configuration, final Device.Descriptor[] devices) {
        // Analytics is set up with this.context, which is the context stored by the superclass
        // constructor.
        super(context, listener);
        Analytics.setup(this.context);
        this.listener = listener;
        // A null configuration throws NullPointerException here. The log level is sent to native
        // code as a lower-case name, for example "error".
        this.handle = instantiate(context, context.getPackageName(), configuration, configuration.logLevel.toString().toLowerCase());
        initMixer();
        // Devices are attached only after both the native handle and the mixer exist. If
        // instantiation fails, devices are skipped and the failure is only logged, with no
        // exception thrown.
        if (isReady()) {
            if (devices != null) {
                for (final Device.Descriptor device : devices) {
                    attachDevice(device, null);
                }
            }
            initDeviceCallbacks();
        } else {
            Logging.e("JNI instantiation failed");
        }
    }

    /**
     * Returns a build info string for the SDK.
     *
     * @return a build info string for the SDK.
     */
    @SuppressWarnings("SameReturnValue")
    public static String getBuildInfo() {
        return "stages release";
    }

    /**
     * Retrieves the version string.
     *
     * @return version string
     */
    public static native String getVersion();

    @Override
    synchronized void checkCurrentThread(boolean allowExecutorThread) {
        final long threadId = Thread.currentThread().getId();
        // Calls are allowed from the creating thread, and from the executor thread only when
        // allowExecutorThread is true.
        if (threadId != targetThreadId && (!allowExecutorThread || threadId != executorThreadId)) {
            // Any wrong-thread call stops an active broadcast before the error is reported.
            if (isReady(handle)) {
                // Impl is initialized
                stopImpl(handle);
            }
            final BroadcastException exception = new BroadcastException("BroadcastSession", ErrorType.ERROR_WRONG_THREAD, 0, "Broadcast API called from a thread other than the one it was created on", true);
            // Without a listener the fatal error is thrown. With a listener it is reported and the
            // method returns normally, so the caller continues and the operation still runs.
            if (listener == null) {
                // We cannot notify a listener without a listener
                throw exception;
            } else {
                listener.onError(exception);
                return;
            }
        }
    }

    /**
     * Runs a bandwidth test to determine video profiles for the input RTMPS URL and stream key, with a
     * timeout of 8 seconds, then returns the running {@link BroadcastSessionTest}.
     * <p>
     * Returned BroadcastSessionTest instance must have its {@link BroadcastSessionTest#cancel()}
     * function called, or attached objects memory may leak.
     *
     * @param url      used to test
     * @param key      used to test
     * @param callback that will fire when complete and on each state change
     * @return test instance running bandwidth test
     */
    public BroadcastSessionTest recommendedVideoSettings(final String url, final String key, final TypedLambda<BroadcastSessionTest.Result> callback) {
        checkCurrentThread();
        // 8.0 is the default test timeout in seconds.
        return recommendedVideoSettings(url, key, 8.0, callback);
    }

    /**
     * Runs a bandwidth test to determine video profiles using the provided RTMPS URL and stream key, and returns the
     * running {@link BroadcastSessionTest}.
     * <p>
     * Returned BroadcastSessionTest instance must have its {@link BroadcastSessionTest#cancel()}
     * function called, or attached objects memory may leak.
     *
     * @param url used to test
     * @param key used to test
     * @param timeout test duration limit
     * @param callback will fire when complete and on each state change
     * @return test instance running bandwidth test
     * @throws BroadcastException when the session is not ready
     */
    public BroadcastSessionTest recommendedVideoSettings(final String url, final String key, final double timeout, final TypedLambda<BroadcastSessionTest.Result> callback) {
        checkCurrentThread();
        if (!isReady()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        final BroadcastSessionTest test = recommendedVideoSettingsImpl(handle, url, key, timeout);
        // Native code may return null, and then no callback is attached. Callers must check for
        // null before calling cancel().
        if (test != null) {
            test.attachListener(callback);
        }
        return test;
    }

    /**
     * Starts broadcast to a URL.
     *
     * @param url of the mpeg rtmps broadcast, ex:
     *            <pre>
     *            <code>rtmps://localhost:1935/stream</code>
     *            </pre>
     * @param key of the stream to broadcast to, ex:
     *            <pre>
     *            <code>bfdhiphusuow</code>
     *            </pre>
     * @throws BroadcastException when the session is not ready
     */
    public void start(final String url, final String key) {
        checkCurrentThread();
        Logging.d("BroadcastSession: start");
        // Throws a non-fatal error if the native session was never created.
        if (!isReady()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        startImpl(getHandle(), url, key);
    }

    /**
     * Stops broadcast.
     */
    public void stop() {
        checkCurrentThread();
        Logging.d("BroadcastSession: stop");
        // Unlike start, stop does not check readiness before calling native code.
        stopImpl(getHandle());
    }

    /**
     * Sends metadata to the active broadcast connection.
     *
     * @param data JSON payload of the timed metadata in the form: { "key": "value", ... }
     * @return true if successful, else false
     */
    public boolean sendTimedMetadata(String data) {
        checkCurrentThread();
        return sendTimedMetadata(getHandle(), data);
    }

    public void setListener(final Listener listener) {
        // The listener is kept both here and in the superclass, so both copies stay in sync.
        super.setListener(listener);
        this.listener = listener;
    }

    private native BroadcastSessionTest recommendedVideoSettingsImpl(long handle, String url, String key, double timeout);
    private native void startImpl(long handle, String url, String key);
    private native boolean sendTimedMetadata(long handle, String data);
    private native long instantiate(Context context, String appName, BroadcastConfiguration configuration, String logLevel);

    @Override
    native void releaseImpl(long handle);

    private native void stopImpl(long handle);

    static {
        // The native library must be loaded before any of this class's native methods are called.
        Platform.loadBroadcastLibrary();
    }

    private BroadcastSession.Listener listener;
}
