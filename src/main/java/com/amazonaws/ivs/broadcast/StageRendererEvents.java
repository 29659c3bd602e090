/*
 * Groups nine static notification methods, one per stage renderer event: error, connection state,
 * participant join and leave, publish and subscribe state, and streams added, removed or updated.
 * Each takes the renderer plus the event data, but every body is empty, so a call returns at once
 * and never reaches the renderer or changes any state.
 */
package com.amazonaws.ivs.broadcast;

import java.util.List;

public final class StageRendererEvents {
    /**
     * Like the other eight methods here, this ignores its arguments, so a null renderer or
     * exception passes through without any check.
     */
    public static void notifyError(StageRenderer renderer, BroadcastException exception) {}

    public static void notifyConnectionState(StageRenderer renderer, Stage stage, Stage.ConnectionState state, BroadcastException exception) {}

    public static void notifyParticipantJoined(StageRenderer renderer, Stage stage, ParticipantInfo participant) {}

    public static void notifyParticipantLeft(StageRenderer renderer, Stage stage, ParticipantInfo participant) {}

    public static void notifyPublishState(StageRenderer renderer, Stage stage, ParticipantInfo participant, Stage.PublishState state) {}

    public static void notifySubscribeState(StageRenderer renderer, Stage stage, ParticipantInfo participant, Stage.SubscribeState state) {}

    public static void notifyStreamsAdded(StageRenderer renderer, Stage stage, ParticipantInfo participant, List streams) {}

    public static void notifyStreamsRemoved(StageRenderer renderer, Stage stage, ParticipantInfo participant, List streams) {}

    public static void notifyStreamsUpdated(StageRenderer renderer, Stage stage, ParticipantInfo participant, List streams) {}
}
