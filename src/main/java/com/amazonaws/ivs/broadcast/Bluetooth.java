/*
 * Keeps process-wide static state for a single Bluetooth SCO audio link. startBluetoothSco records
 * that the user wants SCO; only after that does establishScoConnection register a receiver for SCO
 * state broadcasts and ask AudioManager to start SCO for a device. The receiver moves the state
 * between DISCONNECTED, CONNECTING and CONNECTED and tells the one registered callback. An SCO
 * error schedules checks on the main handler with a growing delay, and teardown follows if the
 * link never connects.
 */
package com.amazonaws.ivs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public class Bluetooth
{
    /**
     * Describes the link for currentDeviceId and is reset to DISCONNECTED on every teardown.
     */
    private static State state = State.DISCONNECTED;

    /**
     * Gates establishScoConnection; set only by startBluetoothSco and cleared by stopBluetoothSco.
     */
    private static boolean userHasRequestedScoOn = false;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Base delay in milliseconds. After an error, checks run 500, 1000, 1500 and 2000 ms apart, so
     * teardown comes about 5 seconds after the error if CONNECTED never arrives.
     */
    private static final long STATE_CHECK_RETRY_TIME = 500;
    /**
     * Non-null exactly while a connection attempt or link is recorded; teardown uses it to decide
     * whether there is anything to undo.
     */
    private static String currentDeviceId = null;
    private static BroadcastReceiver receiver;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static DelayedTeardownRunnable mDelayedTeardownRunnable = null;
    private static int mRetryCount = 0;

    /**
     * Holds a single callback; a second registration is ignored until deregistration clears it.
     */
    private static BluetoothScoConnectedCallback mCallback;

    interface BluetoothScoConnectedCallback {
        void onBluetoothScoConnected();
        void onBluetoothScoDisconnected();
    }

    private enum State
    {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * Only switches SCO routing on and records the request; a device still has to go through
     * establishScoConnection.
     */
    public static void startBluetoothSco(Context context)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setBluetoothScoOn(true);
        userHasRequestedScoOn = true;
    }

    public static void stopBluetoothSco(Context context)
    {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Teardown runs before routing is switched off, which also cancels any pending retry
        // check.
        teardownScoConnection(context);
        audioManager.setBluetoothScoOn(false);
        userHasRequestedScoOn = false;
    }

    static void teardownScoConnection(Context context) {
        // Clear any previous timeout
        mRetryCount = 0;
        mHandler.removeCallbacks(mDelayedTeardownRunnable);
        mDelayedTeardownRunnable = null;

        // Only a recorded connection is torn down, so repeated calls are harmless.
        if (currentDeviceId != null) {
            final String deviceId = currentDeviceId;
            currentDeviceId = null;
            // State is reset before the receiver is unregistered, so no later broadcast is handled
            // for the old device.
            state = State.DISCONNECTED;

            // deregister receiver for state changes
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Logging.w("Bluetooth: Tearing down bluetooth connection with " + deviceId);
            audioManager.stopBluetoothSco();
        }
    }

    static void deregisterBluetoothScoConnectedCallback() {
        Logging.i("Bluetooth: deregisterBluetoothScoConnectedCallback");
        mCallback = null;
    }

    static void registerBluetoothScoConnectedCallback(BluetoothScoConnectedCallback callback) {
        if (mCallback != null) {
            // keep the existing callback
            return;
        }
        Logging.i("Bluetooth: registerBluetoothScoConnectedCallback");
        mCallback = callback;
    }


    /**
     * A CONNECTED state cancels the remaining checks. Otherwise the retry count rises and the next
     * check is delayed by 500 ms times (count + 1), for example 1000 ms after the first retry.
     */
    private static void errorRetryCheck(Context context, DelayedTeardownRunnable callback) {

        if (state == State.CONNECTED) {
            mRetryCount = 0;
            mHandler.removeCallbacks(mDelayedTeardownRunnable);
            mDelayedTeardownRunnable = null;
        } else if (mRetryCount < MAX_RETRY_COUNT) {
            mRetryCount++;
            final long delayedWithBackOff = STATE_CHECK_RETRY_TIME * (mRetryCount+1);
            Logging.w("Bluetooth: still not CONNECTED after SCO error, retry attempt: " + mRetryCount);
            mHandler.postDelayed(callback, delayedWithBackOff);
        }
        // if we've already exhausted our limit there is nothing more we can do.
        else {
            Logging.w("Bluetooth: Exhausted retries after error. Tearing down SCO connection");
            // Teardown also resets the retry count, so a later error starts a fresh series.
            teardownScoConnection(context);
        }
    }

    private static class DelayedTeardownRunnable implements Runnable {
            Context mContext;
            public DelayedTeardownRunnable(Context context) {
                // Keeps the application context rather than the caller's, so a pending check does
                // not hold on to a receiver or activity context.
                this.mContext = context.getApplicationContext();
            }

            @Override
            public void run() {
                errorRetryCheck(mContext, this);
            }
    }

    // Attempt to establish an SCO connection
    // will remain in CONNECTING state until ACTION_SCO_AUDIO_STATE_UPDATED receipt
    static void establishScoConnection(Context context, String deviceId) {

        // return immediately if we have not user-requested sco On.
        if (!userHasRequestedScoOn)
            return;

        // If we are already connected or connecting to that Bluetooth device, do nothing
        if (deviceId.equals(currentDeviceId) && (state == State.CONNECTED || state == State.CONNECTING))
            return;

        // Close any previous connection
        if (currentDeviceId != null)
            teardownScoConnection(context);

        // The device is recorded before the start request, so a second call for the same device
        // while CONNECTING returns early.
        currentDeviceId = deviceId;
        state = State.CONNECTING;

        try {
            // We hold on to our receiver so that we can unregister it on teardown
            receiver = new BluetoothScoStateChangeReceiver();
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The receiver is registered on the caller's context, and teardown unregisters it
            // through whatever context it is given.
            context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            Logging.w("Bluetooth: Attempting to establish bluetooth connection with " + deviceId);
            // The outcome arrives later as ACTION_SCO_AUDIO_STATE_UPDATED broadcasts handled by
            // the receiver.
            audioManager.startBluetoothSco();

        } catch (Exception e) {
            Logging.w("Bluetooth: Could not establish bluetooth connection with " + deviceId + ": " + e.toString());
            // Nothing to teardown.
            state = State.DISCONNECTED;
        }
    }

    static void onNewBluetoothDeviceDiscovered(Context context, Device.Descriptor descriptor) {
        // A newly discovered device starts a connection only if the user has requested SCO.
        establishScoConnection(context, descriptor.deviceId);
    }

    static void onBluetoothDeviceActivated(Context context, Device device) {
        establishScoConnection(context, device.getDescriptor().deviceId);
    }

    /**
     * Only a disconnect of the device currently recorded tears down and notifies; other devices
     * are ignored.
     */
    static void onBluetoothDeviceDisconnected(Context context, Device.Descriptor descriptor) {
        if (descriptor.deviceId.equals(currentDeviceId)) {
            teardownScoConnection(context);
            if (mCallback != null) {
                Logging.i("Bluetooth: device disconnected, so calling callback.");
                mCallback.onBluetoothScoDisconnected();
            }
        }
    }

    private static class BluetoothScoStateChangeReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A missing extra yields -1, which matches no case and is only logged.
            int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            Logging.i("Bluetooth: Bluetooth audio SCO changed to " + scoState);

            switch (scoState)
            {
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    // The broadcast does not name a device; the state is taken to refer to
                    // currentDeviceId.
                    state = State.CONNECTED;
                    if (mCallback != null) {
                        Logging.i("Bluetooth: connected state, so calling callback.");
                        mCallback.onBluetoothScoConnected();
                    }
                    break;
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    state = State.DISCONNECTED;
                    if (mCallback != null) {
                        Logging.i("Bluetooth: disconnected state, so calling callback.");
                        mCallback.onBluetoothScoDisconnected();
                    }
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    // No callback here; only CONNECTED and DISCONNECTED are reported to it.
                    state = State.CONNECTING;
                    break;

                // The SCO connection with the BT device has failed
                case AudioManager.SCO_AUDIO_STATE_ERROR:

                    // If after STATE_CHECK_RETRY_TIME we do not get the CONNECTED state, we'll retry.
                    // If we have retried MAX_RETRY_COUNT times and still have not received CONNECTED,
                    // we tear down the SCO connection.
                    if (context != null) {
                        // Each error cancels the pending retry runnable before replacing it, so
                        // only one check is pending at a time.
                        mHandler.removeCallbacks(mDelayedTeardownRunnable);
                        mDelayedTeardownRunnable = new DelayedTeardownRunnable(context);
                        // The first check comes 500 ms after the error; errorRetryCheck then
                        // decides whether to retry or tear down.
                        mHandler.postDelayed(mDelayedTeardownRunnable, STATE_CHECK_RETRY_TIME);
                    }
                    break;
            }
        }
    }
}
