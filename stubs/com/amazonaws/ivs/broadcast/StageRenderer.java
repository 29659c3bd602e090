package com.amazonaws.ivs.broadcast;

import java.util.List;

/**
 * Stand-in: receives the events of a {@link Stage}; every callback is optional.
 */
public interface StageRenderer {
    default void onError(BroadcastException exception) {}

    default void onConnectionStateChanged(Stage stage, Stage.ConnectionState state, BroadcastException exception) {}

    default void onParticipantJoined(Stage stage, ParticipantInfo participantInfo) {}

    default void onParticipantLeft(Stage stage, ParticipantInfo participantInfo) {}

    default void onParticipantPublishStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.PublishState publishState) {}

    default void onParticipantSubscribeStateChanged(Stage stage, ParticipantInfo participantInfo, Stage.SubscribeState subscribeState) {}

    default void onStreamsAdded(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {}

    default void onStreamsRemoved(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {}

    default void onStreamsMutedChanged(Stage stage, ParticipantInfo participantInfo, List<StageStream> streams) {}
}
