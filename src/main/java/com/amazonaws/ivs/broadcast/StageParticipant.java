/*
 * Keeps one stage participant's state: its streams, info, mute and video-stopped flags, desired
 * subscribe type, and publish and subscribe states.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class StageParticipant {
    final List<StageStream> streams;
    ParticipantInfo info;
    boolean audioMuted;
    boolean videoStopped;
    Stage.SubscribeType desiredSubscribeType;
    Stage.PublishState publishState;
    boolean hasReportedPublishStateAtLeastOnce;
    Stage.SubscribeState subscribeState;

    /**
     * A new participant has no streams, wants no subscription, is neither published nor
     * subscribed, and has not yet reported a publish state.
     */
    StageParticipant(ParticipantInfo info) {
        this.info = info;
        this.streams = new ArrayList<>();
        this.desiredSubscribeType = Stage.SubscribeType.NONE;
        this.publishState = Stage.PublishState.NOT_PUBLISHED;
        this.hasReportedPublishStateAtLeastOnce = false;
        this.subscribeState = Stage.SubscribeState.NOT_SUBSCRIBED;
    }

    boolean canPublish() {
        // With no info there are no capabilities to check, so neither publishing nor subscribing
        // is allowed.
        if (this.info == null) {
            return false;
        }
        return this.info.capabilities.contains(ParticipantInfo.Capabilities.PUBLISH);
    }

    boolean canSubscribe() {
        if (this.info == null) {
            return false;
        }
        return this.info.capabilities.contains(ParticipantInfo.Capabilities.SUBSCRIBE);
    }
}
