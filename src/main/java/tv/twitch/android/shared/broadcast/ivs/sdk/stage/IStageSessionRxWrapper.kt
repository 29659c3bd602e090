/*
 * Declares the stage session operations the broadcast code calls: joining and leaving with a
 * token, camera and mute control, participant subscriptions and preview views. Stage events come
 * back through the Flowable returned by stageEventObserver rather than through callbacks.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.stage

import android.view.TextureView
import io.reactivex.Flowable
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera

public interface IStageSessionRxWrapper {
    public fun join(token: String)
    public fun configureCamera(
        isEnabled: Boolean,
        selectedCamera: SelectedCamera,
        useReportingDebounce: Boolean
    )

    public fun setIsMuted(isMuted: Boolean)
    public fun leave(token: String)
    public fun stageEventObserver(): Flowable<StageEvent>

    public fun maybeSubscribeToParticipant(participantId: String)
    public fun maybeSubscribeToParticipants(participants: List<String>)

    public fun initializeUserPreview()
    /**
     * The return is nullable, so callers must handle having no view for the given participant.
     */
    public fun getPreviewView(participantId: String): TextureView?
    public fun maybeUnsubscribeFromParticipant(participantId: String)
    public fun clear()
}
