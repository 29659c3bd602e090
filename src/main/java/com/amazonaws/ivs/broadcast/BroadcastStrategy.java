/*
 * Sets a stage strategy that agrees to publish for every participant but returns an empty list of
 * local streams and subscribes to no one. It hands the subscribe configuration to
 * SubscribeConfigFactory, passing itself, the stage and the participant.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class BroadcastStrategy implements Stage.Strategy {
    @Override
    public boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participant) {
        return true;
    }

    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participant) {
        return new ArrayList<>();
    }


    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participantInfo) {
        return Stage.SubscribeType.NONE;
    }

    @Override
    public SubscribeConfiguration subscribeConfigrationForParticipant(Stage stage, ParticipantInfo participant) {
        return SubscribeConfigFactory.createSubscribeConfiguration(this, stage, participant);
    }
}
