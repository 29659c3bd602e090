package com.amazonaws.ivs.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.media.AudioDeviceCallback;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;

import app.notification.NotificationChannels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Base class for broadcast sessions.
 */
abstract class Session {
    long handle = 0;
    final Context context;

    SessionListener listener;
    private final Map<String, Releasable> customSources = new HashMap<>();
    abstract static class SessionListener {
        public abstract void onError(BroadcastException exception);

        public void onDeviceAdded(Device.Descriptor descriptor) {}
        public void onDeviceRemoved(Device.Descriptor descriptor) {}
        public void onAnalyticsEvent(String name, String value) {}
        public void onAudioStats(double rms, double peak) {}
    }
    final ArrayList<Device> attachedDevices;

    // Set once in constructor; do not set elsewhere.
    final long targetThreadId;

    final ExecutorService executor;
    long executorThreadId;
    private final OrientationManager orientationManager;

    Mixer mixer;

    abstract void releaseImpl(long handle);
    private native void detachDeviceImpl(long handle, Device deviceDescriptor);
    private native void attachDeviceImpl(long handle, Device deviceDescriptor, Context context, boolean allowStorageAccess);
    private native Device attachDeviceDescriptorImpl(long handle, Device.Descriptor deviceDescriptor, Context context, boolean allowStorageAccess);
    private native ImagePreviewSurfaceView getPreviewSurfaceView(long handle, Context context, int mode);
    private native ImagePreviewView getPreviewTextureView(long handle, Context context, int width, int height, int mode);
    protected native boolean isReady(long handle);

    private native String getSessionId(long handle);

    private native Device createScreenCaptureSource(long handle, Context context, MediaProjection mediaProjection);

    private native AudioDevice createSystemAudioSource(long handle, Context context, MediaProjection mediaProjection);

    private native Device createImageInputSource(long handle, Context context);
    private native Device createAudioInputSource(long handle);
    private native void setLogLevel(long handle, String logLevel);

