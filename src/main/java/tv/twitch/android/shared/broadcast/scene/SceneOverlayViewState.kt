/*
 * Holds the overlay's logo URL plus an optional resolution, native size and output surface; the
 * overlay draws only once all three are non-null.
 */
package tv.twitch.android.shared.broadcast.scene

import android.view.Surface
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.Size

data class SceneOverlayViewState(
    val logoUrl: String,
    val resolution: VideoResolution?,
    val nativeResolution: Size?,
    val surface: Surface?
) : PresenterState, ViewDelegateState
