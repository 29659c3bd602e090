/*
 * Stand-in for the video player SDK's DRM systems (the SDK is the app maker's own and is not used here).
 * getSupported lists the systems the device's MediaDrm reports. Only the members the project calls.
 */
package com.amazonaws.ivs.player;

import android.media.MediaDrm;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public enum ProtectionSystem {
    CLEARKEY("e2719d58-a985-b3c9-781a-b030af78d30e"),
    PLAYREADY("9a04f079-9840-4286-ab92-e65be0885f95"),
    WIDEVINE("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed");

    private final UUID uuid;

    ProtectionSystem(String uuid) {
        this.uuid = UUID.fromString(uuid);
    }

    public UUID getUuid() { return uuid; }

    public static List<ProtectionSystem> getSupported() {
        List<ProtectionSystem> supported = new ArrayList<>();
        for (ProtectionSystem system : values()) {
            if (MediaDrm.isCryptoSchemeSupported(system.uuid)) {
                supported.add(system);
            }
        }
        return supported;
    }
}
