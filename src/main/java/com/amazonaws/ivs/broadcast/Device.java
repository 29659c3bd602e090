package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;

abstract public class Device {
    public static class Descriptor {
        public DeviceType type;
        public String deviceId;
        public String urn;
        public String friendlyName;
        public float rotation;

        public boolean isDefault;

        public CameraCharacteristics cameraCharacteristics;

        public StreamType[] streams;

        public int channelCount;
        public int sampleRate;
        public AudioDevice.Format audioFormat;

        public int pixelWidth;
        public int pixelHeight;

        public Position position;

        String stageArn;

        /**
         * Throws if streams is null.
         */
        public boolean hasStream(StreamType s) {
            for(StreamType st : streams) {
                if(st == s) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Valid only with a non-empty deviceId and at least one stream. A null deviceId or streams
         * throws.
         */
        public boolean isValid() {
            return deviceId.length() != 0 && streams.length > 0;
        }

        public static final String DEFAULT_ID = "-1";

        private static native Descriptor[] listAvailableDevices(Context context);

        static {
            Platform.loadBroadcastLibrary();
        }

        /**
         * Enumeration happens in native code and needs the library loaded by the static block
         * above.
         */
        private static Descriptor[] availableDevices(Context context) {
            return listAvailableDevices(context);
        }

        /**
         * An enum to indicate the type of stream.
         * Currently only PCM and IMAGE are supported.
         */
        public enum StreamType {
            /**
             * PCM audio stream type
             */
            PCM(0x0),
            /**
             * IMAGE video stream type
             */
            IMAGE(0x1);

            /**
             * Numeric codes that go with each constant, matching its declared order starting at 0.
             */
            final int value;

            StreamType(int v) {
                this.value = v;
            }
        }

        /**
         * An enum to indicate the device position.
         */
        public enum Position {
            /**
             * The device has no known position.
             */
            UNKNOWN(0x0),
            /**
             * The device is on the front side
             */
            FRONT(0x1),
            /**
             * The device is on the back side
             */
            BACK(0x2),
            /**
             * The device is connected to USB
             */
            USB(0x3),
            /**
             * The device is connected by Bluetooth
             */
            BLUETOOTH(0x4),
            /**
             * The device is in some other position
             */
            AUX(0x5);

            final int value;

            Position(int v) {
                this.value = v;
            }
        }

        /**
         * An enum to indicate the type of device
         */
        public enum DeviceType {
            /**
             * Device type is not known.
             */
            UNKNOWN(0x0),
            /**
             * Camera image source.
             */
            CAMERA(0x1),
            /**
             * Microphone audio source.
             */
            MICROPHONE(0x2),
            /**
             * Screen image source.
             */
            SCREEN(0x3),
            /**
             * System audio source.
             */
            SYSTEM_AUDIO(0x4),
            /**
             * User image source.
             */
            USER_IMAGE(0x5),
            /**
             * User audio source.
             */
            USER_AUDIO(0x6);

            private final int value;

            DeviceType(int value) {
                this.value = value;
            }
        }

    }

    /**
     * The native object pointer behind this device.
     */
    abstract long getHandle();
    abstract void invalidate();
    abstract void setCheckThread(TypedLambda<Boolean> checkThread);
    abstract void setRotation(float rotation);
    abstract int open();

    public abstract String getTag();
    public abstract boolean isValid();
    public abstract Descriptor getDescriptor();

    static Descriptor[] listAvailableDevices(Context applicationContext) {
        return Descriptor.availableDevices(applicationContext);
    }
}
