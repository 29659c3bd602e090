/*
 * Wraps a native handle as a Device that has no capture behavior of its own. It reports a
 * descriptor built from its type and a numeric tag and always reports valid, while its open,
 * rotation, thread-check and invalidate hooks do nothing. Each instance takes its tag from a
 * process-wide counter.
 */
package com.amazonaws.ivs.broadcast;

import java.util.concurrent.atomic.AtomicInteger;

class DeviceProxy extends Device {
    /**
     * The atomic counter gives every instance a distinct tag even when instances are created on
     * several threads: 0, 1, 2 and so on.
     */
    static AtomicInteger deviceID = new AtomicInteger(0);

    private final long handle;
    private final String tag;
    private final Descriptor.DeviceType deviceType;

    DeviceProxy(long handle, Descriptor.DeviceType deviceType) {
        this.handle = handle;
        this.deviceType = deviceType;
        this.tag = Integer.toString(deviceID.getAndIncrement());
    }

    @Override
    public Descriptor getDescriptor () {
        // A new descriptor is built on each call; for tag 3 the URN is DeviceProxy:3. Types other
        // than USER_AUDIO and USER_IMAGE get no streams and no friendly name.
        Descriptor descriptor = new Descriptor();
        descriptor.deviceId = tag;
        descriptor.urn = "DeviceProxy:" + tag;
        if (deviceType == Descriptor.DeviceType.USER_AUDIO) {
            descriptor.streams = new Descriptor.StreamType[]{Descriptor.StreamType.PCM};
            descriptor.friendlyName = "Audio Device Proxy";
        } else if (deviceType == Descriptor.DeviceType.USER_IMAGE) {
            descriptor.streams = new Descriptor.StreamType[]{Descriptor.StreamType.IMAGE};
            descriptor.friendlyName = "Image Device Proxy";
        }

        descriptor.position = Descriptor.Position.UNKNOWN;
        descriptor.type = deviceType;
        return descriptor;
    }

    @Override
    long getHandle() { return handle; }

    @Override
    public String getTag() { return tag; }

    @Override
    public boolean isValid() { return true; }

    @Override
    void invalidate() {

    }

    @Override
    void setCheckThread(TypedLambda<Boolean> callback) {

    }

    @Override
    int open() { return 0; }

    @Override
    void setRotation(float rotation) {

    }
}
