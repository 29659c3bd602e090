/*
 * Supplies VideoDebugListViewDelegate instances to the view framework, built with the injected
 * inflater.
 */
package tv.twitch.android.feature.theatre.debug

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class VideoDebugListViewFactory @Inject constructor(private val layoutInflater: LayoutInflater) :
    ViewDelegateFactory<VideoDebugListViewDelegate>() {
    /**
     * Each call inflates a new layout and returns a new delegate.
     */
    override fun createViewDelegate(): VideoDebugListViewDelegate = VideoDebugListViewDelegate.create(layoutInflater)
}
