/*
 * Supplies the video error view to theatre through the ViewDelegateFactory contract.
 */
package tv.twitch.android.feature.theatre.refactor

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.player.viewdelegates.VideoErrorViewDelegate

class TheatreErrorViewDelegateFactory @Inject constructor(private val layoutInflater: LayoutInflater) :
    ViewDelegateFactory<VideoErrorViewDelegate>() {
    /**
     * Each call builds a new VideoErrorViewDelegate from the same injected inflater.
     */
    override fun createViewDelegate(): VideoErrorViewDelegate =
        VideoErrorViewDelegate(layoutInflater)
}
