/*
 * Supplies the picker view delegate to the presenter. Each createViewDelegate call inflates a new
 * binding with the injected inflater and wraps it in a delegate.
 */
package tv.twitch.android.shared.stories.background.canvas.picker

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.stories.background.canvas.picker.databinding.StoriesCanvasBackgroundPickerBinding

class StoriesCanvasBackgroundPickerViewDelegateFactory @Inject internal constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<StoriesCanvasBackgroundPickerViewDelegate>() {

    override fun createViewDelegate(): StoriesCanvasBackgroundPickerViewDelegate {
        // The one-argument generated inflate creates the layout without a parent; attaching it is
        // left to the factory's container.
        val binding = StoriesCanvasBackgroundPickerBinding.inflate(inflater)

        return StoriesCanvasBackgroundPickerViewDelegate(binding)
    }
}
