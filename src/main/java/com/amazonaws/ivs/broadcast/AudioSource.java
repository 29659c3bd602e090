/*
 * Wraps a native audio source handle and describes the audio inputs a broadcast can use. A
 * user-supplied source is configured with channel count, sample rate and sample format, which go
 * to native code and are mirrored into its descriptor; PCM buffers then reach native code through
 * appendBuffer. Stats are posted to the main thread and handed to whatever callback is set, until
 * invalidate clears it. Static helpers turn AudioDeviceInfo entries into microphone descriptors,
 * both for listing inputs and for add and remove notifications.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * @hide
  */
@SuppressWarnings("SynchronizeOnNonFinalField")
public class AudioSource extends AudioDevice
{
    protected final String tag;
    protected final Descriptor descriptor;
    /**
     * Read and written only while holding statsCallbackLock, so a posted stats delivery and
     * invalidate cannot interleave.
     */
    protected StatsCallback statsCallback;
    private final Object statsCallbackLock = new Object();
    /**
     * Stats callbacks always run on the main looper, whatever thread onStats is called from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Native handle passed as the first argument to every native method of this class.
     */
    protected long handle;

    /**
     * Shared counter for user-supplied sources; the first gets device id "999", the next "1000",
     * and so on.
     */
    static int userDeviceIndex = 0;
    /**
     * Equals 5,760,000 bytes; appendBuffer rejects any larger capacityBytes.
     */
    private static final long MaxByteSize = 48000 * 2 * 60;

    @Override
    public boolean isValid() { return true; }

    @Override
    int open() { return 0; }

    @Override
    void configure(
            int channels,
            BroadcastConfiguration.AudioSampleRate sampleRate,
            Format sampleType
    )
    {
        // Only user-supplied sources can be reconfigured; a microphone descriptor makes this throw
        // ERROR_INVALID_STATE before anything changes.
        if (descriptor.type != Descriptor.DeviceType.USER_AUDIO)
            throw new BroadcastException(
                    "BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0,
                    "Cannot configure AudioDevice when " +
                            "DeviceType is not USER_AUDIO (type=" + descriptor.type.toString() + ")", false);

        // Only mono or stereo is accepted, so 0 or 3 channels throws ERROR_INVALID_PARAMETER.
        if (channels > 2 || channels < 1)
            throw new BroadcastException(
                    "BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0,
                    "Invalid AudioDevice configuration parameters " +
                            "(channels=" + channels + ")", false);

        // The sample type crosses to native code as its enum ordinal, so the order of the Format
        // constants is part of the native contract.
        setConfiguration(handle, channels, sampleRate.value, sampleType.ordinal());

        // The descriptor is updated after the native call, so getDescriptor reports the
        // configuration native code was given.
        descriptor.channelCount = channels;
        descriptor.sampleRate = sampleRate.value;
        descriptor.audioFormat = sampleType;
    }

    protected native void setConfiguration(long handle, int channels, int sampleRate, int sampleType);

    protected native void setGain(long handle, float gain);

    protected native int appendBuffer(long handle, ByteBuffer buffer,
                                            long capacity, long timestampUs);

    /**
     * @hide
     */
    @Override
    synchronized public int appendBuffer(ByteBuffer buffer, long capacityBytes, long timestampUs) {
        // Every rejection returns -1. For example, a buffer with capacity 4096 and capacityBytes
        // 8192 fails the capacity check, and a heap buffer fails the direct check, since only a
        // direct buffer is handed to native code.
        if (descriptor.type != Descriptor.DeviceType.USER_AUDIO) return -1;
        if (!buffer.isDirect()) return -1;
        if (buffer.capacity() < capacityBytes) return -1;
        if (capacityBytes > MaxByteSize) return -1;
        // When all checks pass, the native result is returned unchanged.
        return appendBuffer(handle, buffer, capacityBytes, timestampUs);
    }

    @Override
    public long getHandle() { return handle; }

    @Override
    public Descriptor getDescriptor() { return descriptor; }

    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Synchronized on the same monitor as appendBuffer, so gain changes and buffer appends never
     * overlap; a null gain fails when unboxed.
     */
    @Override
    synchronized public void setGain(Float gain) { setGain(handle, gain); }

    @Override
    void invalidate() {
        // It's too late to call us back with stats, once we get invalidated, so ensure
        //  no late-arrival messages are delivered through to the callbacks.
        synchronized (statsCallbackLock) {
            statsCallback = null;
        }
    }

