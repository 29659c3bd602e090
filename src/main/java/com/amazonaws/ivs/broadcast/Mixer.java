package com.amazonaws.ivs.broadcast;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The Broadcast SDK provides a mechanism for mixing multiple streams together. In order to mix streams
 * together you must first setup a set of slots on the Broadcast stream and bind devices to those slots
 * for mixing.
 */
public class Mixer {
    /**
     * The session handle points to native state. The thread-check lambda is called before native
     * access; its boolean argument is passed as true by bind, transition and unbind, and false
     * otherwise.
     */
    Mixer(long nativeSession, TypedLambda<Boolean> isOnValidThread) {
        this.sessionHandle = nativeSession;
        this.checkThread = isOnValidThread;
        // Transaction ids start at 0 and increase with each transition, so concurrent transitions
        // map to distinct completion callbacks.
        this.transactionId = new AtomicLong(0);
        this.completion = new HashMap<>();
    }

    /**
     * Gets the bindings for the supplied slotName
     *
     * @param slotName the name of the slot to get bindings for
     * @return the device bindings of the slot, or an empty array
     */
    private String[] getSlotBindings(String slotName) {
        // An invalid name returns an empty array without touching native code, and so does a null
        // result from native code. Callers never receive null.
        if (!BroadcastConfiguration.validateSlotName(slotName))
            return new String[0];

        checkThread.op(false);
        String[] bindings = getSlotBinding(sessionHandle, slotName);
        return bindings != null ? bindings : new String[0];
    }

    /**
     * Looks up the runnable by the id given to transition(). Unknown ids, or transitions started
     * without a callback, are ignored.
     */
    private void onComplete(long transactionId) {
        Runnable runnable = completion.get(transactionId);
        if (runnable != null) {
            // The entry is removed only after run() returns, so an exception thrown in the
            // callback leaves it in the map.
            runnable.run();
            completion.remove(transactionId);
        }
    }

    /**
     * This method is used to create a new slot in the broadcast stream. Must
     * be called on {@link Broadcaster#exchange()}
     *
     * @param slot description of slot characteristics
     * @return true if slot was successfully added to the stream
     */
    public boolean addSlot(BroadcastConfiguration.Mixer.Slot slot) {
        checkThread.op(false);
        return addSlot(sessionHandle, slot);
    }

    /**
     * Binds a device to the mixer slot. Must
     * be called on {@link Broadcaster#exchange()}.
     *
     * @param device the device to bind
     * @param slotName the name of the slot the device should be used for
     * @return true if the device was successfully bound to the slot
     */
    public boolean bind(Device device, String slotName) {
        // A null device is rejected with an exception, while an invalid slot name just returns
        // false.
        if (device == null) throw new IllegalArgumentException("Device cannot be null");
        if (!BroadcastConfiguration.validateSlotName(slotName))
            return false;

        checkThread.op(true);
        // Native code receives the device type as its enum ordinal, so reordering DeviceType
        // constants changes what is sent.
        return bind(sessionHandle, device.getTag(), device.getDescriptor().urn, device.getDescriptor().type.ordinal(), slotName);
    }

    /**
     * Returns the slot binding of the specified device. Must
     * be called on {@link Broadcaster#exchange()}.
     *
     * @param device to get bindings for
     * @return the resolved slot name
     */
    public String getDeviceBinding(Device device) {
        if (device == null) throw new IllegalArgumentException("Device cannot be null");
        checkThread.op(false);
        return getDeviceBinding(sessionHandle, device.getTag());
    }

    /**
     * Returns the current stack of slots that make up the broadcast stream. Must
     * be called on {@link Broadcaster#exchange()}.
     *
     * @return a {@link com.amazonaws.ivs.broadcast.BroadcastConfiguration.Mixer.Slot} array describing the current broadcast stream
     */
    public BroadcastConfiguration.Mixer.Slot[] getSlots() {
        checkThread.op(false);
        return getSlots(sessionHandle);
    }

    void release() {
        checkThread.op(false);
        // Clears the Java handle only. Later calls still reach native methods, now with a 0
        // handle.
        sessionHandle = 0;
    }

    /**
     * Removes the slot from the current configuration. Must
     * be called on {@link Broadcaster#exchange()}.
     *
     * @param slotName the name of the slot to remove
     * @return true if the slot was successfully removed.
     */
    public boolean removeSlot(String slotName) {
        if (!BroadcastConfiguration.validateSlotName(slotName))
            return false;

        checkThread.op(false);
        return removeSlot(sessionHandle, slotName);
    }

    /**
     * Allows you to transition a slot from its current position to the destination configuration. You
     * specify the duration for the transition and an optional {@link Runnable} for being notified when the
     * transition is finished. Must
     * be called on {@link Broadcaster#exchange()}.
     *
     * @param slotName the name of the slot to transition
     * @param slot the modified slot you want to transition the slot to
     * @param duration the transition time in seconds
     * @param onComplete called when the transition is complete
     * @return true if the transition to the destination slot started successfully
     */
    public boolean transition(String slotName, BroadcastConfiguration.Mixer.Slot slot, double duration, Runnable onComplete) {
        // Unlike the other slot operations, the thread check here runs before name validation.
        checkThread.op(true);

        // Arguments validation
        if (!BroadcastConfiguration.validateSlotName(slotName))
            return false;

        long transactionId = this.transactionId.getAndIncrement();
        // The completion map is a plain HashMap, so it depends on all calls happening on the
        // checked thread.
        if (onComplete != null)
            completion.put(transactionId, onComplete);
        return transition(sessionHandle, slotName, slot, duration, transactionId);
    }

    /**
     * Unbinds a device from its slot. Must
     * be called on {@link Broadcaster#exchange()}.
     *
     * @param device the device to unbind.
     * @return true if the unbind was successful
     */
    public boolean unbind(Device device) {
        if (device == null) throw new IllegalArgumentException("Device cannot be null");
        checkThread.op(true);
        return unbind(sessionHandle, device.getTag());
    }

    private final TypedLambda<Boolean> checkThread;
    private final HashMap<Long, Runnable> completion;
    private final AtomicLong transactionId;
    private long sessionHandle;

    // Only accessible from Broadcaster thread
    private native boolean addSlot(long session, BroadcastConfiguration.Mixer.Slot slot);

    private native boolean bind(long session, String deviceId, String urn, int deviceType, String slot);

    private native String getDeviceBinding(long session, String deviceId);

    private native String[] getSlotBinding(long session, String slot);

    private native BroadcastConfiguration.Mixer.Slot[] getSlots(long session);

    private native boolean removeSlot(long session, String slot);

    private native boolean transition(long session, String slotName, BroadcastConfiguration.Mixer.Slot slot, double duration, long transactionId);

    /**
     * Despite the parameter name, unbind passes the device tag, the same value bind sends as
     * deviceId.
     */
    private native boolean unbind(long session, String deviceUrn);
}
