/*
 * Drives one Android camera2 device as a video source that feeds a native input surface identified
 * by the inherited handle. Static helpers turn camera ids into Device.Descriptor objects and
 * report cameras appearing or vanishing. An instance moves CLOSED → OPENING → OPEN: open() asks
 * CameraManager to open the device, onCameraOpened creates the surface and a capture session, and
 * onSessionConfigured starts a repeating request built by restartCapturingLocked. Zoom options and
 * stage capture parameters restart that request only when fps or zoom differ from currentCapture.
 * safelyCloseDevice resets all of this back to CLOSED and tears down the native surface.
 */
package com.amazonaws.ivs.broadcast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.amazonaws.ivs.broadcast.Device.Descriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

/**
 * A class that controls the input images from a camera.
 */
public class CameraSource extends SurfaceSource {
    /**
     * The possible Capabilities that a camera has.
     */
    static public final class Capabilities {
        /**
         * Constructor.
         * @param maxZoomFactor The max zoom factor the camera supports; 0 if camera does not support zoom.
         */

        Capabilities(float maxZoomFactor) {
            mMaxZoomFactor = maxZoomFactor;
        }

        /**
         * Return the max zoom factor this camera supports.
         *
         * @return The maximum zoom factor this camera supports; 0 if zoom is not supported.
         */
        public float getMaxZoomFactor() {
            return mMaxZoomFactor;
        }

        /**
         * Return false if the camera does not support zoom.
         *
         * @return false if the camera does not support zoom.
         */
        public boolean isZoomSupported() {
            // Strictly greater than 1, so both the 0 that getCapabilities stores for "no zoom" and
            // a reported maximum of exactly 1 count as unsupported.
            return mMaxZoomFactor > 1;
        }

        private final float mMaxZoomFactor;
    }

    /**
     * This options class allows you to provide API with optional parameters to start the
     * camera. It is used when opening the camera and calling SetOptions to dynamically change
     * camera operation.
     */
    public static final class Options {
        /**
         * Returns the options object with default (nor set) values.
         * @return Default {@link Options}.
         */
        private static Options makeDefault() {
            // A builder that was never configured yields a zoom factor of 1, which
            // restartCapturingLocked treats as "no crop".
            return new Builder().build();
        }

        private Options(float zoomFactor) {
            mZoomFactor = zoomFactor;
        }

        /**
         * The Builder class is used to build up an {@link Options} object.
         */
        public static final class Builder {
            /**
             * Sets a zoom factor to pass to the camera. Zoom factor should be >= 1.0f.
             *
             * @param zoomFactor The zoom factor to use on the camera.
             */
            public Builder setZoomFactor(float zoomFactor) {
                // A NaN argument passes this comparison; setOptions separately rejects non-finite
                // factors.
                if (zoomFactor < 1) {
                    throw new IllegalArgumentException("Zoom factor should be >= 1.0f");
                }

                mZoomFactor = zoomFactor;
                return this;
            }

            /**
             * Returns the @{link Options} object built from this @{link Builder}
             * @return @{link Options}
             */
            public Options build() {
                return new Options(mZoomFactor);
            }

            private float mZoomFactor = 1;
        }

        private final float mZoomFactor; // 1.0f default
    }

    // Keep track of internal state of camera.
    private enum State {
        /**
         * OPENING lets open() ignore repeated calls while the device is being opened, and it lets
         * the async callbacks discard a device or session that arrives after a close.
         */
        CLOSED, OPENING, OPEN
    }

    /**
     * The handler is kept as mediaHandler, the thread on which camera state callbacks,
     * repeating-request callbacks and deferred surface teardown run.
     */
    CameraSource(Device.Descriptor descriptor, Context context, Handler handler, String name, long sourceId) {
        super(context, null, null, handler, name, sourceId);
        deviceDescriptor = descriptor;
        mediaHandler = handler;
        shouldRotateOnConfigurationChanges = true;
    }

