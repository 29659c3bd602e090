/*
 * Builds creator pager view delegates from the injected LayoutInflater. Each call to
 * createViewDelegate inflates a new view hierarchy and wraps it in a new delegate, so delegates
 * are never shared.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreCreatorPagerBinding

class StoriesTheatreCreatorPagerViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
        ViewDelegateFactory<StoriesTheatreCreatorPagerViewDelegate>() {
    override fun createViewDelegate(): StoriesTheatreCreatorPagerViewDelegate {
        val viewBinding = StoriesTheatreCreatorPagerBinding.inflate(inflater)
        return StoriesTheatreCreatorPagerViewDelegate(viewBinding)
    }
}
