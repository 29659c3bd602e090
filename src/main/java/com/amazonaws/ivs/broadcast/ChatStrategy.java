/*
 * Stage strategy that publishes from every participant and subscribes to audio and video from
 * each, yet returns a new empty list of local streams to publish; subscribe settings come from
 * SubscribeConfigFactory.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class ChatStrategy implements Stage.Strategy {
    @Override
    public boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo info) {
        return true;
    }

    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo info) {
        return Stage.SubscribeType.AUDIO_VIDEO;
    }

    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo info) {
        return new ArrayList<>();
    }

    @Override
    public SubscribeConfiguration subscribeConfigrationForParticipant(Stage stage, ParticipantInfo info) {
        return SubscribeConfigFactory.createSubscribeConfiguration(this, stage, info);
    }
}
