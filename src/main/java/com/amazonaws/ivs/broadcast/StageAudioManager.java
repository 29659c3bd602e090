package com.amazonaws.ivs.broadcast;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.NoiseSuppressor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.SparseIntArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class enables you to control how the AudioManager is set up under the hood by the IVS
 * broadcasting sdk, providing an intermediate level of control.
 */
public class StageAudioManager {

    static {
        // The native library must be loaded before any instance exists, because the constructor
        // calls setParametersImpl through setPreset.
        Platform.loadBroadcastLibrary();
    }

    /**
     * Only the application context is stored here, so the static singleton does not hold an
     * Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static StageAudioManager gInstance;
    private static final Object gInstanceLock = new Object();

    // Effect UUIDs of AEC implementations that are not treated as native AEC
    private static final UUID[] DENY_LIST_SW_AEC = new UUID[]{
            UUID.fromString("bb392ec0-8d4d-11e0-a896-0002a5d5c51b"),
            UUID.fromString("62678340-e92c-11e2-91e2-0800200c9a66"),
            UUID.fromString("9f35ed76-0b66-4330-8f79-e39ca266dc7c"),
            UUID.fromString("a4a00091-9087-426b-9d60-af3a70f6a20a"),
    };

    // Effect UUIDs of NS implementations that are not treated as native NS
    private static final UUID[] DENY_LIST_SW_NS = new UUID[]{
            UUID.fromString("c06c8400-8e06-11e0-9cb6-0002a5d5c51b"),
            UUID.fromString("be5c4bf4-e77e-4b3e-9810-b7416ee95ad3"),
            UUID.fromString("300abe9f-dfc5-4340-9c4b-79ef1be4e651")
    };
    private static final int RESTART_STREAM_DELAY_MS = 2000;

    private final Context mContext;
    private final AudioManager mAudioManager;

    private final AudioDeviceCallback mDeviceCallback;
    private final AudioManager.AudioRecordingCallback mRecordingCallback;
    private final AudioManager.AudioPlaybackCallback mPlaybackCallback;
    private final AudioManager.OnModeChangedListener mModeListener;
    private final AudioManager.OnCommunicationDeviceChangedListener mCommunicationDeviceListener;

    private final Handler mMainHandler;
    private final List<WeakReference<Object>> mRegisteredStageObjects;
    private final Map<String, Device.Descriptor> mRegisteredPublishAudioStreams;
    private final Object mRegisterLock;
    private final Object mEffectsLock = new Object();

    private int mBluetoothMicrophoneCount = 0;
    private int mCurrentRequestedAudioMode = AudioManager.MODE_NORMAL;
    private boolean mIsAudioModeManagementEnabled = true;

    // The stream source, content type and usage; setPreset (VIDEO_CHAT at construction) or
    // setConfiguration sets all three.
    private Source mSource;
    private ContentType mContentType;
    private Usage mUsage;

    private boolean mSetSpeakerDevice;
    private boolean mEnableNativeAEC;
    private boolean mEnableNativeNS;
    private int mEffectsSessionId;
    private AudioEffect mEffectNativeAEC;
    private AudioEffect mEffectNativeNS;

    private boolean mCallbacksRegistered;

    private final AtomicBoolean mInitSessionDone;
    private final AtomicBoolean mInitAudioDone;


    private final SparseIntArray knownDevices = new SparseIntArray();

    // cache of the available audio effects
    private AudioEffect.Descriptor[] mCachedAudioEffects;
    private int mCurrentSpeakerDeviceId;

    private ArrayList<AudioRouteInfo> lastSentInputAudioRouteInfo = new ArrayList<>();
    private ArrayList<AudioRouteInfo> lastSentOutputAudioRouteInfo = new ArrayList<>();

    private StageAudioManager(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        Analytics.setup(context);

        mDeviceCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
                super.onAudioDevicesAdded(addedDevices);
                onAudioDevicesAddedImpl(addedDevices);
            }

            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                super.onAudioDevicesRemoved(removedDevices);
                onAudioDevicesRemovedImpl(removedDevices);
            }
        } : null;

        mRecordingCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new AudioManager.AudioRecordingCallback() {
            @Override
            public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                super.onRecordingConfigChanged(configs);

                final ArrayList<AudioRouteInfo> newConfig = new ArrayList<>();
                for (AudioRecordingConfiguration config : configs) {
                    AudioDeviceInfo inputDevice = config.getAudioDevice();
                    String inputDeviceInfo = inputDevice != null ? ", device =" +
                            inputDevice.getProductName() +
                            " with type=" + inputDevice.getType() : ", device null";

                    if (inputDevice != null) {
                        newConfig.add(new AudioRouteInfo()
                                .withDirection(AudioRouteInfo.Direction.INPUT)
                                .withDeviceId(inputDevice.getId())
                                .withPosition(inputDevice.getType())
                                .withSource(config.getClientAudioSource()));
                    }

                    Logging.i("StageAudioManager: onRecordingConfigChanged " +
                            inputDeviceInfo);
                }
                // Empty lists are never sent, and an unchanged list is not resent; the last sent
                // list is kept per direction, so input and output changes do not suppress each
                // other.
                if (!newConfig.isEmpty() && !lastSentInputAudioRouteInfo.equals(newConfig)) {
                    notifyStageObjsAudioRouteChanged(newConfig.toArray(new AudioRouteInfo[0]));
                    lastSentInputAudioRouteInfo = newConfig;
                }
            }
        } : null;

        mPlaybackCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new AudioManager.AudioPlaybackCallback() {
            @Override
            public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                super.onPlaybackConfigChanged(configs);

                final ArrayList<AudioRouteInfo> newConfig = new ArrayList<>();
                for (AudioPlaybackConfiguration config : configs) {

                    AudioRouteInfo audioRouteInfo = new AudioRouteInfo().withDirection(
                            AudioRouteInfo.Direction.OUTPUT);
                    AudioAttributes audioAttributes =
                            config.getAudioAttributes();

                    String outputDeviceInfo = "";
                    // The per-playback output device is only queried on API 31 and above, so on
                    // older releases routes carry only content type and usage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                        AudioDeviceInfo outputDevice = config.getAudioDeviceInfo();

                        outputDeviceInfo = outputDevice != null ? ", device= " +
                                outputDevice.getProductName() +
                                ", type=" + outputDevice.getType() : ", device null";

                        if (outputDevice != null) {
                            audioRouteInfo
                                    .withDeviceId(outputDevice.getId())
                                    .withPosition(outputDevice.getType());
                        }
                        Logging.i("StageAudioManager: onPlaybackConfigChanged " +
                                audioAttributes.toString() + outputDeviceInfo);
                    } else {
                        Logging.i("StageAudioManager: onPlaybackConfigChanged " +
                                audioAttributes.toString());
                    }
                    audioRouteInfo
                            .withContentType(audioAttributes.getContentType())
                            .withUsage(audioAttributes.getUsage());

                    newConfig.add(audioRouteInfo);
                }
                // Like the recording path, this only notifies stage objects when the playback
                // route list actually differs from the last one sent.
                if (!newConfig.isEmpty() && !lastSentOutputAudioRouteInfo.equals(newConfig)) {
                    notifyStageObjsAudioRouteChanged(newConfig.toArray(new AudioRouteInfo[0]));
                    lastSentOutputAudioRouteInfo = newConfig;
                }
            }
        } : null;

        mModeListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new AudioManager.OnModeChangedListener() {
            @Override
            public void onModeChanged(int mode) {
                Logging.i("StageAudioManager: audio mode changed to " + mode);
            }
        } : null;

        mCommunicationDeviceListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new AudioManager.OnCommunicationDeviceChangedListener() {
            @Override
            public void onCommunicationDeviceChanged(@Nullable AudioDeviceInfo device) {
                Logging.i("StageAudioManager: communication device changed to " + (device == null ? " device null " : " device " + device.getProductName() + "with type=" + device.getType()));
            }
        } : null;

        // This runnable re-applies the voice communication playback choice two seconds after a
        // mode change, using whichever mode is current when it runs, not the mode set when it was
        // posted.
        mDelayedRestartStream = new Runnable() {
            @Override
            public void run() {
                Logging.i("StageAudioManager: restart stream after 2 seconds");
                shouldUseVoiceCommunicationForAudioPlayback(mCurrentRequestedAudioMode == AudioManager.MODE_IN_COMMUNICATION);
            }
        };
        mBluetoothScoCallback = new Bluetooth.BluetoothScoConnectedCallback() {
            @Override
            public void onBluetoothScoConnected() {
                if (!mIsAudioModeManagementEnabled) {
                    Logging.i("StageAudioManager: Audio mode management is disabled, not touching audio mode");
                    return;
                }
                if (mCurrentRequestedAudioMode == AudioManager.MODE_IN_COMMUNICATION) {
                    Logging.i("StageAudioManager: MODE_IN_COMMUNICATION already when bluetooth SCO connected");
                    return;
                }
                Logging.i("StageAudioManager: Setting MODE_IN_COMMUNICATION since bluetooth SCO connected");
                setMode(AudioManager.MODE_IN_COMMUNICATION);

                // From API 31 on, the stage's playback is left unchanged here; below it, playback
                // is switched to match the new mode.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    shouldUseVoiceCommunicationForAudioPlayback(true);
                }
            }

            @Override
            public void onBluetoothScoDisconnected() {
                if (!mIsAudioModeManagementEnabled) {
                    Logging.i("StageAudioManager: Audio mode management is disabled, not touching audio mode");
                    return;
                }
                if (mCurrentRequestedAudioMode == AudioManager.MODE_NORMAL) {
                    Logging.i("StageAudioManager: MODE_NORMAL already when bluetooth SCO disconnected");
                    return;
                }
                Logging.i("StageAudioManager: Setting MODE_NORMAL since bluetooth SCO disconnected");
                setMode(AudioManager.MODE_NORMAL);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    shouldUseVoiceCommunicationForAudioPlayback(false);
                }
            }
        };
        mMainHandler = new Handler(Looper.getMainLooper());
        mRegisteredStageObjects = new ArrayList<>();
        mRegisteredPublishAudioStreams = new HashMap<>();
        mRegisterLock = new Object();
        mSetSpeakerDevice = false;
        mInitSessionDone = new AtomicBoolean(false);
        mInitAudioDone = new AtomicBoolean(false);

        // A value of -1 is PackageManager.PERMISSION_DENIED; the constructor only logs it and
        // keeps going.
        if (context.checkPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS, Process.myPid(), Process.myUid()) == -1) {
            Logging.e("Permission MODIFY_AUDIO_SETTINGS is not granted");
        }

        // The default configuration is VIDEO_CHAT, which also pushes the parameters to native code
        // during construction.
        setPreset(UseCasePreset.VIDEO_CHAT);
    }

    /**
     * This routes output to the built-in speaker unless a Bluetooth, wired or USB headphone output
     * is present. knownDevices is refreshed first, even when mode management is disabled, so the
     * add and remove callbacks can still tell which devices are new.
     */
    private void applyAutoSpeakerphone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            final List<AudioDeviceInfo> deviceList = mAudioManager.getAvailableCommunicationDevices();
            knownDevices.clear();
            for (AudioDeviceInfo deviceInfo : deviceList) {
                knownDevices.put(deviceInfo.getId(), deviceInfo.getType());
            }
            if (!mIsAudioModeManagementEnabled) {
                Logging.i("StageAudioManager: Audio mode management is disabled, not applying speaker device");
                return;
            }
            AudioDeviceInfo speakerDevice = null;
            boolean hasBluetoothOrHeadphoneOutput = false;
            for (AudioDeviceInfo deviceInfo : deviceList) {
                if (!deviceInfo.isSink()) {
                    continue;
                }
                if (isBluetoothOutput(deviceInfo.getType()) || isHeadphoneOutput(deviceInfo.getType())) {
                    hasBluetoothOrHeadphoneOutput = true;
                } else if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    speakerDevice = deviceInfo;
                }
            }
            if (hasBluetoothOrHeadphoneOutput) {
                // mCurrentSpeakerDeviceId is 0 when the speaker has not been set by this class, so
                // a communication device chosen elsewhere is left alone.
                if (mCurrentSpeakerDeviceId != 0) {
                    final AudioDeviceInfo communicationDevice = mAudioManager.getCommunicationDevice();
                    if (communicationDevice != null && communicationDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        Logging.i("StageAudioManager: Clearing speaker communication device");
                        mAudioManager.clearCommunicationDevice();
                        mCurrentSpeakerDeviceId = 0;
                    }
                }
            } else if (speakerDevice != null) {
                Logging.i("StageAudioManager: Setting speaker as communication device");
                // The speaker is only set again when its id differs, which avoids repeated
                // setCommunicationDevice calls for the same device.
                if (mCurrentSpeakerDeviceId != speakerDevice.getId()) {
                    if (mAudioManager.setCommunicationDevice(speakerDevice)) {
                        mCurrentSpeakerDeviceId = speakerDevice.getId();
                    } else {
                        Logging.e("StageAudioManager: Unable to enable set communication device to speaker");
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final AudioDeviceInfo[] deviceList = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            knownDevices.clear();
            for (AudioDeviceInfo deviceInfo : deviceList) {
                knownDevices.put(deviceInfo.getId(), deviceInfo.getType());
            }

            if (!mIsAudioModeManagementEnabled) {
                Logging.i("StageAudioManager: Audio mode management is disabled, not applying speaker device");
                return;
            }

            boolean hasBluetoothOrHeadphoneOutput = false;
            for (AudioDeviceInfo deviceInfo : deviceList) {
                if (!deviceInfo.isSink()) {
                    continue;
                }
                if (isBluetoothOutput(deviceInfo.getType()) || isHeadphoneOutput(deviceInfo.getType())) {
                    hasBluetoothOrHeadphoneOutput = true;
                }
            }
            // Below API 31 the speakerphone flag is global, so mSetSpeakerDevice records whether
            // this class turned it on and only then turns it off.
            if (hasBluetoothOrHeadphoneOutput) {
                if (mSetSpeakerDevice) {
                    Logging.i("StageAudioManager: Setting speakerphone off");
                    mAudioManager.setSpeakerphoneOn(false);
                    mSetSpeakerDevice = false;
                }
            } else {
                Logging.i("StageAudioManager: Setting speakerphone on");
                mSetSpeakerDevice = true;
                mAudioManager.setSpeakerphoneOn(true);
            }
        }

    }

    private boolean isBluetoothMicrophone(int deviceType) {
        return deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || deviceType == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }

    private boolean isBluetoothOutput(int deviceType) {
        return deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || deviceType == AudioDeviceInfo.TYPE_BLE_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_BLE_SPEAKER;
    }

    private boolean isHeadphoneOutput(int deviceType) {
        return deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_USB_DEVICE
                || deviceType == AudioDeviceInfo.TYPE_USB_HEADSET;
    }

    /**
     * An effect counts as native only if the first descriptor of the requested type is not on the
     * deny list and is not the stock AOSP implementation. Later descriptors of the same type are
     * never checked.
     */
    private boolean isEffectTypeAvailable(UUID effectType, UUID[] denyList) {
        AudioEffect.Descriptor[] effects = getAvailableEffects();
        if (effects == null) {
            return false;
        }
        for (AudioEffect.Descriptor d : effects) {
            if (d.type.equals(effectType)) {
                for (UUID deniedUuid : denyList) {
                    if (d.uuid.equals(deniedUuid)) {
                        return false;
                    }
                }
                return !d.implementor.equals("The Android Open Source Project");
            }
        }
        return false;
    }

    private boolean isNativeAECSupported() {
        return isEffectTypeAvailable(AudioEffect.EFFECT_TYPE_AEC, DENY_LIST_SW_AEC);
    }

    private boolean isNativeNSSupported() {
        return isEffectTypeAvailable(AudioEffect.EFFECT_TYPE_NS, DENY_LIST_SW_NS);
    }

    private void notifyStageObjsAudioRouteChanged(AudioRouteInfo[] audioRouteInfos) {
        synchronized (mRegisterLock) {
            for (WeakReference<Object> ref : mRegisteredStageObjects) {
                Object obj = ref.get();
                if (obj instanceof Stage) {
                    final Stage stage = (Stage) obj;
                    stage.audioRouteChanged(audioRouteInfos);
                }
            }
        }
    }

    /**
     * mBluetoothMicrophoneCount is only tracked when usage is not VOICE_COMMUNICATION; it drives
     * the mode choice in the publish device methods.
     */
    private void onAudioDevicesAddedImpl(AudioDeviceInfo[] devices) {
        Logging.d("StageAudioManager: onAudioDevicesAddedImpl");
        if (!mCallbacksRegistered) {
            return;
        }
        if (mUsage != Usage.VOICE_COMMUNICATION) {
            for (AudioDeviceInfo device : devices) {
                if (isBluetoothMicrophone(device.getType())) {
                    mBluetoothMicrophoneCount++;
                }
            }
        }

        boolean updateSpeakerphone = false;
        for (AudioDeviceInfo deviceInfo : devices) {
            final int deviceId = deviceInfo.getId();
            int deviceType = deviceInfo.getType();

            // A device already known with the same id and type does not trigger a reroute, so the
            // callback fired at registration for devices already present does not cause a reroute.
            if (knownDevices.get(deviceId, -1) == deviceType) {
                continue;
            }
            if (isInterestingDeviceType(deviceType)) {
                updateSpeakerphone = true;
            }
        }

        if (updateSpeakerphone) {
            applyAutoSpeakerphone();
        }
    }

    private void onAudioDevicesRemovedImpl(AudioDeviceInfo[] devices) {
        Logging.d("StageAudioManager: onAudioDevicesRemovedImpl");
        if (!mCallbacksRegistered) {
            return;
        }
        if (mUsage != Usage.VOICE_COMMUNICATION) {
            for (AudioDeviceInfo device : devices) {
                if (isBluetoothMicrophone(device.getType())) {
                    mBluetoothMicrophoneCount--;
                }
            }
        }

        boolean updateSpeakerphone = false;
        for (AudioDeviceInfo deviceInfo : devices) {
            final int deviceId = deviceInfo.getId();
            int deviceType = deviceInfo.getType();

            // Only devices seen by the last applyAutoSpeakerphone scan trigger a reroute on
            // removal.
            if (knownDevices.get(deviceId, -1) == -1) {
                continue;
            }
            if (isInterestingDeviceType(deviceType)) {
                updateSpeakerphone = true;
            }
        }

        if (updateSpeakerphone) {
            applyAutoSpeakerphone();
        }
    }

    private boolean isInterestingDeviceType(int deviceType) {
        return deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                || deviceType == AudioDeviceInfo.TYPE_BLE_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_BLE_SPEAKER
                || deviceType == AudioDeviceInfo.TYPE_USB_ACCESSORY
                || deviceType == AudioDeviceInfo.TYPE_USB_DEVICE
                || deviceType == AudioDeviceInfo.TYPE_USB_HEADSET
                || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET;

    }
    /**
     * Registration stops at the first callback the API level cannot support, so later callbacks
     * that need a newer API are never registered out of order.
     */
    private void registerCallbacks() {
        if (mDeviceCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (mCallbacksRegistered) {
            return;
        }
        // The flag is set before registering because the device callback can report the current
        // devices right away, and the Impl methods ignore events while the flag is false.
        mCallbacksRegistered = true;

        mAudioManager.registerAudioDeviceCallback(mDeviceCallback, mMainHandler);

        if (mRecordingCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mAudioManager.registerAudioRecordingCallback(mRecordingCallback, mMainHandler);
        } else {
            return;
        }
        if (mPlaybackCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mAudioManager.registerAudioPlaybackCallback(mPlaybackCallback, mMainHandler);
        } else {
            return;
        }
        if (mModeListener != null && mCommunicationDeviceListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mAudioManager.addOnModeChangedListener(mContext.getMainExecutor(), mModeListener);
            mAudioManager.addOnCommunicationDeviceChangedListener(mContext.getMainExecutor(), mCommunicationDeviceListener);
        }

    }

    private void deregisterCallbacks() {
        if (mDeviceCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (!mCallbacksRegistered) {
            return;
        }
        mCallbacksRegistered = false;

        try {
            mAudioManager.unregisterAudioDeviceCallback(mDeviceCallback);
        } catch (IllegalArgumentException e) {
            Logging.w("StageAudioManager: Already unregistered audio device callback");
        }

        if (mRecordingCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        try {
            mAudioManager.unregisterAudioRecordingCallback(mRecordingCallback);
        } catch (IllegalArgumentException e) {
            Logging.w("StageAudioManager: Already unregistered audio recording callback");
        }

        if (mPlaybackCallback == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            mAudioManager.unregisterAudioPlaybackCallback(mPlaybackCallback);
        } catch (IllegalArgumentException e) {
            Logging.w("StageAudioManager: Already unregistered audio playback callback");
        }

        if (mModeListener == null || mCommunicationDeviceListener == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        try {
            mAudioManager.removeOnModeChangedListener(mModeListener);
        } catch (IllegalArgumentException e) {
            Logging.w("StageAudioManager: Already removed mode changed listener");
        }
        try {
            mAudioManager.removeOnCommunicationDeviceChangedListener(mCommunicationDeviceListener);
        } catch (IllegalArgumentException e) {
            Logging.w("StageAudioManager: Already removed communication device listener");
        }
        // The SCO callback is only deregistered when every listener up to API 31 was present; on
        // older releases the earlier returns skip it.
        Bluetooth.deregisterBluetoothScoConnectedCallback();
    }

    private void deregisterStageObjectImpl(Object stageObj) {
        Logging.i("StageAudioManager: deregistering: " + stageObj);
        synchronized (mRegisterLock) {
            for (Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator(); it.hasNext();) {
                Object obj = it.next().get();
                if (obj == null || obj == stageObj) {
                    it.remove();
                }
            }

            // When the last stage object goes away, the mode is restored, the native effects are
            // released and the init flags are reset, so the next registration sets up a new
            // session.
            if (mRegisteredStageObjects.isEmpty()) {
                if (!mIsAudioModeManagementEnabled) {
                    Logging.i("StageAudioManager: Audio mode management is disabled, not restoring audio mode to MODE_NORMAL");
                } else {
                    if (mUsage == Usage.VOICE_COMMUNICATION) {
                        Logging.i("StageAudioManager: Setting audio mode: MODE_NORMAL");
                        mAudioManager.setMode(AudioManager.MODE_NORMAL);
                        mCurrentRequestedAudioMode = AudioManager.MODE_NORMAL;
                    }
                }

                synchronized (mEffectsLock) {
                    if (mEffectNativeAEC != null) {
                        mEffectNativeAEC.release();
                        mEffectNativeAEC = null;
                    }
                    if (mEffectNativeNS != null) {
                        mEffectNativeNS.release();
                        mEffectNativeNS = null;
                    }
                    mEffectsSessionId = 0;
                    mEnableNativeAEC = false;
                    mEnableNativeNS = false;

                    mInitSessionDone.set(false);
                    mInitAudioDone.set(false);
                }

                deregisterCallbacks();
            }
        }
    }


    private final Runnable mDelayedRestartStream;
    private final Bluetooth.BluetoothScoConnectedCallback mBluetoothScoCallback;

    @Nullable
    private AudioEffect.Descriptor[] getAvailableEffects() {
        if (mCachedAudioEffects != null) {
            return mCachedAudioEffects;
        }
        mCachedAudioEffects = AudioEffect.queryEffects();
        return mCachedAudioEffects;
    }

    /**
     * Get the global instance of the StageAudioManager.
     *
     * <p>The StageAudioManager will automatically set the audio mode when appropriate. You may
     * override or disable this automatic behavior using {@link #setAudioModeManagementEnabled(boolean)}.</p>
     *
     * <p>The StageAudioManager will automatically disable software echo cancellation and noise suppression
     * if using native audio effects. You may override this setting using{@link #setPreset(UseCasePreset)}
     * or {@link #setConfiguration(Source, ContentType, Usage)}.</p>
     *
     * <p>The following system permissions are required for the StageAudioManager to touch AudioManager features:</p>
     * <ul>
     *    <li><pre>android.permission.MODIFY_AUDIO_SETTINGS</pre></li>
     *    <li><pre>android.permission.BLUETOOTH</pre></li>
     *    <li><pre>android.permission.BLUETOOTH_CONNECT</pre></li>
     * </ul>
     *
     * @param context an Android context
     * @return the global StageAudioManager instance that can be used to configure audio.
     */
    public static StageAudioManager getInstance(@NonNull Context context) {
        synchronized (gInstanceLock) {
            if (gInstance == null) {
                gInstance = new StageAudioManager(context.getApplicationContext());
            }
            return gInstance;
        }
    }

    /**
     * This must run on the main thread, because the callbacks and mCallbacksRegistered are handled
     * there.
     */
    private void initAudioImpl() {
        if (mInitAudioDone.get()) {
            return;
        }
        registerCallbacks();
        applyAutoSpeakerphone();
        mInitAudioDone.set(true);
    }

    private void initAudioSession() {
        if (mInitSessionDone.get()) {
            return;
        }
        initAudioSessionImpl();
    }

    @Keep
    private static void initAudioSessionFromNative(Context context) {
        StageAudioManager.getInstance(context).initAudioSession();
    }

    private void initAudioSessionImpl() {
        // A session id of 0 means no native effect was requested, so the session is marked done
        // with nothing to create.
        if (mEffectsSessionId <= 0) {
            mInitSessionDone.set(true);
            return;
        }
        if (mInitSessionDone.get()) {
            return;
        }

        Logging.i("Initializing Native Android effects for session = " + mEffectsSessionId);

        synchronized (mEffectsLock) {
            // AEC
            if (mEnableNativeAEC && mEffectNativeAEC == null) {
                try {
                    AudioEffect aec = AcousticEchoCanceler.create(mEffectsSessionId);
                    if (aec == null) {
                        Logging.w("Native Android AEC failed to create");
                    } else {
                        AudioEffect.Descriptor descriptor = aec.getDescriptor();

                        Logging.i(String.format(Locale.US, "Native Android AEC effect: %s %s %s", descriptor.name, descriptor.uuid, descriptor.implementor));

                        if (aec.getEnabled()) {
                            Logging.i("Native Android AEC is already enabled");
                        } else {
                            if (aec.setEnabled(true) == AudioEffect.SUCCESS) {
                                Logging.i("Native Android AEC is successfully enabled");
                            } else {
                                Logging.w("Native Android AEC could not be enabled");
                            }
                        }
                        mEffectNativeAEC = aec;
                    }
                } catch (Exception e) {
                    Logging.w("Cannot initialize Native Android AEC", e);
                }
            }

            // NS
            if (mEnableNativeNS && mEffectNativeNS == null) {
                try {
                    AudioEffect ns = NoiseSuppressor.create(mEffectsSessionId);
                    if (ns == null) {
                        Logging.w("Native Android NS failed to create");
                    } else {
                        AudioEffect.Descriptor descriptor = ns.getDescriptor();

                        Logging.i(String.format(Locale.US, "Native Android NS effect: %s %s %s", descriptor.name, descriptor.uuid, descriptor.implementor));

                        if (ns.getEnabled()) {
                            Logging.i("Native Android NS is already enabled");
                        } else {
                            if (ns.setEnabled(true) == AudioEffect.SUCCESS) {
                                Logging.i("Native Android NS is successfully enabled");
                            } else {
                                Logging.w("Native Android NS could not be enabled");

                            }
                        }
                        mEffectNativeNS = ns;
                    }
                } catch (Exception e) {
                    Logging.e("Cannot initialize native NS", e);
                }

            }
        }

        mInitSessionDone.set(true);
    }

    /**
     * An enum representing the audio source for a stage.
     *
     * <p>If you are not using the broadcast SDK preset publishing loops
     * (e.g., you are manually using the {@link ImageDevice}, {@link MicrophoneSource},
     * {@link AudioInputDevice}, etc.), you can use the source configuration to
     * configure the appropriate audio settings for your use case.</p>
     *
     * <h3>GENERIC</h3>
     *
     * <blockquote>
     * <p>Default audio source</p>
     * </blockquote>
     *
     * <h3>VOICE_RECOGNITION</h3>
     *
     * <blockquote>
     * <p>Microphone audio source tuned for voice recognition.</p>
     * </blockquote>
     *
     * <h3>VOICE_COMMUNICATION</h3>
     *
     * <blockquote>
     * <p>Microphone audio source tuned for voice communications such as VoIP. It will for
     * instance take advantage of echo cancellation or automatic gain control if available. It
     * otherwise behaves like {@link #VOICE_RECOGNITION} if none of these processing is available.</p>
     * </blockquote>
     * <h3>VOICE_PERFORMANCE</h3>
     *
     * <blockquote>
     * <p>Microphone audio source tuned for live performance, such as karaoke.</p>
     * </blockquote>
     *
     * <h3>UNPROCESSED</h3>
     *
     * <blockquote>
     * <p>Frames from the device microphone(s) will reach the application as close to unprocessed
     * as possible (no digital signal processing, no automatic gain), ideally. The
     * application will have the possibility to activate / deactivate some frame pre-processing
     * manually if the device allows it.</p>
     *
     * <p>If this source is not natively supported on the device, then the
     * frames will be captured using the primary microphone of the device, with
     * default frame pre-processing (same as {@link #VOICE_RECOGNITION}.</p>
     * </blockquote>
     */
    @SuppressWarnings("JavadocBlankLines")
    public enum Source {
        GENERIC(0),
        VOICE_RECOGNITION(1),
        VOICE_COMMUNICATION(2),
        VOICE_PERFORMANCE(3),
        UNPROCESSED(4);

        final int value;

        Source(int value) {
            this.value = value;
        }
    }

    /**
     * An enum representing the audio content type of a stage.
     *
     * <p>If you are not using the broadcast SDK preset publishing loops
     * (e.g., you are manually using the {@link ImageDevice}, {@link MicrophoneSource},
     * {@link AudioInputDevice}, etc.), you can use the content configuration to
     * configure the appropriate audio settings for your use case.</p>
     *
     * <h3>MOVIE</h3>
     *
     * <blockquote>
     * <p>Content type value for a movie or video soundtrack.</p>
     * </blockquote>
     *
     * <h3>MUSIC</h3>
     *
     * <blockquote>
     * <p>Content type value for music.</p>
     * </blockquote>
     *
     * <h3>SPEECH</h3>
     *
     * <blockquote>
     * <p>Content type value for speech.</p>
     * </blockquote>
     */
    @SuppressWarnings("JavadocBlankLines")
    public enum ContentType {
        MOVIE(0),
        MUSIC(1),
        SPEECH(2);

        final int value;

        ContentType(int value) {
            this.value = value;
        }
    }

    /**
     * An enum representing the audio usage for a Stage.
     *
     * <p>If you are not using the broadcast SDK preset publishing loops
     * (e.g., you are manually using the {@link ImageDevice}, {@link MicrophoneSource},
     * {@link AudioInputDevice}, etc.), you can use the usage configuration to
     * configure the appropriate audio settings for your use case.</p>
     *
     * <h3>GAME</h3>
     *
     * <blockquote>
     * <p>Usage value to use when the usage is for game audio.</p>
     * </blockquote>
     *
     * <h3>MEDIA</h3>
     *
     * <blockquote>
     * <p>Usage value to use when the usage is media, such as music, or movie soundtracks.</p>
     * </blockquote>
     *
     * <h3>VOICE_COMMUNICATION</h3>
     *
     * <blockquote>
     * <p>Usage value to use when the usage is voice communications, such as VoIP or telephony.</p>
     * </blockquote>
     */
    @SuppressWarnings("JavadocBlankLines")
    public enum Usage {
        GAME(0),
        MEDIA(1),
        VOICE_COMMUNICATION(2);

        final int value;

        Usage(int value) {
            this.value = value;
        }
    }

    /**
     * An enum representing a preset, this sets the underlying sdk to set the proper audio content
     * type, source and usage settings for the given preset.
     */
    @SuppressWarnings("JavadocBlankLines")
    public enum UseCasePreset {
        STUDIO(Source.VOICE_PERFORMANCE, ContentType.MUSIC, Usage.MEDIA),
        SUBSCRIBE_ONLY(Source.GENERIC, ContentType.MUSIC, Usage.MEDIA),
        VIDEO_CHAT(Source.VOICE_COMMUNICATION, ContentType.SPEECH, Usage.VOICE_COMMUNICATION);

        final Source source;
        final ContentType contentType;
        final Usage usage;

        UseCasePreset(Source s, ContentType ct, Usage u) {
            source = s;
            contentType = ct;
            usage = u;
        }
    }

    /**
     * This blocks the calling thread until initAudioImpl finishes on the main thread. Calling it
     * from the main thread itself would deadlock, because the posted task could never run.
     */
    void initStageAudio(Stage stage) {
        if (mInitAudioDone.get()) {
            return;
        }

        // Run the audio initialization on the main thread and wait until it has finished.
        CountDownLatch initAudioLatch = new CountDownLatch(1);
        mMainHandler.post(() -> {
            initAudioImpl();
            initAudioLatch.countDown();
        });
        try {
            // An interrupt ends the wait early, and the interrupt flag is restored.
            initAudioLatch.await();
        } catch (InterruptedException e) {
            // stop waiting and continue
            Thread.currentThread().interrupt();
        }
    }

    void onJoinStarted(final Stage stage) {
        if (!mIsAudioModeManagementEnabled) {
            Logging.i("StageAudioManager: Audio mode management is disabled, not touching audio mode");
            return;
        }
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.d("StageAudioManager: Setting MODE_IN_COMMUNICATION");
            mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mCurrentRequestedAudioMode = AudioManager.MODE_IN_COMMUNICATION;
        }
    }

    void deregisterStageObject(Stage stage) {
        deregisterStageObjectImpl(stage);
    }

    void deregisterStageObject(DeviceDiscovery stage) {
        deregisterStageObjectImpl(stage);
    }

    void registerStageObject(Stage stage) {
        registerStageObjectImpl(stage);
    }

    void registerStageObject(DeviceDiscovery stage) {
        registerStageObjectImpl(stage);
    }

    private void registerStageObjectImpl(Object stage) {
        Logging.i("StageAudioManager: registering: " + stage);
        synchronized (mRegisterLock) {
            boolean registered = false;
            for (Iterator<WeakReference<Object>> it = mRegisteredStageObjects.iterator(); it.hasNext();) {
                Object obj = it.next().get();
                if (obj == null) {
                    it.remove();
                } else if (obj == stage) {
                    registered = true;
                }
            }
            if (registered) return;

            mRegisteredStageObjects.add(new WeakReference<>(stage));
            // Effect selection and session id creation happen only for the first registered
            // object; later objects share that session until all are deregistered.
            if (mRegisteredStageObjects.size() == 1) {

                mInitSessionDone.set(false);

                synchronized (mEffectsLock) {
                    // Native AEC and NS are only used with the VOICE_COMMUNICATION source on API
                    // 29 and above.
                    if (mSource == Source.VOICE_COMMUNICATION) {
                        mEnableNativeAEC = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isNativeAECSupported();
                        mEnableNativeNS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isNativeNSSupported();
                    } else {
                        mEnableNativeAEC = false;
                        mEnableNativeNS = false;
                    }
                    if (mEnableNativeAEC || mEnableNativeNS) {
                        mEffectsSessionId = mAudioManager.generateAudioSessionId();
                    } else {
                        mEffectsSessionId = 0;
                    }
                    Logging.i(String.format(Locale.US, "Using Native Android AEC: %s, Native Android NS: %s, session id = %d", mEnableNativeAEC, mEnableNativeNS, mEffectsSessionId));

                    setSessionIdImpl(mEffectsSessionId, mEnableNativeAEC, mEnableNativeNS);
                }
            }
        }
    }

    void registerPublishAudioDevice(Device.Descriptor audioDevice) {
        if (!mIsAudioModeManagementEnabled) {
            Logging.i("StageAudioManager: Audio mode management is disabled, not touching audio mode");
            return;
        }
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.i("StageAudioManager: Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }

        if (audioDevice.type == Device.Descriptor.DeviceType.CAMERA ||
                audioDevice.type == Device.Descriptor.DeviceType.USER_IMAGE ||
                audioDevice.type == Device.Descriptor.DeviceType.SCREEN) {
            Logging.i("StageAudioManager: Not changing mode for video device: " + audioDevice.urn);
            return;
        }

        // The SCO callback is registered for every non-video device, including non-microphone
        // audio devices that return right after.
        Bluetooth.registerBluetoothScoConnectedCallback(mBluetoothScoCallback);
        if (audioDevice.type != Device.Descriptor.DeviceType.MICROPHONE) {
            Logging.i("StageAudioManager: Not changing mode because not attaching mic");
            return;
        }
        // Only Bluetooth or default microphones are tracked, since only those can need
        // communication mode for Bluetooth input.
        if (audioDevice.position != Device.Descriptor.Position.BLUETOOTH && !audioDevice.isDefault) {
            Logging.i("StageAudioManager: Not changing mode because no bluetooth or default mic");
            return;
        }

        mRegisteredPublishAudioStreams.putIfAbsent(audioDevice.urn, audioDevice);

        // A default mic needs communication mode only when a Bluetooth microphone has been
        // counted; it is still tracked so deregistration can judge what remains.
        if (audioDevice.isDefault && mBluetoothMicrophoneCount < 1) {
            Logging.i("StageAudioManager: Not changing mode because default but no bluetooth mics");
            return;
        }
        Logging.i("StageAudioManager: Setting MODE_IN_COMMUNICATION");
        setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    void deregisterPublishAudioStream(Device.Descriptor audioDevice) {
        if (!mIsAudioModeManagementEnabled) {
            Logging.i("StageAudioManager: Audio mode management is disabled, not touching audio mode");
            return;
        }
        if (mUsage == Usage.VOICE_COMMUNICATION) {
            Logging.i("StageAudioManager: Not changing mode because usage is VOICE_COMMUNICATION");
            return;
        }

        mRegisteredPublishAudioStreams.remove(audioDevice.urn);
        if (mRegisteredPublishAudioStreams.isEmpty()) {
            Logging.i("StageAudioManager: Setting MODE_NORMAL because not publishing audio");
            setMode(AudioManager.MODE_NORMAL);
            Bluetooth.deregisterBluetoothScoConnectedCallback();
            return;
        }

        boolean shouldMoveToNormal = true;
        // Communication mode stays while any remaining stream is Bluetooth, or is default while a
        // Bluetooth mic is present.
        for (Device.Descriptor existingAudioDevice : mRegisteredPublishAudioStreams.values()) {
            if (existingAudioDevice.position == Device.Descriptor.Position.BLUETOOTH) {
                shouldMoveToNormal = false;
            }
            if (existingAudioDevice.isDefault && mBluetoothMicrophoneCount > 0) {
                shouldMoveToNormal = false;
            }
        }
        if (!shouldMoveToNormal) {
            Logging.i("StageAudioManager: Shouldn't move to MODE_NORMAL");
            return;
        }
        Logging.i("StageAudioManager: Setting MODE_NORMAL");
        setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Gets the content type configured for this instance of the StageAudioManager.
     *
     * @return The ContentType that is currently configured.
     */
    public ContentType getContentType() {
        return mContentType;
    }

    /**
     * Gets the Source configured for this instance of the StageAudioManager.
     *
     * @return The Source that is currently configured.
     */
    public Source getSource() {
        return mSource;
    }

    /**
     * Gets the audio Usage configured for this instance of the StageAudioManager.
     *
     * @return The usage that is currently configured.
     */
    public Usage getUsage() {
        return mUsage;
    }

    /**
     * Disables or enables controlling the audio mode.
     * You can call this method to override the default behavior or if your
     * app needs to manage the audio mode itself.
     *
     * <p><b>If the SDK is instructed to not manage the AudioManager, you must manually</b>
     * <b>satisfy the following requirements for the runtime to work properly:</b></p>
     *
     * <ol>
     *     <li>The volume control stream type must be set with {@link android.app.Activity#setVolumeControlStream(int)} or {@link AudioManager#setStreamVolume(int, int, int)}</li>
     *     <li>The audio mode should be set to {@link AudioManager#MODE_IN_COMMUNICATION}.</li>
     *     <li>The request audio focus with {@link AudioManager#requestAudioFocus(AudioFocusRequest)}.</li>
     *     <li>The audio output must be routed to the play-back device (e.g. speaker).
     *     You can do this with {@link AudioManager#setCommunicationDevice(AudioDeviceInfo)} on
     *     for a built-in speaker on API >= 31 and {@link AudioManager#setSpeakerphoneOn(boolean)} on API < 31.</li>
     * </ol>
     *
     * @param isEnabled true to enable the automatic audio mode controls, false otherwise
     */
    public void setAudioModeManagementEnabled(boolean isEnabled) {
        // Configuration is locked while any live Stage or DeviceDiscovery is registered, because
        // the session and effects were chosen from it at first registration.
        throwIfRegisteredStageObjects("Cannot change audio mode management enabled state while there are unreleased instances of Stage or DeviceDiscovery");
        Logging.d(String.format(Locale.US, "StageAudioManager: setAudioModeManagementEnabled(%b)", isEnabled));
        mIsAudioModeManagementEnabled = isEnabled;
    }

    /**
     * Sets the stream Source, ContentType, and {@link StageAudioManager.Usage}.
     *
     * <p>If you are going to use the {@link ImageDevice}, {@link MicrophoneSource},
     * {@link AudioInputDevice}, etc.), you should set the source, content type, and usage on
     * this manager instance to properly configure the audio.</p>
     *
     * @param source Source to use for the stage.
     * @param contentType ContentType to use for the stage.
     * @param usage Usage to use for the stage.
     * @throws IllegalStateException if there are registered streams which have not been released.
     */
    public void setConfiguration(@NonNull Source source, @NonNull ContentType contentType, @NonNull Usage usage) throws IllegalStateException {
        throwIfRegisteredStageObjects("Cannot change configuration while there are unreleased instances of Stage or DeviceDiscovery");
        Logging.d(String.format(Locale.US, "StageAudioManager: setConfiguration(source=%s, contentType=%s, usage=%s)", source, contentType, usage));
        mSource = source;
        mContentType = contentType;
        mUsage = usage;
        setParameters();
    }

    /**
     * Sets the stream content type, source, and usage using a preset.
     *
     * <p>If you are going to use the {@link ImageDevice}, {@link MicrophoneSource},
     * {@link AudioInputDevice}, etc.), you should configure the audio settings on
     * this manager instance.</p>
     *
     * @param preset The preset to set the proper stream information with
     * @throws IllegalStateException if there are registered streams which have not been released.
     */
    public void setPreset(@NonNull UseCasePreset preset) throws IllegalStateException {
        throwIfRegisteredStageObjects("Cannot change preset while there are unreleased instances of Stage or DeviceDiscovery");
        Logging.d(String.format(Locale.US, "StageAudioManager: setPreset(%s)", preset));
        mSource = preset.source;
        mContentType = preset.contentType;
        mUsage = preset.usage;
        setParameters();
    }

    /**
     * Repeated requests for the same mode are skipped; each real change restarts the two-second
     * delayed stream restart, so quick changes lead to one restart.
     */
    private void setMode(final int mode) {
        if (mode == mCurrentRequestedAudioMode) {
            Logging.i("StageAudioManager: already requested mode=" + mode);
            return;
        }
        Logging.i("StageAudioManager: calling setMode=" + mode);
        mAudioManager.setMode(mode);
        mCurrentRequestedAudioMode = mode;

        mMainHandler.removeCallbacks(mDelayedRestartStream);
        mMainHandler.postDelayed(mDelayedRestartStream, RESTART_STREAM_DELAY_MS);
    }

    private void shouldUseVoiceCommunicationForAudioPlayback(final boolean shouldUseVoiceCommunication) {
        // This walks the list under mRegisterLock. It is called from main thread callbacks,
        // while registration can run on other threads.
        synchronized (mRegisterLock) {
            for (WeakReference<Object> ref : mRegisteredStageObjects) {
                Object obj = ref.get();
                if (obj instanceof Stage) {
                    Logging.i("Stage: setVoiceCommunication=" + shouldUseVoiceCommunication);
                    ((Stage) obj).setVoiceCommunication(shouldUseVoiceCommunication);
                }
            }
        }
    }

    /**
     * Cleared weak references are pruned here, so objects that were collected without being
     * deregistered do not block configuration.
     */
    private void throwIfRegisteredStageObjects(final String exceptionMessage) throws IllegalStateException {
        synchronized (mRegisterLock) {
            final List<Object> streams = new ArrayList<>();

            for (final Iterator<WeakReference<Object>> iterator = mRegisteredStageObjects.iterator(); iterator.hasNext();) {
                final Object stage = iterator.next().get();

                if (stage == null) {
                    iterator.remove();
                } else {
                    streams.add(stage);
                }
            }

            if (!streams.isEmpty()) {
                final StringBuilder sb = new StringBuilder("StageAudioManager: ");
                sb.append(exceptionMessage);
                sb.append(": [");
                for (int i = 0; i < streams.size(); ++i) {
                    if (i != 0) {
                        sb.append(", ");
                    }
                    sb.append(streams.get(i));
                }
                sb.append("]");
                throw new IllegalStateException(sb.toString());
            }
        }
    }

    private void setParameters() {
        setParametersImpl(mSource.value, mContentType.value, mUsage.value);
    }

    private native void setParametersImpl(int source, int contentType, int usage);
    private native void setSessionIdImpl(int audioSessionId, boolean enableAEC, boolean enableNS);
}
