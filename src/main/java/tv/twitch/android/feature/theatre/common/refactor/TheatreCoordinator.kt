/*
 * Defines what a theatre coordinator must handle beyond lifecycle, mini player and back press:
 * building its view and attaching it to a host container, forwarding window focus, activity
 * results and picture-in-picture changes, reacting to the view being scaled, and publishing a
 * Flowable of theatre UI readiness.
 */
package tv.twitch.android.feature.theatre.common.refactor

import android.content.Intent
import android.view.ViewGroup

import io.reactivex.Flowable

import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.player.routing.MiniPlayerHandler

interface TheatreCoordinator : LifecycleAware, MiniPlayerHandler, BackPressListener {

    fun createAndAttachViewToContainer(viewGroup: ViewGroup): BaseViewDelegate

    fun onWindowFocusChanged(hasFocus: Boolean)

    fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?)

    fun maybeStartBackgroundAudioNotificationService()

    fun onViewScaled(pixelsFromTop: Float)

    fun theatreUiReadyObserver(): Flowable<Boolean>

    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)
}
