/*
 * Builds a new shelf view delegate each time createViewDelegate is called. It inflates the layout
 * binding with the injected inflater and passes the injected experience, which the delegate uses
 * to size its cards.
 */
package tv.twitch.android.feature.creator.stories.content.shelf

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.stories.content.shelf.databinding.CreatorStoriesContentShelfLayoutBinding

class CreatorStoriesContentShelfViewDelegateFactory @Inject constructor(
    private val experience: Experience,
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorStoriesContentShelfViewDelegate>() {

    override fun createViewDelegate(): CreatorStoriesContentShelfViewDelegate {
        // The binding is inflated without a parent view, so whoever uses the delegate must attach
        // its root view to the screen.
        val binding = CreatorStoriesContentShelfLayoutBinding.inflate(inflater)
        return CreatorStoriesContentShelfViewDelegate(binding, experience)
    }
}
