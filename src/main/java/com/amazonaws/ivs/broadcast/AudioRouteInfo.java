/*
 * Describes one audio route: its direction, device id, a position group derived from an
 * AudioDeviceInfo type, and readable labels for content type, usage and source. A caller creates
 * an instance with default values, then chains the with* setters, which change the same object and
 * return it. Numeric codes are turned into labels as they are stored, so the instance keeps only
 * the labels. equals compares all six fields.
 */
package com.amazonaws.ivs.broadcast;

import android.media.AudioDeviceInfo;

import java.util.Objects;

class AudioRouteInfo {
    private Direction direction;
    private int deviceId;
    private Device.Descriptor.Position position;
    private String contentType;
    private String usage;
    private String source;
    // AudioDeviceInfo.TYPE_BLE_HEADSET
    private final static int BLE_HEADSET = 26;
    // AudioDeviceInfo.TYPE_BLE_SPEAKER
    private final static int BLE_SPEAKER = 27;
    // AudioDeviceInfo.TYPE_AUX_LINE
    private final static int AUX_LINE = 19;
    // AudioDeviceInfo.TYPE_BUILTIN_MIC
    private final static int BUILT_IN_MIC = 15;
    // AudioDeviceInfo.TYPE_USB_HEADSET
    private final static int USB_HEADSET = 22;

    /**
     * Sets non-null defaults for every field, because equals reads direction.value and
     * position.value directly and compares the strings through Objects.equals.
     */
    AudioRouteInfo() {
        this.direction = Direction.UNKNOWN;
        this.deviceId = 0;
        this.position = Device.Descriptor.Position.UNKNOWN;
        this.contentType = "";
        this.usage = "";
        this.source = "";
    }

    /**
     * Each constant carries an int value, and equals compares directions by that value.
     */
    enum Direction {
        INPUT(0),
        OUTPUT(1),
        UNKNOWN(2);

        private final int value;

        Direction(int value) {
            this.value = value;
        }
    }

