package com.amazonaws.ivs.broadcast;

/**
 * Stand-in: the quality statistics of a remote participant's video stream, as the stage reports them
 * to {@link StageStream.Listener#onRemoteVideoStats}. The project reads none of its values.
 */
public class RemoteVideoStats {
}
