/*
 * Implements a stage strategy for a participant that only watches. It never publishes, returns an
 * empty list of streams to publish, subscribes to every participant with both audio and video, and
 * takes its subscribe configuration from SubscribeConfigFactory.
 */
package com.amazonaws.ivs.broadcast;

import java.util.ArrayList;
import java.util.List;

class ViewerStrategy implements Stage.Strategy
{
    @Override
    public boolean shouldPublishFromParticipant(Stage stage, ParticipantInfo participantInfo)
    {
        // Because this returns false for every participant, the empty stream list below is the
        // only publish answer.
        return false;
    }

    @Override
    public Stage.SubscribeType shouldSubscribeToParticipant(Stage stage, ParticipantInfo participantInfo)
    {
        // Every participant is subscribed with both audio and video, with no check on the stage or
        // participant.
        return Stage.SubscribeType.AUDIO_VIDEO;
    }

    @Override
    public List<LocalStageStream> stageStreamsToPublishForParticipant(Stage stage, ParticipantInfo participantInfo)
    {
        // A fresh mutable list is returned on each call, so callers do not share one instance.
        return new ArrayList<>();
    }

    @Override
    public SubscribeConfiguration subscribeConfigrationForParticipant(Stage stage, ParticipantInfo participantInfo)
    {
        // The strategy passes itself in, and the factory returns a default configuration without
        // reading its arguments.
        return SubscribeConfigFactory.createSubscribeConfiguration(this, stage, participantInfo);
    }
}
