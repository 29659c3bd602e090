/*
 * Supplies the picker's view delegate on demand.
 */
package tv.twitch.android.shared.stories.background.canvas.picker.backgroundoptions

import android.view.LayoutInflater

import javax.inject.Inject

import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class StoriesCanvasBackgroundOptionsViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoriesCanvasBackgroundOptionsViewDelegate>() {
    /**
     * Passing only the inflater lets the delegate inflate its own binding, giving a fresh view on
     * each call.
     */
    override fun createViewDelegate() = StoriesCanvasBackgroundOptionsViewDelegate(inflater)
}