    /**
     * Registers a CameraManager availability listener whose callbacks run on the given handler.
     * The caller must keep the returned listener, because unregisterDeviceListener needs that same
     * object to remove it.
     */
    static CameraManager.AvailabilityCallback registerDeviceListener(Context context, Handler handler, DevicesChangedCallback callback) {
        CameraManager.AvailabilityCallback deviceListener = new CameraManager.AvailabilityCallback() {
            @Override
            public void onCameraAvailable(String deviceId) {
                // Availability of a camera is reported as a whole new device; it is
                // dropped when no descriptor can be built, e.g. no lens facing or no output sizes.
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                Device.Descriptor descriptor = CameraSource.getDescriptor(deviceId, manager);
                if (descriptor != null) {
                    callback.devicesAdded(new Device.Descriptor[]{descriptor});
                }
            }

            @Override
            public void onCameraUnavailable(String deviceId) {
                // Only the id, urn and type are filled in. The urn uses the same "camera:" + id
                // form as getDescriptor, so a removal can be matched to the descriptor reported
                // when the camera was added.
                Device.Descriptor descriptor = new Device.Descriptor();
                descriptor.deviceId = deviceId;
                descriptor.urn = "camera:" + deviceId;
                descriptor.type = Device.Descriptor.DeviceType.CAMERA;
                callback.devicesRemoved(new Device.Descriptor[]{descriptor});
            }
        };
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        manager.registerAvailabilityCallback(deviceListener, handler);
        return deviceListener;
    }

