/*
 * Wraps the creator pager layout and exposes its ViewPager2 so an adapter can be attached.
 * Presenter state is rendered by turning swipe input on or off.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager

import androidx.viewpager2.widget.ViewPager2
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreCreatorPagerBinding

class StoriesTheatreCreatorPagerViewDelegate(viewBinding: StoriesTheatreCreatorPagerBinding) :
        RxViewDelegate<StoriesTheatreCreatorPagerPresenter.State, StoriesTheatreCreatorPagerPresenter.Event.View>(viewBinding.root) {
    val viewPager: ViewPager2 = viewBinding.storiesTheatreCreatorPager

    override fun render(state: StoriesTheatreCreatorPagerPresenter.State) {
        // When isSwipeEnabled is false, the user cannot swipe between creators, but page changes
        // made in code still work.
        viewPager.isUserInputEnabled = state.isSwipeEnabled
    }
}
