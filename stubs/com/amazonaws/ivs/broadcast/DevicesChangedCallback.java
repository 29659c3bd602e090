/*
 * Stand-in for the broadcast SDK's DevicesChangedCallback (the SDK is the app maker's own and is not used here):
 * the listener told when devices are plugged in or removed. Only the members the project calls.
 */
package com.amazonaws.ivs.broadcast;

public interface DevicesChangedCallback {
    void devicesAdded(Device.Descriptor[] added);

    void devicesRemoved(Device.Descriptor[] removed);
}
