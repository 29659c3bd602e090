/*
 * Stand-in for the broadcast SDK's Presets (the SDK is the app maker's own and is not used here):
 * ready-made device choices, picked from the devices the session can list. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class Presets {
    private Presets() {}

    public static final class Devices {
        private Devices() {}

        public static List<Device.Descriptor> FRONT_CAMERA(Context context) {
            return matching(context, Device.Descriptor.DeviceType.CAMERA, Device.Descriptor.Position.FRONT);
        }

        public static List<Device.Descriptor> BACK_CAMERA(Context context) {
            return matching(context, Device.Descriptor.DeviceType.CAMERA, Device.Descriptor.Position.BACK);
        }

        /** Microphones of any position, the default one first as the device list gives it. */
        public static List<Device.Descriptor> MICROPHONE(Context context) {
            return matching(context, Device.Descriptor.DeviceType.MICROPHONE, null);
        }

        private static List<Device.Descriptor> matching(Context context, Device.Descriptor.DeviceType type, Device.Descriptor.Position position) {
            List<Device.Descriptor> result = new ArrayList<>();
            for (Device.Descriptor descriptor : Session.listAvailableDevices(context)) {
                if (descriptor.type == type && (position == null || descriptor.position == position)) {
                    result.add(descriptor);
                }
            }
            return result;
        }
    }
}
