/*
 * Turns the presenter's State into what one shared content list shows, in two modes: searched
 * channels and recommended channels. Each empty or error state first installs a NoContentConfig
 * for its mode on the list delegate and then renders the matching ListViewState, so the two calls
 * must stay in that order. Only the two loading states touch the recommended-list title, hiding it
 * for search and showing it for recommendations. Later states keep whatever visibility the last
 * loading state set. The recommended error screen has a try-again button that pushes
 * ReFetchRecommendedChannels to this delegate's event subscribers.
 */
package tv.twitch.android.shared.raidable.channels.list

import android.view.View
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.shared.raidable.channels.list.databinding.RaidableChannelsContainerBinding
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.elements.list.NoContentConfig

class RaidableChannelsViewDelegate(binding: RaidableChannelsContainerBinding, val listViewDelegate: ContentListViewDelegate) : RxViewDelegate<RaidableChannelsPresenter.State, RaidableChannelsViewDelegate.ViewEvent>(binding.root) {

    /**
     * Events this view emits; retrying the recommended list is currently the only one.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object ReFetchRecommendedChannels: ViewEvent()
    }

    private val recommendedChannelsListTitle: TitleDefault = binding.recommendedChannelsListTitle

    /**
     * `with` binds the resolved string as `this`, so it becomes the empty state's body text. All
     * configs are built once, when the delegate is constructed.
     */
    private val emptySearchedChannelsContentConfig = with(context.getString(StringsR.string.raidable_searched_channels_empty_body_label)) {
        NoContentConfig(
            drawableRes = R.drawable.ic_raid,
            drawableColor = R.color.text_base,
            body = this
        )
    }
    /**
     * Unlike the recommended error config, this one puts its text in the title and has no retry
     * button.
     */
    private val errorSearchedChannelsContentConfig = with(context.getString(StringsR.string.raidable_searched_channels_error_body_label)) {
        NoContentConfig(
            drawableRes = R.drawable.hero_phone_upset,
            drawableColor = R.color.text_base,
            title = this
        )
    }

    private val emptyRecommendedChannelsContentConfig = with(context.getString(StringsR.string.raidable_recommended_channels_empty_body_label)) {
        NoContentConfig(
            drawableRes = R.drawable.ic_raid,
            drawableColor = R.color.text_base,
            body = this
        )
    }
    /**
     * The listener runs when the try-again button is tapped and forwards the tap as a view event
     * rather than fetching directly.
     */
    private val errorRecommendedChannelsContentConfig = NoContentConfig(
        drawableRes = R.drawable.hero_phone_upset,
        drawableColor = R.color.text_base,
        title = context.getString(StringsR.string.raidable_recommended_channels_error_body_label),
        buttonText = context.getString(StringsR.string.raidable_channels_list_try_again_button_label),
        listener = { pushEvent(ViewEvent.ReFetchRecommendedChannels) },
    )

    private fun handleLoadingSearchedChannels() {
        // The title is hidden while a search loads, so search results do not appear under the
        // recommended heading.
        recommendedChannelsListTitle.setVisibility(View.GONE)
        listViewDelegate.render(ListViewState.Loading)
    }

    private fun handleLoadingRecommendedChannels() {
        recommendedChannelsListTitle.setVisibility(View.VISIBLE)
        listViewDelegate.render(ListViewState.Loading)
    }

    private fun handleEmptySearchedChannels() {
        // The config is swapped before render because one list delegate serves both modes.
        // Otherwise the empty screen of the previous mode would show.
        listViewDelegate.updateEmptyStateNoContentConfig(emptySearchedChannelsContentConfig)
        listViewDelegate.render(ListViewState.Empty)
    }

    private fun handleEmptyRecommendedChannels() {
        listViewDelegate.updateEmptyStateNoContentConfig(emptyRecommendedChannelsContentConfig)
        listViewDelegate.render(ListViewState.Empty)
    }

    private fun handleErrorSearchedChannels() {
        listViewDelegate.updateErrorStateNoContentConfig(errorSearchedChannelsContentConfig)
        listViewDelegate.render(ListViewState.Error)
    }

    private fun handleErrorRecommendedChannels() {
        listViewDelegate.updateErrorStateNoContentConfig(errorRecommendedChannelsContentConfig)
        listViewDelegate.render(ListViewState.Error)
    }

    /**
     * The adapter goes straight to the list delegate and is not held here.
     */
    internal fun setAdapter(adapter: TwitchAdapter) {
        listViewDelegate.setAdapter(adapter)
    }

    override fun render(state: RaidableChannelsPresenter.State) {
        // Loaded changes neither the title nor any NoContentConfig. The list just shows whatever
        // the adapter holds.
        when (state) {
            is RaidableChannelsPresenter.State.EmptySearchedChannels -> handleEmptySearchedChannels()
            is RaidableChannelsPresenter.State.EmptyRecommendedChannels -> handleEmptyRecommendedChannels()
            is RaidableChannelsPresenter.State.ErrorSearchedChannels -> handleErrorSearchedChannels()
            is RaidableChannelsPresenter.State.ErrorRecommendedChannels -> handleErrorRecommendedChannels()
            is RaidableChannelsPresenter.State.LoadingSearchedChannels -> handleLoadingSearchedChannels()
            is RaidableChannelsPresenter.State.LoadingRecommendedChannels -> handleLoadingRecommendedChannels()
            is RaidableChannelsPresenter.State.Loaded -> listViewDelegate.render(ListViewState.Loaded)
        }
    }

}
