package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.os.Handler;

/**
 * This class represents a video representation of a remote participant resource contained in a stage.
 * The class is used as a handle to bind a service managed data sink, device sink, or mixer tenant to a
 * discrete remote participant.
 */
class ParticipantImageSource extends SurfaceSource {
    private ParticipantImageSource(Device.Descriptor deviceDescriptor, Context applicationContext, Handler handler, String tag, long handle) {
        // The base class is given null for two of its arguments; this source is backed by a native
        // handle.
        super(applicationContext, null, null, handler, tag, handle);

        this.deviceDescriptor = deviceDescriptor;
        this.handler = handler;
    }
    /**
     * Builds a synthetic descriptor for one media kind of a remote participant. Audio and video
     * for the same participant get distinct URNs through the "audio" or "video" suffix.
     */
    static Device.Descriptor createParticipantDescriptor(String stageArn, String participantId, boolean remoteIsAudio) {
        Device.Descriptor.StreamType[] streams = new Device.Descriptor.StreamType[]{remoteIsAudio ? Device.Descriptor.StreamType.PCM : Device.Descriptor.StreamType.IMAGE};
        Device.Descriptor d = new Device.Descriptor();
        d.deviceId = participantId;
        // For example, participant "p1" with video produces "webrtc_source:p1:video".
        d.urn = "webrtc_source:" + participantId + ":" + (remoteIsAudio ? "audio" : "video");
        d.stageArn = stageArn;
        d.streams = streams;
        d.position = Device.Descriptor.Position.UNKNOWN;
        // String.format uses the default locale here, but %s needs no locale-dependent formatting.
        d.friendlyName = String.format("Participant %s (%s)", participantId, remoteIsAudio ? "Audio" : "Video");
        d.type = remoteIsAudio ? Device.Descriptor.DeviceType.USER_AUDIO : Device.Descriptor.DeviceType.USER_IMAGE;

        return d;
    }

    public String getParticipantId() {
        return deviceDescriptor.deviceId;
    }
    @Override
    public Device.Descriptor getDescriptor() {
        return deviceDescriptor;
    }
    private final Device.Descriptor deviceDescriptor;
    /**
     * This shadows the handler also passed to the superclass constructor.
     */
    private android.os.Handler handler;
}