    @Override
    void setRotation(final float rotation) {}

    @Override
    void setCheckThread(TypedLambda<Boolean> isOnHandlerThread) {}

    /**
     * The hint tells native code whether stats will be consumed; only a non-null callback also
     * starts this source.
     */
    @Override
    public void setStatsCallback(final AudioDevice.StatsCallback callback) {
        synchronized (statsCallbackLock) {
            statsCallback = callback;
            setStatsCallbackHint(handle, callback != null);
            if (callback != null) {
                // Note:  Any other AudioSource will be closed at this time, once a callback is set.
                closeOtherSourcesAndStart(handle);
            }
        }
    }

    private native void setStatsCallbackHint(long handle, boolean willBeUsed);

    private native void closeOtherSourcesAndStart(long handle);

    /**
     * The callback is read inside the posted task, not when the stats arrive, so stats already
     * queued when invalidate runs are dropped rather than delivered.
     */
    private void onStats(final float sampleStart, final float sampleEnd) {
        mainHandler.post(() -> {
            synchronized (statsCallbackLock) {
                if (statsCallback != null)
                    statsCallback.op(sampleStart, sampleEnd);
            }
        });
    }

    /**
     * Builds the descriptor for user-supplied audio with defaults of 48 kHz, stereo and INT16 and
     * a URN such as "audio-input:999"; configure can change the audio fields later.
     */
    AudioSource(String tag, long handle) {
        this.handle = handle;
        final Descriptor descriptor = new Descriptor();
        descriptor.deviceId = Integer.toString(userDeviceIndex++ + 999);
        descriptor.urn = "audio-input:" + descriptor.deviceId;
        descriptor.type = Descriptor.DeviceType.USER_AUDIO;
        descriptor.position = Descriptor.Position.UNKNOWN;
        descriptor.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        descriptor.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        descriptor.channelCount = 2;
        descriptor.audioFormat = Format.INT16;
        descriptor.isDefault = false;
        descriptor.friendlyName = "User-supplied audio";
        this.descriptor = descriptor;
        this.tag = tag;
    }

    /**
     * Uses the given descriptor as is, with no defaults filled in.
     */
    AudioSource(final Descriptor descriptor, final String tag, final long handle) {
        this.descriptor = descriptor;
        this.handle = handle;
        this.tag = tag;
    }