    static void unregisterDeviceListener(Context context, CameraManager.AvailabilityCallback callback) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        manager.unregisterAvailabilityCallback(callback);
    }

    static Device.Descriptor[] getCameraDevices(Context context) throws CameraAccessException {
        CameraManager manager = (CameraManager)context.getSystemService(Context.CAMERA_SERVICE);

        PackageManager packageManager = context.getPackageManager();
        // This only logs a warning; external cameras returned by getCameraIdList are still listed
        // below.
        if (packageManager != null && !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_EXTERNAL)) {
            Logging.w("External cameras are not supported on this device, not listing USB devices");
        }

        String[] cameraIds = manager.getCameraIdList();
        ArrayList<Device.Descriptor> devices = new ArrayList<>();
        for (String cameraId : cameraIds) {
            Device.Descriptor descriptor = getDescriptor(cameraId, manager);
            // Cameras for which getDescriptor returns null are left out, so the array can be
            // shorter than the id list or empty.
            if (descriptor != null) devices.add(descriptor);
        }
        return devices.toArray(new Device.Descriptor[0]);
    }

    private final Device.Descriptor deviceDescriptor;
    private final Handler mediaHandler;
    /**
     * Lazily filled by getCapabilities and never cleared, because camera characteristics do not
     * change for a descriptor.
     */
    private Capabilities capabilities;
    private CameraDevice device;
    private CameraCaptureSession captureSession;
    /**
     * Reset to defaults by safelyCloseDevice, so a zoom set before a close has to be set again
     * after reopening.
     */
    private Options options = Options.makeDefault(); // overrides applied to options passed into camera
    private State state = State.CLOSED; // don't allow multiple open commands

    // Fps and zoom of the running capture, so that unchanged settings don't restart it.
    private static class CurrentCapture {
        CurrentCapture(int fps, float zoomFactor) {
            this.fps = fps;
            this.zoomFactor = zoomFactor;
        }
        final int fps;
        final float zoomFactor;
    }
    /**
     * Null means no repeating request is running, so isChangedCurrentCapture reports a change and
     * the next setOptions or stage update starts one.
     */
    private CurrentCapture currentCapture;

    /**
     * Size of the native input surface as created by ensureInputSurface; adjustForSurfaceSize uses
     * its aspect ratio to shape the zoom crop.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    /**
     * These defaults apply until setStageCaptureParameters overwrites them; width and height only
     * matter when ensureInputSurface next creates a surface.
     */
    private int captureFrameRate = 30; // default is 30fps
    private int captureWidth = 1920; // default is 1920px
    private int captureHeight = 1080; // default is 1080px
    /**
     * Chooses the size rule in findCaptureSize: true means the smallest size covering the request,
     * false means the aspect-matching size capped by area.
     */
    private boolean captureIsForStages = false;
    private CaptureRequest.Builder captureBuilder;

    /**
     * Builds a descriptor from camera characteristics and returns null, after logging, when lens
     * facing, output sizes or sensor orientation are missing or the query throws.
     */
    private static Descriptor getDescriptor(String cameraId, CameraManager manager) {
        final Descriptor.StreamType[] streamTypes = {Descriptor.StreamType.IMAGE};
        try {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (lensFacing == null) {
                Logging.w("Camera lens facing property is null");
                return null;
            }

            Descriptor.Position position = Descriptor.Position.UNKNOWN;
            // Lens facing values other than back, front and external leave the position at
            // UNKNOWN.
            switch (lensFacing) {
                case CameraMetadata.LENS_FACING_BACK:
                    position = Descriptor.Position.BACK;
                    break;
                case CameraMetadata.LENS_FACING_FRONT:
                    position = Descriptor.Position.FRONT;
                    break;
                case CameraMetadata.LENS_FACING_EXTERNAL:
                    position = Descriptor.Position.USB;
                    break;
            }
            Descriptor descriptor = new Descriptor();

            // The reported pixel size uses the non-stage rule against 1920x1080, so it may differ
            // from the size later chosen for an actual capture surface.
            Size size = findCaptureSize(cameraId, characteristics, false, 1920, 1080);
            if (size == null) {
                return null;
            }

            Logging.d(String.format(Locale.US, "CameraSource: getDescriptor: Using size %dx%d (%.2g)", size.getWidth(), size.getHeight(), (float)size.getWidth() / size.getHeight()));

            descriptor.deviceId = cameraId;
            descriptor.streams = streamTypes;
            descriptor.position = position;
            descriptor.friendlyName = "Camera " + position;
            descriptor.urn = "camera:" + cameraId;
            descriptor.cameraCharacteristics = characteristics;
            descriptor.type = Device.Descriptor.DeviceType.CAMERA;
            descriptor.pixelWidth = size.getWidth();
            descriptor.pixelHeight = size.getHeight();
            // A missing sensor orientation makes requireNonNull throw NullPointerException, which
            // the catch below turns into a null descriptor.
            descriptor.rotation = (float) Objects.requireNonNull(characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
            return descriptor;
        } catch (CameraAccessException | IllegalArgumentException | AssertionError | NullPointerException e) {
            Logging.e(String.format(Locale.US, "Exception getting camera characteristics for %s", cameraId), e);
            return null;
        }
    }
    /**
     * Chooses an output size for a SurfaceTexture target from the camera's stream configuration
     * map, using one of two rules selected by isStageCapture. Returns null when the map or the
     * size list is missing, or when any exception occurs.
     */
    private static Size findCaptureSize(String cameraId, CameraCharacteristics characteristics, boolean isStageCapture, int captureWidth, int captureHeight) {
        try {
            StreamConfigurationMap streamConfigurationMap = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (streamConfigurationMap == null) {
                Logging.w("Camera stream configuration map property is null");
                return null;
            }

            Size[] sizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
            if (sizes == null || sizes.length == 0) {
                Logging.w("Camera output sizes is null");
                return null;
            }

            // sort the sizes from largest to smallest resolution
            Arrays.sort(sizes, (s1, s2) -> -Integer.compare(s1.getWidth() * s1.getHeight(), s2.getWidth() * s2.getHeight()));

            Size closestSize = null;

            // Sizes are visited largest first. The first size is kept unconditionally, and any
            // later size that covers the request replaces it, so the last covering size wins.
            // Example with a 1280x720 request and sizes 1920x1080, 1280x720, 640x480: the loop
            // keeps 1920x1080, then switches to 1280x720, then skips 640x480.
            if (isStageCapture) {
                // get the smallest size that is >= captureWidth and >= captureHeight, else the largest size
                for (Size size : sizes) {
                    if (closestSize == null) {
                        closestSize = size;
                    } else {
                        if (size.getWidth() >= captureWidth && size.getHeight() >= captureHeight) {
                            closestSize = size;
                        }
                    }
                }
            } else {
                // find the largest size with aspect ratio closest to the capture size whose area is no more than captureWidth * captureHeight
                closestSize = new Size(1, 1);
                // Example with a 1920x1080 request: the target ratio is about 1.78 and the area
                // cap is 2073600. 4000x3000 is skipped for its area. 1920x1080 matches the ratio
                // exactly and is taken. Later sizes are smaller in area, so they can replace it
                // only with an equal area and a ratio no farther from the target.
                float desiredAspectRatio = (float) captureWidth / captureHeight;
                float currentAspectRatio = (float) closestSize.getWidth() / closestSize.getHeight();
                float maxSize = captureWidth * captureHeight;
                for (Size size : sizes) {
                    float sizeAspectRatio = (float) size.getWidth() / size.getHeight();
                    int sizeAreaSize = size.getWidth() * size.getHeight();
                    if (Math.abs(desiredAspectRatio - sizeAspectRatio) <= Math.abs(desiredAspectRatio - currentAspectRatio)) {
                        if (sizeAreaSize >= closestSize.getWidth() * closestSize.getHeight() && sizeAreaSize <= maxSize) {
                            closestSize = size;
                            currentAspectRatio = sizeAspectRatio;
                        }
                    }
                }
            }
            // In the non-stage branch, if no size passes both tests, the 1x1 starting value is
            // returned rather than null.
            return closestSize;
        } catch (Exception e) {
            Logging.e(String.format(Locale.US, "Exception getting camera capture sizes for %s", cameraId), e);
            return null;
        }
    }

    @Override
    public Device.Descriptor getDescriptor() {
        return deviceDescriptor;
    }

    public synchronized Capabilities getCapabilities() {
        // Computed once under the instance lock. maxZoom stays 0 when the active array size is
        // unknown or the reported digital zoom is not above 1.
        if (capabilities == null) {
            CameraCharacteristics characteristics = deviceDescriptor.cameraCharacteristics;
            Rect sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            float maxZoom = 0;
            if (sensorSize != null) {
                Float zoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                if (zoom != null && zoom > 1) {
                    maxZoom = zoom;
                }
            }
            capabilities = new Capabilities(maxZoom);
        }
        return capabilities;
    }

    /**
     * Runs on mediaHandler because open() passes that handler to openCamera.
     */
    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice device) {
            try {
                // Exceptions from creating the request or session are only logged, and state stays
                // OPEN with no session, so isChangedCurrentCapture-driven restarts are skipped
                // until the device is closed.
                onCameraOpened(device);
            } catch (CameraAccessException | IllegalArgumentException | IllegalStateException exception) {
                Logging.d("CameraCaptureSession Caught exception " + exception);
            }

        }

        @Override
        public void onDisconnected(CameraDevice device) {
            Logging.d("Camera disconnected");
            // This callback already runs on the media thread, so safelyCloseDevice destroys the
            // surface immediately.
            safelyCloseDevice();
        }

        @Override
        public void onError(CameraDevice device, int error) {
            Logging.e(String.format(Locale.US, "Camera error %d", error));
            // Posted instead of called directly, so the close runs later on the media thread
            // rather than inside the error callback.
            mediaHandler.post(() -> safelyCloseDevice());
        }

        @Override
        public void onClosed(CameraDevice device) {
            Logging.d("Camera closed");
        }
    };

    private final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {

        @Override
        public void onConfigured(CameraCaptureSession session) {
            onSessionConfigured(session);
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            Logging.e("Camera Configuration failed");
        }
    };

    /**
     * Reuses an existing native surface as-is. Only when none exists is a size chosen from the
     * current capture width, height and stage flag, and a new surface created. A changed capture
     * size therefore takes effect only after the surface is destroyed on close.
     */
    private synchronized Surface ensureInputSurface() {
        Surface surface = getInputSurface();
        if (surface != null) return surface;

        Size captureSize = findCaptureSize(deviceDescriptor.deviceId, deviceDescriptor.cameraCharacteristics, captureIsForStages, captureWidth, captureHeight);
        if (captureSize == null)
            return null;

        Logging.d(String.format(Locale.US, "CameraSource: creating input surface requested = %dx%d, actual = %dx%d", captureWidth, captureHeight, captureSize.getWidth(), captureSize.getHeight()));

        // surfaceWidth and surfaceHeight are recorded only after creation succeeds, so
        // adjustForSurfaceSize always sees the size that is actually in use.
        createInputSurface(handle, captureSize.getWidth(), captureSize.getHeight());
        surfaceWidth = captureSize.getWidth();
        surfaceHeight = captureSize.getHeight();
        return getInputSurface();
    }

    @Override
    @SuppressLint("MissingPermission")
    synchronized int open() {
        Logging.w("Opening Camera: " + deviceDescriptor.friendlyName + ". Existing previews for other cameras will not display video until their corresponding cameras are opened.");
        // While OPENING or OPEN this is a no-op that still returns 0. Only a CameraAccessException
        // from openCamera yields -1.
        if (state != State.OPEN && state != State.OPENING) {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            try {
                manager.openCamera(deviceDescriptor.deviceId, cameraStateCallback, mediaHandler);
                // Setting OPENING after openCamera is still safe, because onCameraOpened also
                // locks this instance and cannot run until open() returns.
                state = State.OPENING;
            } catch (CameraAccessException e) {
                return -1;
            }
        }
        return 0;
    }

    @Override
    void invalidate() {
        super.invalidate();
        // Closes the camera and schedules the native surface teardown after the base class has
        // invalidated itself.
        safelyCloseDevice();
    }

    private synchronized void onCameraOpened(CameraDevice device) throws CameraAccessException, IllegalArgumentException, IllegalStateException {
        // Any state other than OPENING means a close happened while the device was opening.
        if (state == State.OPENING) {
            state = State.OPEN;
            this.device = device;
            // The surface must exist before the session, because the request target and the
            // session's output list both need it.
            captureBuilder = this.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            Surface surface = ensureInputSurface();
            if (surface == null) {
                Logging.w("Failed to create input surface for camera");
                return;
            }
            captureBuilder.addTarget(surface);
            // A null handler makes the session callbacks use the calling thread's looper, which
            // here is the media thread.
            this.device.createCaptureSession(Collections.singletonList(surface), sessionStateCallback, null);
        } else {
            // This camera was closed before it opened, throw it away
            device.close();
        }
    }

    private synchronized void onSessionConfigured(CameraCaptureSession session) {
        // A session that finishes configuring after a close is rejected here, mirroring the check
        // in onCameraOpened.
        if (state == State.OPEN) {
            captureSession = session;
            restartCapturingLocked();
        } else {
            // This session was closed before it was configured, throw it away
            session.close();
        }
    }

    /**
     * Rebuilds and submits the repeating request from the current fps and options, then records
     * what was applied in currentCapture. Callers must hold this instance's lock and must have set
     * captureSession and captureBuilder.
     */
    private void restartCapturingLocked() {
        try {
            captureBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);

            // set the target request frame rate if the camera supports the desired rate
            CameraCharacteristics characteristics = deviceDescriptor.cameraCharacteristics;
            Range<Integer>[] supportedRates = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
            if (supportedRates == null) {
                Logging.w("CameraSource: fps ranges is null");
                // Returning here starts no capture and leaves currentCapture unchanged.
                return;
            }
            Range<Integer> frameRateSetting = null;
            for (Range<Integer> r : supportedRates) {
                // An exact fixed range such as [30,30] is preferred when the camera lists one.
                if (r.getLower() == captureFrameRate && r.getUpper() == captureFrameRate) {
                    frameRateSetting = r;
                    break;
                }
            }

            if (frameRateSetting == null) {
                // couldn't find an exact match, take the widest range with the highest upper bound
                frameRateSetting = new Range<>(captureFrameRate, captureFrameRate);
                for (Range<Integer> r : supportedRates) {
                    if (Math.abs(r.getUpper() - r.getLower()) >= Math.abs(frameRateSetting.getUpper() - frameRateSetting.getLower())) {
                        if (r.getUpper() >= frameRateSetting.getUpper()) {
                            frameRateSetting = r;
                        }
                    }
                }
            }
            captureBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, frameRateSetting);

            float appliedZoom = 1;
            // apply the crop region when zoom is requested, or reset it when a previous capture was zoomed
            if (options.mZoomFactor > 1 || (currentCapture != null && currentCapture.zoomFactor > 1)) {
                Rect maxRegion = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                boolean zoomApplied = false;
                if (maxRegion != null) {
                    if (options.mZoomFactor > 1) {
                        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                        if (maxZoom != null && maxZoom > 1 && maxZoom >= options.mZoomFactor) {
                            // Example with an active array of 4000x3000 at the origin and zoom 2:
                            // the centre is (2000,1500), the half-extents are (1000,750), and the
                            // crop is (1000,750)-(3000,2250), half the width and half the height.
                            int cX = maxRegion.width() / 2;
                            int cY = maxRegion.height() / 2;
                            int mX = (int) (0.5f * maxRegion.width() / options.mZoomFactor);
                            int mY = (int) (0.5f * maxRegion.height() / options.mZoomFactor);
                            // take into account that the surface preview aspect ratio is sometimes different from the camera aspect ratio
                            Rect crop_region = new Rect(Math.max(maxRegion.left, cX - mX), Math.max(maxRegion.top, cY - mY),
                                    Math.min(maxRegion.right, cX + mX), Math.min(maxRegion.bottom, cY + mY));
                            captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, adjustForSurfaceSize(crop_region));
                            appliedZoom = options.mZoomFactor;
                            zoomApplied = true;
                        }
                    } else {
                        // Resetting to the full active array removes an earlier zoom crop.
                        captureBuilder.set(CaptureRequest.SCALER_CROP_REGION, maxRegion);
                        zoomApplied = true;
                    }
                }
                // When zoom cannot be applied, appliedZoom stays 1, and that is what
                // currentCapture records.
                if (!zoomApplied) {
                    Logging.w(String.format(Locale.US, "CameraSource: could not set zoom factor to %f", options.mZoomFactor));
                }
            }

            Logging.d(String.format(Locale.US, "CameraSource: starting capture using zoom %f, fps range %d -> %d", appliedZoom, frameRateSetting.getLower(), frameRateSetting.getUpper()));

            captureSession.setRepeatingRequest(captureBuilder.build(), null, mediaHandler);
            // The applied zoom is stored rather than the requested one, so a request that could
            // not be applied still looks changed to isChangedCurrentCapture.
            currentCapture = new CurrentCapture(captureFrameRate, appliedZoom);

        } catch (CameraAccessException e) {
            Logging.e("Exception", e);
        }
    }

    @Override
    public synchronized void setRotation(float rotation) {
        // Passes the rotation to native code through the inherited handle.
        setHandsetRotation(getHandle(), rotation);
    }

    /**
     * Resets the capture targets to 10 fps and 1280x720, then raises them to the larger of the two
     * stage limits, and marks later surfaces for the stage size rule. The new width and height
     * only affect a surface created after the next close.
     */
    synchronized void setStageCaptureParameters(int fpsMax1, BroadcastConfiguration.Vec2 maxSize1, int fpsMax2, BroadcastConfiguration.Vec2 maxSize2) {
        captureFrameRate = 10;
        captureWidth = 1280;
        captureHeight = 720;
        captureIsForStages = true;

        applyStageCaptureParameters(fpsMax1, maxSize1);
        applyStageCaptureParameters(fpsMax2, maxSize2);
        // restart capture and surface only if we're actually capturing
        synchronized (this) {
            // Only fps and zoom are compared, so a change in capture size alone does not restart
            // the request.
            if (state == State.OPEN && captureSession != null && isChangedCurrentCapture()) {
                restartCapturingLocked();
            }
        }
    }

    /**
     * Validation runs before taking the lock. Non-finite factors, factors below 1, and factors
     * above the camera's maximum are rejected, and any factor above 1 also needs zoom support.
     */
    public void setOptions(Options options) throws IllegalArgumentException {
        if (!Float.isFinite(options.mZoomFactor)) {
            throw new IllegalArgumentException("CameraSource: zoom factor is not a valid number");
        }
        if (options.mZoomFactor < 1) {
            throw new IllegalArgumentException(String.format(Locale.US, "CameraSource: zoom factor %f is less than 1.0f this is not valid", options.mZoomFactor));
        }

        if (options.mZoomFactor > 1) {
            // verify zoom > 1 is supported
            Capabilities capabilities = getCapabilities();
            if (!capabilities.isZoomSupported()) {
                throw new IllegalArgumentException(String.format(Locale.US, "CameraSource: zoom to %f requested but the camera does not support zoom", options.mZoomFactor));
            }
            if (options.mZoomFactor > capabilities.mMaxZoomFactor) {
                throw new IllegalArgumentException(String.format(Locale.US, "CameraSource: zoom to %f requested but the camera only supports zoom to %f", options.mZoomFactor, capabilities.mMaxZoomFactor));
            }
        }

        synchronized (this) {
            this.options = options;
            // When the camera is not yet capturing, the options are only stored and are applied by
            // the next restartCapturingLocked from onSessionConfigured.
            if (state == State.OPEN && captureSession != null && isChangedCurrentCapture()) {
                // restart capture and surface only if we're actually capturing
                restartCapturingLocked();
            }
        }
    }

    /**
     * Trims a copy of the crop so its aspect ratio matches the surface, keeping it centred.
     * Example with a 2000x1500 crop at (1000,750) and a 1920x1080 surface: the new height is
     * round(2000/1.778)=1125, so 375 rows are removed, 187 from the top and 188 from the bottom,
     * giving (1000,937)-(3000,2062).
     */
    private Rect adjustForSurfaceSize(Rect crop_region) {
        Rect updated_crop_region = new Rect(crop_region);
        float crop_ar = (float) updated_crop_region.width() / updated_crop_region.height();
        float surface_ar = (float) surfaceWidth / surfaceHeight;
        if (crop_ar < surface_ar) {
            int new_crop_height = Math.round(updated_crop_region.width() / surface_ar);
            int take_off_height = updated_crop_region.height() - new_crop_height;
            if (take_off_height > 0) {
                updated_crop_region.top += take_off_height / 2;
                // The odd remainder goes to the bottom or right edge, so the total removed equals
                // take_off exactly.
                updated_crop_region.bottom -= take_off_height - (take_off_height / 2);
            }
        } else if (crop_ar > surface_ar) {
            int new_crop_width = Math.round(updated_crop_region.height() * surface_ar);
            int take_off_width = updated_crop_region.width() - new_crop_width;
            if (take_off_width > 0) {
                updated_crop_region.left += take_off_width / 2;
                updated_crop_region.right -= take_off_width - (take_off_width / 2);
            }
        }
        return updated_crop_region;
    }

    /**
     * Raises the capture targets toward one stage limit and never lowers them. The size is
     * normalised to landscape and replaces the current one only if both dimensions are larger.
     * Example from 1280x720: a limit of 720x1280 becomes 1280x720 and leaves it unchanged, while
     * 1920x1080 replaces it.
     */
    private void applyStageCaptureParameters(int fpsMax, BroadcastConfiguration.Vec2 maxSize) {
        // if it's <= then we don't need to do anything
        if (captureFrameRate < fpsMax) {
            captureFrameRate = fpsMax;
        }

        if (maxSize != null) {
            int largerDimension = Math.max((int) maxSize.x, (int) maxSize.y);
            int shorterDimension = Math.min((int) maxSize.x, (int) maxSize.y);
            // if it's < then we don't need to do anything
            if (captureWidth < largerDimension && captureHeight < shorterDimension) {
                captureWidth = largerDimension;
                captureHeight = shorterDimension;
            }
        }
    }

    private boolean isChangedCurrentCapture() {
        // Zoom is compared exactly as floats against the value recorded by restartCapturingLocked.
        return currentCapture == null || currentCapture.fps != captureFrameRate || currentCapture.zoomFactor != options.mZoomFactor;
    }

    /**
     * Clears the session, capture record and options, and sets state to CLOSED before closing the
     * device. A late onCameraOpened or onSessionConfigured then sees a non-OPEN state and discards
     * what it receives.
     */
    private synchronized void safelyCloseDevice() {
        captureSession = null;
        currentCapture = null;
        options = Options.makeDefault();
        state = State.CLOSED;
        if (device != null) {
            device.close();
            device = null;
            // if we happen to be on the media thread call
            // otherwise schedule
            if (Looper.myLooper() == mediaHandler.getLooper()) {
                destroyInputSurface(handle);
            } else {
                mediaHandler.post(() -> {
                    synchronized (CameraSource.this) {
                        // If a reopen reached OPEN before this task ran, the new session is
                        // already using the existing surface, which ensureInputSurface reused, so
                        // it is kept.
                        if (state == State.CLOSED || state == State.OPENING) {
                            destroyInputSurface(handle);
                        }
                    }
                });
            }
        }
    }

    /**
     * Creates the native surface for the given handle; getInputSurface returns it afterwards.
     */
    private native void createInputSurface(long handle, int width, int height);

    private native void destroyInputSurface(long handle);

    private native void setHandsetRotation(long handle, float rotation);
}