    Session(Context context, SessionListener listener) {
        this.context = context;
        this.listener = listener;
        this.attachedDevices = new ArrayList<>();

        // The rotation callback may fire on another thread, so it locks the session while walking
        // attachedDevices. Without the lock it could race with add and remove calls made on the
        // executor.
        orientationManager = new OrientationManager(context, rotation -> {
            synchronized (this) {
                float rot = rotation.floatValue();

                for (Device device : attachedDevices) {
                    if (device instanceof ImageDevice) {
                        setHandsetRotation((ImageDevice)device, rot);
                    }
                }
            }
        });
        // The session is bound to the thread that constructs it. Every checkCurrentThread call
        // compares against this id, so building a Session off the main thread makes the main
        // thread the wrong thread.
        targetThreadId = Thread.currentThread().getId();
        // The thread factory records the id of the thread it builds. A single-thread executor
        // normally builds only one thread, so this id identifies the executor thread that
        // checkCurrentThread(true) accepts. Until the first task is submitted it stays 0.
        // Tasks submitted after release has shut the executor down are dropped, as they would
        // return early anyway.
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), (Runnable r) -> {
            Thread t = new Thread(r);
            executorThreadId = t.getId();
            return t;
        }, new ThreadPoolExecutor.DiscardPolicy());
    }

    static void setHandsetRotation(ImageDevice device, float handsetRotation) {
        if (device.willRotateOnConfigurationChanges()) {
            device.setRotation(handsetRotation);
        }
    }

    /**
     * List the available input devices for broadcast
     *
     * @param context The Context object in which the API is being used.
     */
    public static Device.Descriptor[] listAvailableDevices(Context context) {
        return Device.listAvailableDevices(context);
    }

    final DevicesChangedCallback devicesChangedCallback = new DevicesChangedCallback() {
        @Override
        public void devicesAdded(Device.Descriptor[] devices) {
            for (Device.Descriptor descriptor : devices) {
                // Bluetooth microphones get extra bookkeeping. Every added descriptor is still
                // forwarded to the listener.
                if (descriptor.position == Device.Descriptor.Position.BLUETOOTH &&
                    descriptor.type == Device.Descriptor.DeviceType.MICROPHONE) {
                    Bluetooth.onNewBluetoothDeviceDiscovered(context, descriptor);
                }
                if (listener != null) {
                    listener.onDeviceAdded(descriptor);
                }
            }
        }

        @Override
        public void devicesRemoved(Device.Descriptor[] devices) {
            for (Device.Descriptor descriptor : devices) {
                if (descriptor.position == Device.Descriptor.Position.BLUETOOTH &&
                    descriptor.type == Device.Descriptor.DeviceType.MICROPHONE) {
                    Bluetooth.onBluetoothDeviceDisconnected(context, descriptor);
                }
                if (listener != null) {
                    listener.onDeviceRemoved(descriptor);
                }
            }
        }
    };

    CameraManager.AvailabilityCallback cameraDeviceCallback;
    AudioDeviceCallback audioDeviceCallback;

    void initDeviceCallbacks() {
        Handler handler = new Handler(context.getMainLooper());
        // Both device listeners are registered only on API 23 and higher, and release unregisters
        // them under the same condition. Their events are delivered on the main looper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraDeviceCallback = CameraSource.registerDeviceListener(context, handler, devicesChangedCallback);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioDeviceCallback = AudioSource.registerDeviceListener(context, handler, devicesChangedCallback);
        }
    }

    void initMixer() {
        this.mixer = new Mixer(handle, this::checkCurrentThread);
    }

    /**
     * Add an attached device to the internal list
     *
     * @param deviceDescriptor The input device descriptor to add
     */
    synchronized void addAttachedDevice(Device deviceDescriptor) {
        if (deviceDescriptor != null) {
            // Each attached device gets this session's thread check, so its own API enforces the
            // same single-thread rule. Null devices are ignored.
            deviceDescriptor.setCheckThread(this::checkCurrentThread);
            attachedDevices.add(deviceDescriptor);
        }
    }

    /**
     * Attach an input device to this instance of broadcast client.
     *
     * @param deviceDescriptor The descriptor of the input device to attach.
     */
    public void attachDevice(Device.Descriptor deviceDescriptor) {
        attachDevice(deviceDescriptor, null);
    }

    public void attachDevice(Device.Descriptor deviceDescriptor, boolean allowStorageAccess, TypedLambda<Device> callback) {
        checkCurrentThread();
        if (!deviceDescriptor.isValid()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "DeviceDescriptor is not in a valid state", false);
        }
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d(String.format(Locale.US, "Session: attachDevice(deviceId=%s)", deviceDescriptor.deviceId));
        // The attach itself runs on the single executor, so attaches, detaches and releases run
        // one at a time in submission order. The validity and readiness checks above run earlier,
        // on the caller's thread.
        executor.submit(() -> {
            if (isReleased) {
                return;
            }

            // A duplicate attach is decided by comparing urn strings, and it is dropped silently
            // with only a debug log. The callback is not invoked in that case.
            if (hasAttachedDevice(deviceDescriptor)) {
                Logging.d(String.format(Locale.US, "Session: attachDevice(deviceId=%s) is already attached", deviceDescriptor.deviceId));
                return;
            }

            // A null result means the native attach failed. The failure goes to the listener's
            // onError and the callback is never called, so a caller waiting on the callback gets
            // no reply.
            Device deviceDescriptorResponse = attachDeviceDescriptorImpl(getHandle(), deviceDescriptor, context, allowStorageAccess);
            if (deviceDescriptorResponse != null) {
                addAttachedDevice(deviceDescriptorResponse);

                if (deviceDescriptor.type == Device.Descriptor.DeviceType.MICROPHONE &&
                    deviceDescriptor.position == Device.Descriptor.Position.BLUETOOTH) {
                    Bluetooth.onBluetoothDeviceActivated(context, deviceDescriptorResponse);
                }

                if (deviceDescriptorResponse instanceof ImageDevice) {
                    setHandsetRotation((ImageDevice)deviceDescriptorResponse, (float)orientationManager.getCurrentOrientation());
                }

                // Deliver the attached device on the main thread.
                if (callback != null) {
                    // The callback is posted to the main looper rather than run on the executor.
                    // This keeps it on the session's thread only when the session was created on
                    // the main thread.
                    new Handler(context.getMainLooper()).post(() -> callback.op(deviceDescriptorResponse));
                }
            } else {
                Logging.e("Failed to attach device " + deviceDescriptor.deviceId);
                if (listener != null) {
                    listener.onError(new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to attach device " + deviceDescriptor.deviceId, false));
                }
            }
        });
    }

    /**
     * Detach a device from this instance of broadcast session.
     *
     * @param deviceDescriptor Descriptor of a device that was previously attached
     */
    public void detachDevice(Device.Descriptor deviceDescriptor) {
        checkCurrentThread();

        Logging.d(String.format(Locale.US, "Session: detachDevice(deviceId=%s)", deviceDescriptor.deviceId));
        executor.submit(() -> {
            if (isReleased) {
                return;
            }

            synchronized (this) {
                for (Device device : attachedDevices) {
                    Device.Descriptor descriptor = device.getDescriptor();
                    // A device matches when both its deviceId and its type are equal. This is a
                    // different rule from hasAttachedDevice and exchangeDevices, which compare
                    // urns. Only the first match is detached, and break ends the loop at once, so
                    // removing from the list inside the for-each loop does not cause a
                    // ConcurrentModificationException.
                    if (deviceDescriptor.deviceId.equals(descriptor.deviceId) && deviceDescriptor.type == descriptor.type) {
                        // A screen source is invalidated before the native detach.
                        if (device instanceof ScreenSource) {
                            device.invalidate();
                        }
                        detachDeviceImpl(getHandle(), device);
                        attachedDevices.remove(device);

                        // Custom image and audio sources are released when they are detached.
                        // Their customSources entry is kept.
                        if (customSources.containsKey(device.getDescriptor().urn)) {
                            Releasable releasable = customSources.get(device.getDescriptor().urn);
                            if (releasable != null) {
                                releasable.release();
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Detach a device from this instance of broadcast session.
     *
     * @param device Previously attached device
     */
    public void detachDevice(Device device) {
        checkCurrentThread();
        detachDevice(device.getDescriptor());
    }

    synchronized boolean hasAttachedDevice(Device.Descriptor descriptor) {
        for (Device d : attachedDevices) {
            if (d.getDescriptor().urn.equals(descriptor.urn)) {
                return true;
            }
        }
        return false;
    }

    /**
     * List the devices currently attached to this session.
     */
    public synchronized List<Device> listAttachedDevices() {
        checkCurrentThread(true);
        return new ArrayList<>(attachedDevices);
    }

    /**
     * Exchange the new device for the old one. For example, switch from front camera to back camera.
     *
     * @param deviceDescriptor Previously attached device
     * @param newDeviceDescriptor Device to exchange for the one attached
     * @param callback callback to which to return the newly-attached Device
     */
    public void exchangeDevices(Device.Descriptor deviceDescriptor, Device.Descriptor newDeviceDescriptor, TypedLambda<Device> callback) {
        checkCurrentThread();

        // This iterates over a copy from listAttachedDevices, so the detach queued by the other
        // overload cannot disturb the loop.
        for (Device device : listAttachedDevices()) {
            if (device.getDescriptor().urn.equals(deviceDescriptor.urn)) {
                exchangeDevices(device, newDeviceDescriptor, callback);
                return;
            }
        }
        throw new BroadcastException("Session", ErrorType.ERROR_INVALID_PARAMETER, 0, "Device not attached", false);
    }

    /**
     * Attach an input device and receive it in a callback on the main thread.
     *
     * @param deviceDescriptor The descriptor of the input device to attach.
     * @param callback callback to which to return the newly-attached Device
     */
    public void attachDevice(Device.Descriptor deviceDescriptor, TypedLambda<Device> callback) {
        attachDevice(deviceDescriptor, true, callback);
    }

    /**
     * Attach an input device to this instance of broadcast session.
     *
     * @param device The input device to attach.
     */
    public void attachDevice(Device device) {
        checkCurrentThread();
        if (!device.isValid()) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Device is not in a valid state", false);
        }
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d(String.format(Locale.US, "Session: attachDevice(deviceId=%s)", device.getDescriptor().deviceId));
        executor.submit(() -> {
            if (isReleased) {
                return;
            }

            if (hasAttachedDevice(device.getDescriptor())) {
                Logging.d(String.format(Locale.US, "Session: attachDevice(deviceId=%s) is already attached", device.getDescriptor().deviceId));
                return;
            }

            // Unlike the descriptor overload, this always allows storage access. It also adds the
            // caller's own Device instance rather than one returned by native code.
            attachDeviceImpl(handle, device, context, true);
            addAttachedDevice(device);

            if (device instanceof ImageDevice) {
                setHandsetRotation((ImageDevice)device, (float)orientationManager.getCurrentOrientation());
            }
        });
    }

    /**
     * Exchange the new device for the old one. For example, switch from front camera to back camera.
     *
     * @param oldDevice Previously attached device
     * @param newDeviceDescriptor Device to exchange for the one attached
     * @param callback callback to which to return the newly-attached Device
     */
    public void exchangeDevices(Device oldDevice, Device.Descriptor newDeviceDescriptor, TypedLambda<Device> callback) {
        checkCurrentThread();
        // Exchange is allowed only between devices of the same type, for example camera to camera.
        if (oldDevice.getDescriptor().type != newDeviceDescriptor.type) {
            throw new BroadcastException("Session", ErrorType.ERROR_INVALID_PARAMETER, 0, "Device types must match", false);
        }
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d(String.format(Locale.US, "Session: exchangeDevices(old=%s, new=%s)", oldDevice.getDescriptor().deviceId, newDeviceDescriptor.deviceId));
        for (Device device : listAttachedDevices()) {
            if (device.getDescriptor().urn.equals(oldDevice.getDescriptor().urn)) {
                // The mixer binding of the old device is read before it is detached. The new
                // device, once it arrives on the main-thread callback, is then bound to the same
                // slot.
                String binding = getMixer().getDeviceBinding(oldDevice);

                // Detach and attach are both queued on the single executor, so the old device is
                // always removed before the new one is attached. The new one is attached without
                // storage access.
                detachDevice(oldDevice);
                attachDevice(newDeviceDescriptor, false, (Device d) -> {
                    if (binding != null) {
                        getMixer().bind(d, binding);
                    }
                    if (callback != null) {
                        callback.op(d);
                    }
                });
                return;
            }
        }
        throw new BroadcastException("session", ErrorType.ERROR_INVALID_PARAMETER, 0, "Device not attached", false);
    }

    /**
     * Sets a new log level.
     *
     * @param level Desired log level
     */
    public void setLogLevel(BroadcastConfiguration.LogLevel level) {
        Logging.setLogLevel(level.systemLogLevel());
        setLogLevel(handle, level.toString().toLowerCase(Locale.US));
    }

    /**
     * Asynchronously wait for pending device changes, then run the callback on the main thread.
     */
    public void awaitDeviceChanges(Runnable callback) {
        checkCurrentThread();
        executor.submit(() -> {
            if (isReleased) {
                return;
            }

            new Handler(context.getMainLooper()).post(callback);
        });
    }

    /**
     * Get the global unique id of this session
     */
    public String getSessionId() {
        checkCurrentThread();
        return getSessionId(getHandle());
    }

    /**
     * Whether the session is ready to accept devices.
     */
    public boolean isReady() {
        checkCurrentThread();
        return isReady(getHandle());
    }

    long getHandle() {
        return handle;
    }

    /**
     * Get a reference to the mixer object responsible for mixing streams produced by the session.
     */
    public Mixer getMixer() {
        checkCurrentThread(true);
        return this.mixer;
    }

    /**
     * Get a Surface View for preview.
     *
     * @return SurfaceView that the camera should draw to.
     */
    public ImagePreviewSurfaceView getPreviewSurfaceView(BroadcastConfiguration.AspectMode aspectMode) {
        checkCurrentThread(true);
        ImagePreviewSurfaceView preview = getPreviewSurfaceView(handle, context, aspectMode.value);
        if (preview == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return preview;
    }

    /**
     * Get a Surface View for preview using AspectMode.FIT.
     */
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        checkCurrentThread(true);
        return getPreviewSurfaceView(BroadcastConfiguration.AspectMode.FIT);
    }

    /**
     * Get a Texture View for Preview.
     * The view size is capped at 2048 pixels in each dimension.
     *
     * @return TextureView that the camera should draw into.
     */
    public ImagePreviewView getPreviewTextureView(BroadcastConfiguration.AspectMode aspectMode) {
        checkCurrentThread(true);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Each dimension is capped at 2048 pixels. For example, a 1440x3040 display yields a
        // preview of 1440x2048.
        int width = Math.min(metrics.widthPixels, 2048);
        int height = Math.min(metrics.heightPixels, 2048);
        ImagePreviewView preview = getPreviewTextureView(handle, context, width, height, aspectMode.value);
        if (preview == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to get preview view", false);
        }
        return preview;
    }

    /**
     * Get a Texture View for preview using AspectMode.FIT.
     */
    public ImagePreviewView getPreviewTextureView() {
        checkCurrentThread(true);
        return getPreviewTextureView(BroadcastConfiguration.AspectMode.FIT);
    }

    /**
     * Generic Preview. Currently this is always a TextureView.
     */
    public ImagePreviewView getPreviewView(BroadcastConfiguration.AspectMode aspectMode) {
        checkCurrentThread(true);
        return getPreviewTextureView(aspectMode);
    }

    /**
     * Generic Preview. Currently this is always a TextureView.
     */
    public ImagePreviewView getPreviewView() {
        checkCurrentThread(true);
        return getPreviewView(BroadcastConfiguration.AspectMode.FIT);
    }

    // Mono-thread check.
    // If allowExecutorThread, it means it's ok to call from both the target thread AND the executor thread.
    synchronized void checkCurrentThread(boolean allowExecutorThread) {
        long threadId = Thread.currentThread().getId();
        // Off-thread calls are reported to the listener when one exists, and the method then
        // returns without throwing. The caller carries on on the wrong thread in that case. With
        // no listener, the exception is thrown.
        if(!(threadId == targetThreadId || (allowExecutorThread && threadId == executorThreadId))) {
            BroadcastException e = new BroadcastException("BroadcastSession", ErrorType.ERROR_WRONG_THREAD, 0,
                    "Broadcast API called from a thread other than the one it was created on", true);
            if (listener != null) {
                listener.onError(e);
            } else {
                throw e;
            }
        }
    }

    synchronized void checkCurrentThread() {
        checkCurrentThread(false);
    }

    void setListener(SessionListener listener) {
        checkCurrentThread(true);
        this.listener = listener;
    }

    /**
     * Create a system audio source from a MediaProjection.
     * @param resultCallback lambda receiving the created devices on the main thread; the list is empty if none could be created.
     */
    public void createSystemAudioSource(android.media.projection.MediaProjection mediaProjection, TypedLambda<List<Device>> resultCallback) {

        executor.submit(() -> {
            MediaProjection projection = new MediaProjection(mediaProjection);
            ArrayList<Device> devices = new ArrayList<>(1);
            // System audio capture is attempted only on Android 10 (API 29) and higher. Below
            // that, the callback still runs, with an empty list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AudioDevice audioSource = createSystemAudioSource(getHandle(), context, projection);
                if (audioSource != null) {
                    devices.add(audioSource);
                    // The created source is recorded as attached without a native attach call in
                    // the code shown here.
                    addAttachedDevice(audioSource);
                }
            }
            // The wrapper projection is released once the source has been created. That holds
            // whether or not a source was made.
            projection.release();
            new Handler(context.getMainLooper()).post(() -> {
                if (resultCallback != null) {
                    resultCallback.op(devices);
                }
            });
        });
    }

    final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // This runs on the main thread when the bound service connects. The service is
            // prepared with the notification before any capture source is created.
            systemCaptureService = (ISystemCaptureService)service;
            systemCaptureService.prepare(Session.this, systemCaptureNotification);

            Context context = systemCaptureService.getContext();
            MediaProjection mediaProjection = new MediaProjection(systemCapturePermissionGranted, context);
            ArrayList<Device> devices = new ArrayList<>(1);

            Device screenSource = createScreenCaptureSource(getHandle(), Session.this.context, mediaProjection);
            if (screenSource != null) {
                devices.add(screenSource);
            } else {
                BroadcastException e = new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to create screen capture source", false);
                SessionListener listener = Session.this.listener;
                if (listener != null) {
                    listener.onError(e);
                } else {
                    // When no listener is set, a failed screen source throws inside
                    // onServiceConnected. Audio creation and the caller's callback are then
                    // skipped.
                    mediaProjection.release();
                    unbindService();
                    throw e;
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AudioDevice audioSource = createSystemAudioSource(getHandle(), Session.this.context, mediaProjection);
                if (audioSource != null) {
                    devices.add(audioSource);
                } else {
                    BroadcastException e = new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to create audio capture source", false);
                    SessionListener listener = Session.this.listener;
                    if (listener != null) {
                        listener.onError(e);
                    } else {
                        mediaProjection.release();
                        unbindService();
                        throw e;
                    }
                }
            }

            // Only sources that were created successfully are added. The callback receives the
            // same list, which may hold zero, one or two devices.
            for (Device device : devices) {
                addAttachedDevice(device);
            }

            mediaProjection.release();
            if (onSystemCaptureServiceCreated != null) {
                onSystemCaptureServiceCreated.op(devices);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // On disconnect, the per-capture state is cleared, but devices that were already
            // attached stay in the list.
            systemCaptureService = null;
            systemCapturePermissionGranted = null;
            systemCaptureNotification = null;
        }
    };

    ISystemCaptureService systemCaptureService;
    Intent systemCapturePermissionGranted;
    Notification systemCaptureNotification;
    TypedLambda<List<Device>> onSystemCaptureServiceCreated;

    /**
     * Bind and start a SystemCaptureService. The service will provide a ScreenSource to capture the foreground application, and
     * on API 29 and higher an AudioSource to capture application audio.
     *
     * @param intent Result of requesting MediaProjection permission.
     * @param serviceClass This should be a subclass of SystemCaptureService.
     * @param notification A "ongoing" notification to display when the service is running. This is
     *                     required for API 26 and higher.
     * @param callback Callback receiving the created devices.
     */
    public void createSystemCaptureSources(Intent intent, Class<?> serviceClass, Notification notification, TypedLambda<List<Device>> callback) {
        checkCurrentThread();
        // On API 26 and higher, a notification must be supplied or the method throws before
        // binding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0, "Notification required for Android 26 and higher", false);
        }
        if (!SystemCaptureService.class.isAssignableFrom(serviceClass)) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_PARAMETER, 0, "serviceClass must extend from SystemCaptureService", false);
        }

        // These fields carry the permission intent, notification and callback into
        // onServiceConnected. A second call before the connection arrives overwrites them.
        systemCapturePermissionGranted = intent;
        systemCaptureNotification = notification;
        onSystemCaptureServiceCreated = callback;

        Intent serviceIntent = new Intent(context, serviceClass);
        // BIND_AUTO_CREATE starts the service if it is not running. The sources are created only
        // once onServiceConnected runs.
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
    }

    /**
     * Stop a running system capture service. It will unregister sources created with .createSystemCaptureSources()
     */
    public void stopSystemCapture() {
        unbindService();
    }

    void unbindService() {
        // This unbinds only while a service is connected. After onServiceDisconnected clears the
        // field, it does nothing.
        if (systemCaptureService != null) {
            context.unbindService(serviceConnection);
            systemCaptureService = null;
        }
    }

    boolean isReleased;

    /**
     * Release the session. After invoking this method, the session object should be released and not used.
     */
    public void release() {
        checkCurrentThread();
        // A second call to release returns here. Because isReleased is set on the target thread
        // before any executor task checks it, tasks queued before release become no-ops.
        if (isReleased) {
            return;
        }
        Logging.d("Session: release");
        isReleased = true;

        orientationManager.release();
        if (cameraDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraSource.unregisterDeviceListener(context, cameraDeviceCallback);
            cameraDeviceCallback = null;
        }
        if (audioDeviceCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioSource.unregisterDeviceListener(context, audioDeviceCallback);
            audioDeviceCallback = null;
        }

        // The mixer is released right away on the calling thread, while device detach and native
        // release are queued behind pending executor work.
        mixer.release();
        // Native detach and release run on the executor, after any attach or detach tasks queued
        // earlier. This way no queued task can use the handle after releaseImpl has run.
        executor.submit(() -> {
            // This loop walks attachedDevices without the session lock, unlike the other readers.
            // It runs on the executor after isReleased is set, and every other executor task
            // returns early once isReleased is true.
            Iterator<Device> iterator = attachedDevices.iterator();
            while (iterator.hasNext()) {
                Device descriptor = iterator.next();
                detachDeviceImpl(getHandle(), descriptor);
                iterator.remove();
            }
            // handle is reset to 0 so that releaseImpl is never called twice for the same native
            // session.
            if (handle != 0) {
                releaseImpl(handle);
                handle = 0;
            }
            unbindService();
            // This runs on the executor thread, which setListener accepts because it calls
            // checkCurrentThread(true). Clearing the listener afterwards makes later thread errors
            // throw instead of calling back.
            setListener(null);
        });
        executor.shutdown();
    }

    /**
     * Create an input device that fetches its data from a custom image source.
     *
     * @return A device that can be attached to the broadcast session.
     */
    public SurfaceSource createImageInputSource() {
        checkCurrentThread();
        if (!isReady(getHandle())) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        Logging.d("Session: createImageInputSource");
        // The native result is cast to CustomImageSource, and null means creation failed. The
        // source is registered in customSources so that detaching it releases it.
        CustomImageSource deviceDescriptor = (CustomImageSource)createImageInputSource(handle, context);
        if (deviceDescriptor == null) {
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR, 0, "Failed to create image input source", false);
        }

        synchronized (this) {
            customSources.put(deviceDescriptor.getDescriptor().urn, deviceDescriptor);
        }
        addAttachedDevice(deviceDescriptor);
        return deviceDescriptor;
    }

    /**
     * Create an input device that fetches its data from a custom audio source.
     *
     * @return A device that can be attached to the broadcast session.
     */
    public AudioDevice createAudioInputSource(int channels, BroadcastConfiguration.AudioSampleRate sampleRate, AudioDevice.Format format) {
        checkCurrentThread();
        Logging.d(String.format(Locale.US,"Session: createAudioInputSource(channels=%d, sampleRate=%d, format=%s)", channels, sampleRate.value, format));
        CustomAudioSource deviceDescriptor = (CustomAudioSource)createAudioInputSource(handle);
        if (deviceDescriptor == null) {
            // A null audio source is reported as a "Not ready" state error.
            throw new BroadcastException("BroadcastSession", ErrorType.ERROR_INVALID_STATE, 0, "Not ready", false);
        }

        synchronized (this) {
            customSources.put(deviceDescriptor.getDescriptor().urn, deviceDescriptor);
        }
        // The source is configured before it is added to attachedDevices.
        deviceDescriptor.configure(channels, sampleRate, format);
        addAttachedDevice(deviceDescriptor);
        return deviceDescriptor;
    }

    /**
     * Creates notification builder pre-configured for the broadcast service
     *
     * @param channelId NotificationChannel id
     * @param channelName NotificationChannel name
     * @param intent Intent to launch when the notification is clicked
     */
    public Notification.Builder createServiceNotificationBuilder(String channelId, String channelName, Intent intent) {
        checkCurrentThread();

        // Create a new notification channel in case the one we want to use doesn't exist
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = NotificationChannels.createChannel(channelId, channelName, importance);

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel with an id that already exists leaves the existing channel in place,
        // so calling this repeatedly is harmless.
        notificationManager.createNotificationChannel(channel);

        // FLAG_IMMUTABLE is required when targeting API 31 and higher.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE);

        ThreadWarmup.init();
        return NotificationBuilders.createBuilder(context, channelId)
                .setSmallIcon(R.drawable.ivs_broadcast_capture_notification_small)
                .setColor(Color.RED)
                .setOngoing(true)
                .setContentIntent(pendingIntent);
    }
}