    /**
     * Each batch of added or removed devices is filtered through getDescriptor, and the caller's
     * callback runs on the given handler. The returned callback is the instance to pass to
     * unregisterDeviceListener.
     */
    static AudioDeviceCallback registerDeviceListener(final Context context,
                                                      Handler handler,
                                                      DevicesChangedCallback callback_)
    {
        final AudioDeviceCallback callback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                super.onAudioDevicesAdded(addedDevices);
                ArrayList<Descriptor> added = new ArrayList<>();
                for (AudioDeviceInfo info : addedDevices) {
                    final Descriptor descriptor = getDescriptor(info);
                    if (descriptor != null)
                        added.add(descriptor);
                }
                // A batch with no recognised input device, such as only output devices, causes no
                // notification at all.
                if (added.size() > 0)
                    callback_.devicesAdded(added.toArray(new Descriptor[0]));
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                super.onAudioDevicesRemoved(removedDevices);
                ArrayList<Descriptor> removed = new ArrayList<>();
                for (AudioDeviceInfo info : removedDevices) {
                    final Descriptor descriptor = getDescriptor(info);
                    if (descriptor != null)
                        removed.add(descriptor);
                }
                if (removed.size() > 0)
                    callback_.devicesRemoved(removed.toArray(new Descriptor[0]));
            }
        };

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.registerAudioDeviceCallback(callback, handler);
        return callback;
    }

    /**
     * Needs the same AudioDeviceCallback instance that registerDeviceListener returned.
     */
    static void unregisterDeviceListener(final Context context, AudioDeviceCallback callback) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.unregisterAudioDeviceCallback(callback);
    }


    /**
     * Returns null for output devices and for input types the switch does not list, so callers
     * skip them.
     */
    private static Descriptor getDescriptor(final AudioDeviceInfo info) {
        if (!info.isSource())
            return null;

        int[] sampleRates = info.getSampleRates();
        int[] channelCounts = info.getChannelCounts();
        int[] formats = info.getEncodings();

        // An empty capability array is replaced by a single default, so pickClosest always has at
        // least one option.
        if (sampleRates.length == 0)
            sampleRates = new int[] { 48000 };
        if (channelCounts.length == 0)
            channelCounts = new int[] { 2 };
        if (formats.length == 0)
            formats = new int[] { 2 };

        final Descriptor descriptor = new Descriptor();
        descriptor.deviceId = Integer.toString(info.getId());
        descriptor.urn = "microphone:" + descriptor.deviceId;
        // Picks the supported value nearest to the target; for example, rates {16000, 44100} give
        // 44100.
        descriptor.sampleRate = pickClosest(sampleRates, 48000);
        descriptor.channelCount = pickClosest(channelCounts, 2);
        // FLOAT32 is chosen whenever float PCM is among the encodings, even if 16-bit is also
        // offered.
        descriptor.audioFormat =
                contains(formats, AudioFormat.ENCODING_PCM_FLOAT) ? Format.FLOAT32 : Format.INT16;

        // On API 28 and later the address is appended, so two devices of the same kind can get
        // distinct URNs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            descriptor.urn += ":" + info.getAddress();

        Descriptor.Position position;
        // The default branch comes first, but Java still matches the listed cases before it; any
        // other type, such as a telephony input, returns null.
        switch (info.getType()) {
            default:
                return null;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                position = Descriptor.Position.BLUETOOTH;
                break;
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                position = Descriptor.Position.USB;
                break;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_AUX_LINE:
                position = Descriptor.Position.AUX;
                break;
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                position = Descriptor.Position.FRONT;
                break;
        }

        descriptor.type = Descriptor.DeviceType.MICROPHONE;
        descriptor.position = position;
        descriptor.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        descriptor.isDefault = false;
        // Produces names such as "Microphone USB" followed by the product name.
        descriptor.friendlyName = "Microphone " + position.toString() + " " + info.getProductName();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            descriptor.friendlyName += " " + info.getAddress();

        return descriptor;
    }

    /**
     * Internal helper method for retrieving available microphone device descriptors.
     * This method needs some additional processing to generate "friendly names".
     */
    private static Descriptor[] getAudioDevices(final Context context) {
        // The generic primary microphone is always first, with id "-1", and it is the only entry
        // marked as default.
        ArrayList<Descriptor> tempList = new ArrayList<>();

        final Descriptor primaryMic = new Descriptor();
        primaryMic.deviceId = "-1";
        primaryMic.urn = "microphone:" + primaryMic.deviceId;
        primaryMic.type = Descriptor.DeviceType.MICROPHONE;
        primaryMic.position = Descriptor.Position.UNKNOWN;
        primaryMic.sampleRate = BroadcastConfiguration.AudioSampleRate.RATE_48000.value;
        primaryMic.channelCount = 2;
        primaryMic.audioFormat = Format.INT16;
        primaryMic.streams = new Descriptor.StreamType[] { Descriptor.StreamType.PCM };
        primaryMic.isDefault = true;
        primaryMic.friendlyName = "System Primary Mic Device";
        tempList.add(primaryMic);

        // Below API 26 only the primary mic device is exposed
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return tempList.toArray(new Descriptor[0]);

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Each input is filtered through getDescriptor, so the built-in microphone can appear both
        // as the generic entry and as its own FRONT entry.
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);

        for (AudioDeviceInfo info : devices) {
            final Descriptor descriptor = getDescriptor(info);
            if (descriptor != null)
                tempList.add(descriptor);
        }

        return tempList.toArray(new Descriptor[0]);
    }

    /**
     * Zero means "nothing picked yet", so the first option is always taken, and a later option
     * replaces it only when strictly closer. For example, {44100, 96000} with target 48000 keeps
     * 44100, because its distance is 3900 against 48000. Ties keep the earlier option, and an
     * empty array returns 0.
     */
    private static int pickClosest(int[] options, int expected) {
        int res = 0;
        for (int option : options)
            if (res == 0 || Math.abs(res - expected) > Math.abs(option - expected))
                res = option;
        return res;
    }

    /**
     * Linear scan; returns false for an empty array.
     */
    private static boolean contains(int[] options, int item) {
        for (int option : options)
            if (option == item)
                return true;
        return false;
    }

    /**
     * Returns a only when it is strictly closer to expected; ties go to b.
     */
    private static int closer(int a, int b, int expected) {
        if (Math.abs(a - expected) < Math.abs(b - expected))
            return a;
        return b;
    }
}
