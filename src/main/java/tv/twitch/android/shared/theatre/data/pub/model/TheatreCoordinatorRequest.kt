/*
 * Requests sent to the theatre coordinator. They cover showing or hiding an error, pausing,
 * resuming or retrying playback, entering picture-in-picture, landscape chat changes, showing or
 * hiding a bottom sheet, restarting the metadata hide timer and background audio. Cases without
 * data are singleton objects, so they compare by identity. Cases with data are data classes and
 * compare by their values.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import android.os.Bundle
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.chat.LandscapeChatMode

sealed class TheatreCoordinatorRequest {

    data class ShowTheatreError(val error: TheatreErrorModel) : TheatreCoordinatorRequest()

    object HideTheatreError : TheatreCoordinatorRequest()

    object PauseRequested : TheatreCoordinatorRequest()

    object PipEnterRequested : TheatreCoordinatorRequest()

    object ResumePlayRequested : TheatreCoordinatorRequest()

    data class ForceLandscapeModeChanged(val landscapeChatMode: LandscapeChatMode) : TheatreCoordinatorRequest()

    object ForceColumnChatForOneChatMessageInput : TheatreCoordinatorRequest()

    object RetryVideoPlay : TheatreCoordinatorRequest()

    /**
     * fullScreen has no default, so each caller must state it together with the view delegate.
     */
    data class ShowBottomSheetRequested(val viewDelegate: BaseViewDelegate, val fullScreen: Boolean) :
        TheatreCoordinatorRequest()

    object HideBottomSheetRequested : TheatreCoordinatorRequest()

    object RestartMetadataHideTimer : TheatreCoordinatorRequest()

    data class BackgroundAudioRequested(val extras: Bundle) : TheatreCoordinatorRequest()
}
