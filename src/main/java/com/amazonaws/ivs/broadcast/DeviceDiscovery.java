/*
 * Discovers local capture devices through native code and tells registered listeners when devices
 * appear or disappear. The constructor creates the native handle and an orientation watcher, and
 * on API 23 and later it also registers audio and camera availability callbacks. Each callback
 * event posts one re-scan onto a Handler on the main looper. A re-scan calls listLocalDevices,
 * compares the result with the previous snapshot by descriptor URN, and passes the added and
 * removed sets to a copy of the listener list. listLocalDevices also rebuilds the image-device
 * list that display rotation is pushed to, guarded by imageDevicesLock.
 */
package com.amazonaws.ivs.broadcast;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceCallback;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DeviceDiscovery implements Releasable {
    static {
        // Loading the library in a static initializer makes it available before any native method
        // here runs, including instantiate in the constructor.
        Platform.loadBroadcastLibrary();
    }

    /**
     * Both callbacks run on the main looper thread, because detectDeviceChanges only runs from the
     * Runnable posted to the main-looper Handler. Each callback receives an unmodifiable list.
     */
    public interface OnDevicesChangedListener {
        void onDevicesAdded(DeviceDiscovery discovery, Collection<Device> devices);
        void onDevicesRemoved(DeviceDiscovery discovery, Collection<Device> devices);
    }

    private native long instantiate(Context context);

    private final Context context;

    private final ArrayList<OnDevicesChangedListener> listenerList;
    /**
     * Snapshot of the last scan, used as the baseline for the next diff; only the constructor and
     * detectDeviceChanges write it.
     */
    private final ArrayList<Device> currentDeviceList;
    /**
     * Handler on the main looper: both platform device callbacks are registered with it, and every
     * re-scan runs on it.
     */
    private final Handler devicesChangedHandler;

    private static native Device[] listLocalDevicesImpl(Context context, boolean useCamera, boolean useAudio);
    private static native Device createImageInputSource(Context context, float width, float height);
    private static native Device createAudioInputSource();
    private native void releaseImpl(long handle);
    /**
     * Zero means released; release, both create methods and listLocalDevices check it before
     * touching native code.
     */
    private long handle = 0;
    private final OrientationManager orientationManager;

    private final Object imageDevicesLock = new Object();
    /**
     * listLocalDevices replaces this list wholesale and the orientation callback iterates it;
     * holding imageDevicesLock for both keeps the callback from seeing a list that is still being
     * filled.
     */
    private List<ImageDevice> imageDevices;

    CameraManager.AvailabilityCallback cameraDeviceCallback;
    AudioDeviceCallback audioDeviceCallback;

    /**
     * The listeners are copied under the lock and called outside it. A listener may then add or
     * remove listeners during the callback without a ConcurrentModificationException, and other
     * threads are not blocked on the lock meanwhile.
     */
    private void callDevicesAddedListenerList(final Collection<Device> devices) {
        final List<OnDevicesChangedListener> listeners;
        synchronized (listenerList) {
            listeners = new ArrayList<>(listenerList);
        }
        for (OnDevicesChangedListener l : listeners) {
            l.onDevicesAdded(this, devices);
        }
    }

    private void callDevicesRemovedListenerList(final Collection<Device> devices) {
        final List<OnDevicesChangedListener> listeners;
        synchronized (listenerList) {
            listeners = new ArrayList<>(listenerList);
        }
        for (OnDevicesChangedListener l : listeners) {
            l.onDevicesRemoved(this, devices);
        }
    }

    /**
     * Devices are matched by descriptor URN only. For example, a previous snapshot with URNs a and
     * b and a new scan with b and c reports c as added and a as removed. b is reported in neither,
     * though the snapshot ends up holding the object from the new scan.
     */
    private void detectDeviceChanges() {
        // This is the same list object as currentDeviceList, not a copy, so both diff loops must
        // finish before it is cleared at the end of the method.
        ArrayList<Device> currentDevicesCache = currentDeviceList;

        HashMap<String, Device> currentDeviceMap = new HashMap<>();
        for (Device device : currentDevicesCache) {
            currentDeviceMap.put(device.getDescriptor().urn, device);
        }

        List<Device> updatedDeviceList = listLocalDevices();

        HashMap<String, Device> updatedDeviceMap = new HashMap<>();
        for (Device device : updatedDeviceList) {
            updatedDeviceMap.put(device.getDescriptor().urn, device);
        }

        ArrayList<Device> addedDevices = new ArrayList<>();
        for (Device device : updatedDeviceList) {
            if (currentDeviceMap.get(device.getDescriptor().urn) == null) {
                addedDevices.add(device);
            }
        }
        ArrayList<Device> removedDevices = new ArrayList<>();
        for (Device device : currentDevicesCache) {
            if (updatedDeviceMap.get(device.getDescriptor().urn) == null) {
                removedDevices.add(device);
            }
        }

        // Listeners hear only non-empty change sets, and additions are reported before removals.
        if (!addedDevices.isEmpty()) {
            callDevicesAddedListenerList(Collections.unmodifiableList(addedDevices));
        }
        if (!removedDevices.isEmpty()) {
            callDevicesRemovedListenerList(Collections.unmodifiableList(removedDevices));
        }

        currentDeviceList.clear();
        currentDeviceList.addAll(updatedDeviceList);
    }

    /**
     * One shared Runnable instance is needed so that removeCallbacks can find and drop a scan that
     * was already posted.
     */
    private final Runnable devicesChangedRunnable = this::detectDeviceChanges;

    /**
     * Removing the pending scan before posting coalesces bursts: several device events that arrive
     * before the main looper runs produce a single scan.
     */
    private void postDetectDeviceChanges() {
        devicesChangedHandler.removeCallbacks(devicesChangedRunnable);
        devicesChangedHandler.post(devicesChangedRunnable);
    }

    /**
     * Devices that do not opt in to rotation on configuration changes keep whatever rotation they
     * already have.
     */
    static void setHandsetRotation(ImageDevice imageDevice, float rotation) {
        if (imageDevice.willRotateOnConfigurationChanges()) {
            imageDevice.setRotation(rotation);
        }
    }

    public DeviceDiscovery(Context context) {
        this.context = context;
        Analytics.setup(context);
        this.devicesChangedHandler = new Handler(Looper.getMainLooper());
        listenerList = new ArrayList<>();
        currentDeviceList = new ArrayList<>();
        synchronized (imageDevicesLock) {
            imageDevices = new ArrayList<>();
        }

        // Any device change re-runs detection on the main looper.
        var callback = new DevicesChangedCallback() {
            @Override
            public void devicesAdded(Device.Descriptor[] descriptors) {
                postDetectDeviceChanges();
            }

            @Override
            public void devicesRemoved(Device.Descriptor[] descriptors) {
                postDetectDeviceChanges();
            }
        };

        // Paired with deregisterStageObject in release.
        StageAudioManagerRegistrationBridge.registerStageObject(context, this);

        // The handle must be set before listLocalDevices runs below, since that method returns an
        // empty list while the handle is zero.
        handle = this.instantiate(context);

        // Each display rotation change is pushed to every image device from the latest scan.
        orientationManager = new OrientationManager(context,
                displayRotation -> {
                    synchronized (imageDevicesLock) {
                        float rotation = displayRotation.floatValue();
                        for (ImageDevice imageDevice : imageDevices) {
                            setHandsetRotation(imageDevice, rotation);
                        }
                    }
                });

        // Below API 23 no availability callbacks are registered, so no re-scans are posted and
        // listeners never fire.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioDeviceCallback = AudioSource.registerDeviceListener(context, devicesChangedHandler,
                    callback);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraDeviceCallback = CameraSource.registerDeviceListener(context, devicesChangedHandler,
                    callback);
        }
        // The initial snapshot gives the first change event a baseline, so that event reports only
        // differences. This must come after orientationManager is assigned, because
        // listLocalDevices reads the current orientation.
        currentDeviceList.addAll(listLocalDevices());
    }

    /**
     * Add a listener that informs devices have been added or removed.
     *
     * @param listener OnDevicesChangedListener that is called when devices are added or removed.
     */
    public void addOnDevicesChangedListener(OnDevicesChangedListener listener) {
        // Adding the same listener twice is ignored, so it is called once per change.
        synchronized (listenerList) {
            if (!listenerList.contains(listener)) {
                listenerList.add(listener);
            }
        }
    }

    /**
     * Create a custom audio device.
     *
     * @param channels the channel count
     * @param rate sample rate
     * @param format the audio format
     */
    public CustomAudioSource createAudioInputSource(int channels, BroadcastConfiguration.AudioSampleRate rate,
                                              AudioDevice.Format format) {
        // After release this returns null instead of throwing, whereas a null from native code
        // throws a BroadcastException.
        if (handle == 0) {
            Logging.e("createAudioInputSource called after DeviceDiscovery has been released");
            return null;
        }
        Logging.d(String.format(Locale.US, "DeviceDiscovery: %s(channels=%d, sampleRate=%d, format=%s)",
                "createAudioInputSource", channels, rate.value, format));
        // Calls the static native overload that takes no arguments; its result is cast to
        // CustomAudioSource and configured with the requested channels, rate and format before it
        // is returned.
        CustomAudioSource source = (CustomAudioSource) createAudioInputSource();
        if (source == null) {
            throw new BroadcastException("Device", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }
        source.configure(channels, rate, format);
        return source;
    }

    /**
     * Create a custom image device.
     *
     * @param size
     *     Specifies the size of the surface backing the image source.
     */
    public CustomImageSource createImageInputSource(BroadcastConfiguration.Vec2 size) {
        if (handle == 0) {
            Logging.e("createImageInputSource called after DeviceDiscovery has been released");
            return null;
        }
        Logging.d(String.format(Locale.US, "DeviceDiscovery: %s(width=%f, height=%f)",
                "createImageInputSource", size.x, size.y));
        // Width and height are passed as floats straight to native code; a null result becomes a
        // BroadcastException with ErrorType.ERROR.
        CustomImageSource source = (CustomImageSource) createImageInputSource(context, size.x, size.y);
        if (source == null) {
            throw new BroadcastException("Device", ErrorType.ERROR, 0, "Failed to create image input source.", false);
        }
        return source;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // An error is logged only when the object was never released; release itself returns
            // at once when the handle is already zero, so the call here does nothing in that case.
            if (handle != 0) {
                Logging.e("DeviceDiscovery not released, releasing from finalizer");
            }
            this.release();
        } finally {
            super.finalize();
        }
    }

    /**
     * List the local devices.
     *
     * @return a list of supported capture devices
     */
    public List<Device> listLocalDevices() {
        if (handle == 0) {
            Logging.e("listLocalDevices called after DeviceDiscovery has been released");
            return new ArrayList<>();
        }
        PackageManager packageManager = context.getPackageManager();
        // Permissions are checked on every call, so a grant or revoke takes effect on the next
        // scan.
        boolean useCamera = packageManager.checkPermission(Manifest.permission.CAMERA, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean useAudio = packageManager.checkPermission(Manifest.permission.RECORD_AUDIO, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;

        Device[] devices = listLocalDevicesImpl(context, useCamera, useAudio);

        synchronized (imageDevicesLock) {
            // A new list replaces the old one. Each image device gets the current orientation at
            // once, so devices from a new scan start rotated instead of waiting for the next
            // rotation change.
            imageDevices = new ArrayList<>(devices.length);
            for (Device device : devices) {
                if (device instanceof ImageDevice) {
                    ImageDevice imageDevice = (ImageDevice) device;
                    imageDevices.add(imageDevice);
                    setHandsetRotation(imageDevice, (float) orientationManager.getCurrentOrientation());
                }
            }
        }

        // The returned list is an unmodifiable view over the array from native code.
        return Collections.unmodifiableList(Arrays.asList(devices));
    }

    /**
     * Release resources when the device discovery object is no longer needed.
     */
    @Override
    public synchronized void release() {
        // Returning early when the handle is zero makes repeated release calls, including the one
        // from finalize, do nothing.
        if (handle == 0) {
            return;
        }

        orientationManager.release();

        synchronized (listenerList) {
            listenerList.clear();
        }
        // Drops any pending re-scan, so no listener is called after release even if an event was
        // queued.
        devicesChangedHandler.removeCallbacksAndMessages(null);

        if (cameraDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraSource.unregisterDeviceListener(context, cameraDeviceCallback);
            cameraDeviceCallback = null;
        }
        if (audioDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioSource.unregisterDeviceListener(context, audioDeviceCallback);
            audioDeviceCallback = null;
        }
        StageAudioManagerRegistrationBridge.deregisterStageObject(context, this);

        this.releaseImpl(handle);
        // The handle is zeroed last, after native resources are freed; every guarded method checks
        // it.
        handle = 0;
    }

    /**
     * Removes a listener that was previously added.
     *
     * @param listener OnDevicesChangedListener that should be removed
     */
    public void removeOnDevicesChangedListener(OnDevicesChangedListener listener) {
        synchronized (listenerList) {
            listenerList.remove(listener);
        }
    }
}
