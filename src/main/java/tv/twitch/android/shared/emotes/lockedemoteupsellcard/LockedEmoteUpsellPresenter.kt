/*
 * Shows an upsell card for an emote the user cannot use yet, and offers a follow or a subscription
 * to unlock it. The card lists the channel's other emotes of the same kind. `startWithLockedEmote`
 * inflates the card view and pushes the clicked emote into `lockedEmoteClicked`. The stream built
 * in `attach` fetches the owner's follower or subscription emote sets, turns them into a
 * `State.Loaded`, and pushes it for rendering; with no sets, or on a failed fetch, it pushes
 * `State.Error`. View events start the subscription dialog, follow the channel or close the card,
 * and these subscriptions end when the view detaches.
 */
package tv.twitch.android.shared.emotes.lockedemoteupsellcard

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.emotes.EmoteModel
import tv.twitch.android.models.emotes.EmoteModelType
import tv.twitch.android.models.emotes.EmoteSet
import tv.twitch.android.routing.routers.SubscriptionRouter
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.emotes.emotepicker.EmoteFetcher
import tv.twitch.android.shared.emotes.emotepicker.models.EmoteImageDescriptor
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesPresenterUtils
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.follow.button.FollowLocation
import tv.twitch.android.shared.follow.button.FollowProperties
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadataProvider
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionTracker
import tv.twitch.android.util.Optional

class LockedEmoteUpsellPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val emoteFetcher: EmoteFetcher,
    private val subscriptionRouter: SubscriptionRouter,
    private val subscriptionTracker: ISubscriptionTracker,
    private val animatedEmotesPresenterUtils: AnimatedEmotesPresenterUtils,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val followsManager: FollowsManager,
    @Named("ScreenName") private val screenName: String,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val backPressManager: BackPressManager,
    private val chatModeMetadataProvider: ChatModeMetadataProvider,
    private val viewFactory: LockedEmoteUpsellViewDelegateFactory
) : RxPresenter<LockedEmoteUpsellPresenter.State, LockedEmoteUpsellViewDelegate>() {
    /**
     * Outside listeners receive these through `eventObservable`, which lets them react when this
     * card hands off to the subscription dialog.
     */
    enum class LockedEmoteUpsellEvents {
        SUBSCRIPTION_FLOW_STARTED
    }

    /**
     * Holds the clicked emote; each value pushed here starts one emote fetch in the stream built
     * by `attach`.
     */
    private val lockedEmoteClicked = StateObserver<LockedEmoteData>()
    private val lockedEmoteUpsellEventsDispatcher = EventDispatcher<LockedEmoteUpsellEvents>()
    val eventObservable: Flowable<LockedEmoteUpsellEvents> = lockedEmoteUpsellEventsDispatcher.eventObserver()

    /**
     * `emoteType` decides between the follower path and the subscription path, both when fetching
     * and when choosing strings.
     */
    data class LockedEmoteData(
        val emoteId: String,
        val emoteToken: String,
        val channelId: Int,
        val emoteType: EmoteModelType
    )

    /**
     * The view renders either a `Loaded` card or an `Error` card; `Loaded.name` holds the owner's
     * login taken from the first emote set.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Loaded(
            val channelId: Int,
            val startingEmote: ChannelEmoteUiModel,
            val startingEmoteType: EmoteModelType,
            val emotes: List<ChannelEmoteUiModel>,
            val titleString: StringResource,
            val simpleTitleString: StringResource,
            val descriptionString: StringResource,
            val upsellButtonString: StringResource,
            val name: String?
        ) : State()

        object Error : State()
    }

    /**
     * Links this presenter to the view made by `viewFactory`, so each pushed state is rendered
     * into that view.
     */
    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
    }

    /**
     * Detaching through the factory removes the card; the follow-success and close events use this
     * same call.
     */
    fun hide() {
        viewFactory.detach()
    }

    /**
     * Drops the back-press handler registered in `attach`, so back presses stop reaching a view
     * that is gone.
     */
    override fun onViewDetached() {
        backPressManager.disableBackPressFor(this)
        super.onViewDetached()
    }

    fun startWithLockedEmote(
        emoteId: String,
        emoteToken: String,
        channelId: Int,
        emoteType: EmoteModelType
    ) {
        // Inflates before pushing, so there is a view to show the state that results from this
        // emote.
        viewFactory.inflate()

        lockedEmoteClicked.pushState(
            LockedEmoteData(emoteId, emoteToken, channelId, emoteType)
        )
    }

    @Suppress("LongMethod")
    override fun attach(viewDelegate: LockedEmoteUpsellViewDelegate) {
        super.attach(viewDelegate)

        // While attached, the back button goes to the view delegate rather than to the default
        // handling.
        backPressManager.enableBackPressFor(this) {
            viewDelegate.onBackPressed()
        }

        // Subscribed only until the view detaches, so a newly attached view gets a fresh
        // subscription.
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is LockedEmoteUpsellViewDelegate.Event.SubscribeClicked -> {
                    // Sent before the dialog opens, so listeners learn the flow started even while
                    // the dialog covers the card.
                    lockedEmoteUpsellEventsDispatcher.pushEvent(LockedEmoteUpsellEvents.SUBSCRIPTION_FLOW_STARTED)

                    subscriptionTracker.trackTapSubscribe(SubscriptionScreen.EMOTE_PICKER, event.subscriptionChannelModel.id, false)

                    subscriptionRouter.showSubscriptionDialog(
                        fragmentActivity,
                        event.subscriptionChannelModel,
                        SubscriptionScreen.EMOTE_PICKER,
                        false,
                        event.subscribeButtonTrackingMetadata,
                        chatModeMetadataProvider.chatModeMetadata
                    )
                }
                is LockedEmoteUpsellViewDelegate.Event.FollowClicked -> {
                    // Takes only the current broadcaster, so one tap produces one follow request.
                    // The card closes when the follow call emits; if it completes empty or fails,
                    // the card stays open.
                    chatPropertiesProvider.chatBroadcaster()
                        .firstOrError()
                        .flatMapMaybe { chatBroadcaster ->
                            followsManager.followChannelOrShowErrorToast(
                                FollowProperties(
                                    chatBroadcaster.channelInfo.name,
                                    chatBroadcaster.channelInfo.id,
                                    chatBroadcaster.channelInfo.displayName,
                                    screenName,
                                    FollowLocation.EmotePicker
                                ),
                                true
                            )
                        }
                        .asyncSubscribe(
                            {
                                viewFactory.detach()
                            },
                            {
                            }
                        )
                }
                is LockedEmoteUpsellViewDelegate.Event.Closed -> {
                    viewFactory.detach()
                }
            }
        }

        // `flatMapSingle` runs one fetch per pushed emote. An empty `Optional` means the owner had
        // no matching sets and becomes `State.Error`. A thrown error, for example `first()` on an
        // empty list inside `createLoadedState`, also ends as `State.Error`.
        lockedEmoteClicked.stateObserver()
            .flatMapSingle { lockedEmoteData ->
                getRelatedEmotes(lockedEmoteData.channelId, lockedEmoteData.emoteType)
                    .map { optionalRelatedEmotes ->
                        Optional.of(optionalRelatedEmotes.get()?.let {
                            createLoadedState(
                                lockedEmoteData.emoteType,
                                it,
                                lockedEmoteData.emoteId,
                                lockedEmoteData.emoteToken,
                                lockedEmoteData.channelId
                            )
                        })
                    }
            }
            .asyncSubscribe(
                { optionalState ->
                    optionalState.ifPresentOrElse(
                        { pushState(it) },
                        { pushState(State.Error) }
                    )
                },
                {
                    pushState(State.Error)
                },
                DisposeOn.VIEW_DETACHED
            )
    }

    /**
     * Both branches give the same shape. A follower set is wrapped into a one-element list (or
     * stays empty if absent); every other type uses the subscription sets as fetched.
     */
    private fun getRelatedEmotes(
        channelId: Int,
        emoteType: EmoteModelType
    ): Single<Optional<List<EmoteSet.OwnerEmoteSet>>> {
        return when (emoteType) {
            EmoteModelType.FOLLOWER -> emoteFetcher.getFollowerEmoteSet(channelId)
                .map { optional -> Optional.of(optional.get()?.let { listOf(it) }) }
            else -> {
                emoteFetcher.getChannelEmotesForSubscription(channelId)
            }
        }
    }

    /**
     * Needs a non-empty `emoteSets`: the owner's name and login come from the first set, and
     * `first()` throws on an empty list. That error reaches the error handler in `attach`.
     */
    private fun createLoadedState(
        emoteType: EmoteModelType,
        emoteSets: List<EmoteSet.OwnerEmoteSet>,
        lockedEmoteId: String,
        lockedEmoteToken: String,
        channelId: Int
    ): State.Loaded {
        // Builds one display name from the owner's display name and login, and uses it in the
        // title, the simple title and the description.
        val channelName = DisplayNameFormatter.internationalizedDisplayName(
            emoteSets.first().emoteOwner.displayName,
            emoteSets.first().emoteOwner.login
        )

        // Joins the emotes of every set in set order, so the count and list cover all tiers
        // together.
        val allEmotes: MutableList<EmoteModel.WithOwner> = mutableListOf()
        emoteSets.forEach {
            allEmotes.addAll(it.emotes)
        }

        val channelEmotes = mapToChannelEmoteUiModel(allEmotes)

        val title: StringResource
        val descriptionPlural: Int
        val button: StringResource

        // Only `FOLLOWER` gets the follow wording; every other type falls through to the
        // subscriber title, description and Subscribe button.
        when (emoteType) {
            EmoteModelType.FOLLOWER -> {
                title = StringResource.fromStringId(R.string.locked_emote_upsell_title_for_follower_emotes, channelName)
                descriptionPlural = R.plurals.locked_emote_upsell_description_for_follower_emotes
                button = StringResource.fromStringId(R.string.follow)
            }
            else -> {
                title = StringResource.fromStringId(R.string.locked_emote_upsell_title_for_subscriber_emotes, channelName)
                descriptionPlural = R.plurals.locked_emote_upsell_description_for_subscriber_emotes
                button = StringResource.fromStringId(R.string.subscribe)
            }
        }

        val startingEmote = createStartingEmoteUiModel(lockedEmoteId, lockedEmoteToken, channelEmotes)

        // The emote count is passed twice: once to choose the plural form and once as a format
        // argument. For example, 5 emotes for channel "Foo" picks the plural form for 5 and fills
        // in 5 and "Foo".
        return State.Loaded(
            channelId,
            startingEmote,
            emoteType,
            channelEmotes,
            title,
            channelName,
            StringResource.fromPluralId(descriptionPlural, channelEmotes.size, channelEmotes.size, channelName),
            button,
            emoteSets.first().emoteOwner.login
        )
    }

    /**
     * Reuses the loaded model when the clicked emote is in the list, which keeps its animated
     * marker. Otherwise it builds a plain entry from the id and token, with no animation marker.
     */
    private fun createStartingEmoteUiModel(
        emoteId: String,
        emoteToken: String,
        channelEmotes: List<ChannelEmoteUiModel>
    ): ChannelEmoteUiModel {
        // Matches by id only, so the first model with that id wins.
        return channelEmotes.firstOrNull { it.id == emoteId }
            ?: ChannelEmoteUiModel(
                emoteId,
                emoteToken,
                EmoteImageDescriptor.NONE,
                animatedEmotesUrlUtil.getEmoteUrl(fragmentActivity, emoteId)
            )
    }

    /**
     * Moves animated emotes to the front before mapping, so the card lists them first. The
     * animation marker is shown only when the utils say the asset type warrants it.
     */
    private fun mapToChannelEmoteUiModel(channelEmotes: List<EmoteModel.WithOwner>): List<ChannelEmoteUiModel> {
        return animatedEmotesPresenterUtils.moveAnimatedEmotesToFront(channelEmotes).map { emote ->
            ChannelEmoteUiModel(
                emote.id,
                emote.token,
                if (animatedEmotesPresenterUtils.shouldDisplayAnimationIcon(emote.assetType)) {
                    EmoteImageDescriptor.ANIMATED
                } else {
                    EmoteImageDescriptor.NONE
                },
                animatedEmotesUrlUtil.getEmoteUrl(fragmentActivity, emote.id)
            )
        }
    }
}
