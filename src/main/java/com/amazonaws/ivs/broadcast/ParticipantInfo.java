package com.amazonaws.ivs.broadcast;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * This type is used for providing information about participants to {@link StageRenderer}.
 */
public class ParticipantInfo {

    /**
     * The Capabilities enum lists what a participant may do.
     */
    public enum Capabilities {
        PUBLISH,
        SUBSCRIBE
    }

    /**
     * Capability flags become an EnumSet with PUBLISH and/or SUBSCRIBE, and it is empty when both
     * flags are false.
     */
    ParticipantInfo(String participantId, String userId, boolean publish, boolean subscribe, boolean local) {
        this.participantId = participantId;
        this.userId = userId;
        capabilities = EnumSet.noneOf(Capabilities.class);
        if (publish) {
            capabilities.add(Capabilities.PUBLISH);
        }
        if (subscribe) {
            capabilities.add(Capabilities.SUBSCRIBE);
        }
        isLocal = local;
        // Both maps are mutable and are exposed through public final fields, so callers can change
        // their contents but not replace them.
        userInfo = new HashMap<>();
        attributes = new HashMap<>();
    }

    /**
     * This identifier is associated with a specific user and is used to indicate the ownership
     * of the participant within a session.
     */
    public final String userId;

    /**
     * This identifier of the participant within a session.
     */
    public final String participantId;

    /**
     * This value indicates whether or not the participant should be capable of publishing and subscribing.
     */
    public final EnumSet<Capabilities> capabilities;

    /**
     * This variable is used to indicate if the current participant corresponds to the current user.
     */
    public final boolean isLocal;

    /**
     * This map can be used to propagate auxiliary data about the user for external display.
     */
    public final HashMap<String, String> userInfo;

    /**
     * Attributes associated with the participant.
     */
    public final Map<String, String> attributes;

     /**
     * Add an attribute to the internal map
     */
    private void addAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