    /**
     * Groups a device type into a position, for example TYPE_BLUETOOTH_A2DP becomes BLUETOOTH and
     * TYPE_WIRED_HEADPHONES becomes AUX. Any type without a case becomes UNKNOWN.
     */
    static Device.Descriptor.Position convertTypeToPosition(int type) {
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
            case BUILT_IN_MIC:
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
                return Device.Descriptor.Position.FRONT;
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AUX_LINE:
                return Device.Descriptor.Position.AUX;
            case AudioDeviceInfo.TYPE_USB_DEVICE:
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
            case USB_HEADSET:
                return Device.Descriptor.Position.USB;
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
            case BLE_HEADSET:
            case BLE_SPEAKER:
                return Device.Descriptor.Position.BLUETOOTH;
            default:
                return Device.Descriptor.Position.UNKNOWN;
        }
    }

    /**
     * Each with* method changes this instance and returns it, so calls can be chained. No copy is
     * made.
     */
    AudioRouteInfo withDirection(Direction direction) {
        this.direction = direction;
        return this;
    }

    AudioRouteInfo withDeviceId(int deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * Takes the raw device type, not a position, and stores only the group it maps to. Two
     * different types in the same group therefore count as equal.
     */
    AudioRouteInfo withPosition(int type) {
        this.position = convertTypeToPosition(type);
        return this;
    }

    /**
     * Stores a label instead of the code, for example 2 becomes "CONTENT_TYPE_MUSIC" and 7 becomes
     * "Content type not recognized (7)". Because the code is part of the fallback text, different
     * unrecognized codes still compare unequal.
     */
    AudioRouteInfo withContentType(int contentType) {
        switch (contentType) {
            case 0:
                this.contentType = "CONTENT_TYPE_UNKNOWN";
                break;
            case 1:
                this.contentType = "CONTENT_TYPE_SPEECH";
                break;
            case 2:
                this.contentType = "CONTENT_TYPE_MUSIC";
                break;
            case 3:
                this.contentType = "CONTENT_TYPE_MOVIE";
                break;
            case 4:
                this.contentType = "CONTENT_TYPE_SONIFICATION";
                break;
            default:
                this.contentType = "Content type not recognized (" + contentType + ")";
                break;
        }
        return this;
    }

    AudioRouteInfo withUsage(int usage) {
        switch (usage) {
            case 0:
                this.usage = "USAGE_UNKNOWN";
                break;
            case 1:
                this.usage = "USAGE_MEDIA";
                break;
            case 2:
                this.usage = "USAGE_VOICE_COMMUNICATION";
                break;
            case 3:
                this.usage = "USAGE_VOICE_COMMUNICATION_SIGNALLING";
                break;
            case 4:
                this.usage = "USAGE_ALARM";
                break;
            case 5:
                this.usage = "USAGE_NOTIFICATION";
                break;
            case 6:
                this.usage = "USAGE_NOTIFICATION_RINGTONE";
                break;
            case 7:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_REQUEST";
                break;
            case 8:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_INSTANT";
                break;
            case 9:
                this.usage = "USAGE_NOTIFICATION_COMMUNICATION_DELAYED";
                break;
            case 10:
                this.usage = "USAGE_NOTIFICATION_EVENT";
                break;
            case 11:
                this.usage = "USAGE_ASSISTANCE_ACCESSIBILITY";
                break;
            case 12:
                this.usage = "USAGE_ASSISTANCE_NAVIGATION_GUIDANCE";
                break;
            case 13:
                this.usage = "USAGE_ASSISTANCE_SONIFICATION";
                break;
            case 14:
                this.usage = "USAGE_GAME";
                break;
            // 15 has no case, so withUsage(15) stores "Usage not recognized (15)".
            case 16:
                this.usage = "USAGE_ASSISTANT";
                break;
            default:
                this.usage = "Usage not recognized (" + usage + ")";
                break;
        }
        return this;
    }

    /**
     * Uses the same pattern for codes 0 to 10, for example 1 becomes "MIC" and 42 becomes "Source
     * not recognized (42)".
     */
    AudioRouteInfo withSource(int source){
        switch (source) {
            case 0:
                this.source = "DEFAULT";
                break;
            case 1:
                this.source = "MIC";
                break;
            case 2:
                this.source = "VOICE_UPLINK";
                break;
            case 3:
                this.source = "VOICE_DOWNLINK";
                break;
            case 4:
                this.source = "VOICE_CALL";
                break;
            case 5:
                this.source = "CAMCORDER";
                break;
            case 6:
                this.source = "VOICE_RECOGNITION";
                break;
            case 7:
                this.source = "VOICE_COMMUNICATION";
                break;
            case 8:
                this.source = "REMOTE_SUBMIX";
                break;
            case 9:
                this.source = "UNPROCESSED";
                break;
            case 10:
                this.source = "VOICE_PERFORMANCE";
                break;
            default:
                this.source = "Source not recognized (" + source + ")";
                break;
        }
        return this;
    }

    /**
     * This is the only getter. The other fields are read only inside equals.
     */
    Direction getDirection() {
        return this.direction;
    }

    /**
     * Returns true at once for the same reference and false for any object that is not an
     * AudioRouteInfo, including null.
     */
    @Override
    public boolean equals(Object otherObject) {
        // Compares direction, device id, position, source, usage and content type
        if (otherObject == this) {
            return true;
        }
        if (!(otherObject instanceof AudioRouteInfo)) {
            return false;
        }
        AudioRouteInfo otherAudioRouteInfo = (AudioRouteInfo) otherObject;

        // Two instances built with the same chain of calls compare equal. One that also called
        // withUsage(1) stores "USAGE_MEDIA" instead of "", so it differs.
        return this.direction.value == otherAudioRouteInfo.direction.value && this.deviceId == otherAudioRouteInfo.deviceId &&
                this.position.value == otherAudioRouteInfo.position.value && Objects.equals(this.source, otherAudioRouteInfo.source) &&
                Objects.equals(this.usage, otherAudioRouteInfo.usage) && Objects.equals(this.contentType, otherAudioRouteInfo.contentType);
    }
}
