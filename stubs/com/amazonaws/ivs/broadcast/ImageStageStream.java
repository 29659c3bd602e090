package com.amazonaws.ivs.broadcast;

/**
 * Stand-in: the video stream of a remote participant of a {@link Stage}, shown through the preview
 * of its participant image source.
 */
public class ImageStageStream extends StageStream {

    ImageStageStream(Device imageDevice, ParticipantInfo participantInfo) {
        super(imageDevice, participantInfo, Type.VIDEO);
    }

    @Override
    public ImagePreviewSurfaceTarget getPreviewSurfaceTarget() {
        verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewSurfaceTarget();
    }

    @Override
    public ImagePreviewSurfaceView getPreviewSurfaceView() {
        verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewSurfaceView();
    }

    @Override
    public ImagePreviewView getPreviewTextureView() {
        verifyOnHandler();
        return ((SurfaceSource) getDevice()).getPreviewTextureView();
    }
}
