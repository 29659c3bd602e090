/*
 * Forwards registering and deregistering a DeviceDiscovery object to the StageAudioManager
 * instance obtained for the given Context, so callers need no manager reference.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;

/**
 * Static entry points for registering/deregistering stage objects with the StageAudioManager.
 */
class StageAudioManagerRegistrationBridge {
    static public void deregisterStageObject(Context context, DeviceDiscovery object) {
        StageAudioManager.getInstance(context).deregisterStageObject(object);
    }

    static public void registerStageObject(Context context, DeviceDiscovery object) {
        StageAudioManager.getInstance(context).registerStageObject(object);
    }
}
