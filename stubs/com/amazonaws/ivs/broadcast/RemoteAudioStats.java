package com.amazonaws.ivs.broadcast;

/**
 * Stand-in: the quality statistics of a remote participant's audio stream, as the stage reports them
 * to {@link StageStream.Listener#onRemoteAudioStats}. The project reads none of its values.
 */
public class RemoteAudioStats {
}
