/*
 * Renders a collapsible card that promotes a locked emote: a header with the clicked emote, a
 * title, a description and upsell buttons, above a grid of related emotes. The companion create
 * method inflates the layout, builds the grid list delegate and its adapter binder, then
 * constructs the view delegate. The presenter's State arrives through render, where Loaded fills
 * the header and binds the grid and Error only reveals the no-results view. User actions go out
 * through pushEvent as Event values: both back controls send Closed, and the upsell buttons send
 * FollowClicked or SubscribeClicked depending on the starting emote's type. The compact toolbar is
 * visible only while the app bar is fully collapsed.
 */
package tv.twitch.android.shared.emotes.lockedemoteupsellcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.core.adapters.TwitchSectionAdapterWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.emotes.EmoteModelType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.shared.emotes.R
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.adapter.LockedEmoteUpsellAdapterBinder
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.createEmoteListViewDelegate
import tv.twitch.android.shared.ui.elements.list.EmoteWidth

/**
 * Takes an already built list delegate and adapter binder, so it is normally created through
 * create rather than directly.
 */
class LockedEmoteUpsellViewDelegate(
    context: Context,
    rootView: View,
    private val listViewDelegate: ContentListViewDelegate,
    private val adapterBinder: LockedEmoteUpsellAdapterBinder,
) : RxViewDelegate<LockedEmoteUpsellPresenter.State, LockedEmoteUpsellViewDelegate.Event>(context, rootView) {

    /**
     * Every view below is looked up in rootView when the delegate is constructed, so the inflated
     * layout must contain each of these ids.
     */
    private val appBarLayout: AppBarLayout = findView(R.id.app_bar_layout)
    private val toolbar: Toolbar = findView(R.id.locked_emote_upsell_toolbar)
    private val toolbarBack: ImageView = findView(R.id.toolbar_back_button)
    private val toolbarTitle: TextView = findView(R.id.locked_emote_upsell_channel_name)
    private val toolbarUpsellButton: TextView = findView(R.id.toolbar_upsell_button)
    private val expandedCardBackButton: TextView = findView(R.id.locked_emote_upsell_back_button)
    private val expandedUpsellButton: TextView = findView(R.id.upsell_button_uncollapsed)
    private val startingEmoteImage: NetworkImageWidget = findView(R.id.clicked_on_emote)
    private val startingEmoteAnimationIndicator: ImageView = findView(R.id.clicked_on_emote_animation_indicator_icon)
    private val title: TextView = findView(R.id.locked_emote_upsell_title)
    private val description: TextView = findView(R.id.locked_emote_upsell_description)

    init {
        // The adapter is attached here, before any render call binds items into it.
        listViewDelegate.setAdapter(adapterBinder.adapter)
        setOffsetChangedListenerForToolbarVisibility(appBarLayout)
        // The toolbar arrow and the expanded card's back button share one path, so both emit the
        // same Closed event.
        toolbarBack.setOnClickListener {
            onBackPressed()
        }
        expandedCardBackButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun clearStartingImage() {
        startingEmoteImage.setImageDrawable(null)
    }

    /**
     * AppBarLayout reports an offset of 0 when fully expanded and negative values as it collapses.
     * With an app bar 600 px tall and a toolbar 150 px tall, the toolbar shows only at offset -450
     * and stays invisible at every other offset.
     */
    private fun setOffsetChangedListenerForToolbarVisibility(appBarLayout: AppBarLayout) {
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalLayoutOffset ->
            if (verticalLayoutOffset == -appBar.height + toolbar.height) {
                toolbar.visibility = View.VISIBLE
            } else {
                toolbar.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Does nothing unless hasParent() is true; otherwise it sends Closed and then clears the emote
     * image.
     */
    fun onBackPressed() {
        if (hasParent()) {
            pushEvent(
                Event.Closed
            )
            clearStartingImage()
        }
    }

    override fun onConfigurationChanged() {
        listViewDelegate.onConfigurationChanged()
    }

    /**
     * Each Loaded state rewrites every header view and the grid, so a render fully replaces what
     * the previous state showed.
     */
    override fun render(state: LockedEmoteUpsellPresenter.State) {
        when (state) {
            is LockedEmoteUpsellPresenter.State.Loaded -> {
                listViewDelegate.setNoResultsVisible(false)
                toolbarTitle.text = state.simpleTitleString.getString(context)
                // The old image is cleared before the new URL is set, so the previous emote is not
                // shown while the new one loads.
                clearStartingImage()
                startingEmoteImage.setImageURL(state.startingEmote.url)
                // The animation badge is shown only for the ANIMATED descriptor and hidden for
                // every other value.
                startingEmoteAnimationIndicator.visibilityForBoolean(state.startingEmote.emoteImageDescriptor == EmoteImageDescriptor.ANIMATED)
                title.text = state.titleString.getString(context)
                description.text = state.descriptionString.getString(context)
                adapterBinder.bindItems(state.emotes.count(), state.emotes)
                // A null name becomes an empty string, and the display text reuses the simple
                // title; this one model is captured by both click listeners.
                val channelModel = SubscriptionChannelModel(state.channelId, state.name.orEmpty(), state.simpleTitleString.getString(context))
                toolbarUpsellButton.text = state.upsellButtonString.getString(toolbarUpsellButton.context)
                // Each render sets a new listener, so a click always acts on the state captured by
                // the most recent Loaded render.
                toolbarUpsellButton.setOnClickListener {
                    if (state.startingEmoteType == EmoteModelType.FOLLOWER) {
                        pushEvent(Event.FollowClicked)
                    } else {
                        pushEvent(Event.SubscribeClicked(channelModel, SubscribeButtonTrackingMetadata(state.upsellButtonString)))
                    }
                }
                expandedUpsellButton.text = state.upsellButtonString.getString(expandedUpsellButton.context)
                expandedUpsellButton.setOnClickListener {
                    // The expanded button follows the starting emote type: follower emotes send
                    // FollowClicked, subscription emotes send SubscribeClicked, and any other type
                    // sends nothing. The toolbar button sends FollowClicked for follower emotes and
                    // SubscribeClicked otherwise.
                    when (state.startingEmoteType) {
                        EmoteModelType.FOLLOWER -> pushEvent(Event.FollowClicked)
                        EmoteModelType.SUBSCRIPTIONS -> pushEvent(Event.SubscribeClicked(channelModel, SubscribeButtonTrackingMetadata(state.upsellButtonString)))
                        else -> {
                        }
                    }
                }
            }
            is LockedEmoteUpsellPresenter.State.Error -> {
                // Only the no-results view changes here; the header views keep whatever an earlier
                // Loaded state put in them.
                listViewDelegate.setNoResultsVisible(true)
            }
        }
    }

    companion object {
        /**
         * Inflates the layout without attaching it to the container, creates the related-emote
         * grid inside it, and passes that grid delegate and a fresh adapter binder to the
         * constructor.
         */
        fun create(context: Context, container: ViewGroup?)
                : LockedEmoteUpsellViewDelegate {
            val layoutInflater = LayoutInflater.from(context)
            val root = layoutInflater.inflate(R.layout.locked_emote_upsell_layout, container, false)
            return with(
                createEmoteListViewDelegate(
                    layoutInflater,
                    root,
                    context,
                    R.id.locked_emote_upsell_related_emotes,
                    EmoteWidth.SUBSCRIBER_EMOTES
                )
            ) {
                // Nested scrolling lets the grid's scrolls reach the surrounding layout, so
                // scrolling the grid can collapse the app bar and trigger the toolbar check above.
                gridView.isNestedScrollingEnabled = true
                gridView.id = tv.twitch.android.core.resources.R.id.locked_emote_upsell_recycler
                LockedEmoteUpsellViewDelegate(
                    context,
                    root,
                    this,
                    LockedEmoteUpsellAdapterBinder(context, TwitchSectionAdapterWrapper(TwitchSectionAdapter()))
                )
            }
        }
    }

    /**
     * Events consumed by the presenter: SubscribeClicked carries the channel model and tracking
     * metadata built from the upsell button's string, while Closed and FollowClicked carry no
     * data.
     */
    sealed class Event : ViewDelegateEvent {
        object Closed : Event()
        data class SubscribeClicked(val subscriptionChannelModel: SubscriptionChannelModel, val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata) : Event()
        object FollowClicked : Event()
    }
}
