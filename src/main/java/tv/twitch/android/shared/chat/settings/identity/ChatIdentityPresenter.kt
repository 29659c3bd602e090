/*
 * Drives the chat identity settings sheet, where a viewer picks global and channel badges, a name
 * color and sub badge flair. The view's toggles and the badge and color grids all push
 * ChatIdentityUpdateEvent values onto one shared dispatcher. The chain started in
 * subscribeToBadgeEvents turns each event into an API write, works out a channel id, refetches the
 * full identity and pushes it as a new State. Each State then rebinds the three grid adapters and
 * re-renders the view. attach pushes ManualUpdate, so the first fetch happens only once a view is
 * attached.
 */
package tv.twitch.android.shared.chat.settings.identity

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.api.ChatIdentityApi
import tv.twitch.android.shared.chat.pub.model.settings.ChatIdentityModel
import tv.twitch.android.shared.chat.settings.data.readablecolors.NameColorHelper
import tv.twitch.android.shared.chat.settings.models.ChatAppearanceViewModel
import tv.twitch.android.shared.chat.settings.tracking.ChatSettingsTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory
import tv.twitch.android.util.ToastUtil

class ChatIdentityPresenter @Inject constructor(
    private val identityApi: ChatIdentityApi,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val twitchAccountManager: TwitchAccountManager,
    private val nameColorHelper: NameColorHelper,
    private val toastUtil: ToastUtil,
    private val chatIdentityViewDelegateFactory: ChatIdentityViewDelegateFactory,
    private val adapterBinder: IdentityGridsAdaptersBinder,
    private val identityUpdatesEventDispatcher: EventDispatcher<ChatIdentityUpdateEvent>,
    private val settingsTracker: ChatSettingsTracker
) : RxPresenter<ChatIdentityPresenter.State, ChatIdentityViewDelegate>() {

    companion object {
        /**
         * Keys are the names shown in the color grid and the values their hex codes; when an entry
         * is picked, its name rather than its hex is what updateNameColor sends.
         */
        val colorOptions = mapOf<String?, String>(
            "Red" to "#FF0000",
            "Blue" to "#0000FF",
            "Green" to "#008000",
            "Firebrick" to "#B22222",
            "Coral" to "#FF7F50",
            "YellowGreen" to "#9ACD32",
            "OrangeRed" to "#FF4500",
            "SeaGreen" to "#2E8B57",
            "GoldenRod" to "#DAA520",
            "Chocolate" to "#D2691E",
            "CadetBlue" to "#5F9EA0",
            "DodgerBlue" to "#1E90FF",
            "HotPink" to "#FF69B4",
            "BlueViolet" to "#8A2BE2",
            "SpringGreen" to "#00FF7F",
        )
    }

    /**
     * Holds only the most recently fetched identity; every successful refetch replaces it whole.
     */
    data class State(val chatIdentity: ChatIdentityModel) : PresenterState

    init {
        registerViewFactory(chatIdentityViewDelegateFactory)
        // Runs again for each view and state pair, so every refetch rebinds the grids and
        // re-renders the view.
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            adapterBinder.updateGlobalBadges(
                state.chatIdentity.availableGlobalBadges,
                state.chatIdentity.selectedGlobalBadge,
                identityUpdatesEventDispatcher
            )
            // Uses the fallback badge so the channel grid shows a selection even when the user has
            // not explicitly chosen one.
            adapterBinder.updateChannelBadges(
                state.chatIdentity.availableChannelBadges,
                selectedChannelBadgeWithFallback(state.chatIdentity),
                state.chatIdentity.channelId,
                identityUpdatesEventDispatcher
            )

            adapterBinder.updateNameColorOptions(
                namedColorPairs = colorOptions,
                selectedColor = state.chatIdentity.chatColorHex,
                eventDispatcher = identityUpdatesEventDispatcher
            )
            // Rendered after the adapters are updated, so the preview and the grids come from the
            // same model.
            viewDelegate.render(createViewDelegateState(state.chatIdentity))
        }

        // Subscribed in init so that the ManualUpdate pushed from attach already has a consumer.
        subscribeToBadgeEvents()
    }

    /**
     * The first matching branch wins: a subscriber who also has a role gets the sub_role text
     * rather than the sub text. Only the final branch, with no sub, no role and no channel badges,
     * omits the channel name.
     */
    private fun channelBadgeExplainer(chatIdentity: ChatIdentityModel): StringResource {
        return when {
            chatIdentity.subStatus != null && chatIdentity.hasRole -> StringResource.fromStringId(
                R.string.channel_badge_explainer_sub_role,
                chatIdentity.channelName
            )
            chatIdentity.subStatus != null -> StringResource.fromStringId(R.string.channel_badge_explainer_sub, chatIdentity.channelName)
            chatIdentity.hasRole -> StringResource.fromStringId(R.string.channel_badge_explainer_role, chatIdentity.channelName)
            chatIdentity.availableChannelBadges.isNotEmpty() -> StringResource.fromStringId(
                R.string.channel_badge_explainer_plain,
                chatIdentity.channelName
            )
            else -> StringResource.fromStringId(R.string.channel_badge_explainer_none)
        }
    }

    /**
     * Note that channelBadgesEnabled reflects only an explicit channel selection, while
     * defaultCustomBadge uses the fallback, so the toggle can be off while a default badge is
     * still offered.
     */
    private fun createViewDelegateState(chatIdentity: ChatIdentityModel) =
        ChatIdentityViewDelegate.State(
            channelId = chatIdentity.channelId,
            channelName = chatIdentity.channelName,
            chatAppearanceModel = ChatAppearanceViewModel(
                chatIdentity.displayName,
                nameColorHelper.getAdjustedNameColorInt(
                    chatIdentity.chatColorHex,
                    chatIdentity.username,
                    twitchAccountManager.isReadableChatColorsEnabled
                ),
                chatIdentity.displayBadges
            ),
            channelBadgeExplainerText = channelBadgeExplainer(chatIdentity),
            subFlairSwitchAvailable = setOf(SubscriptionProductTier.TIER_2, SubscriptionProductTier.TIER_3).contains(
                chatIdentity.subStatus?.tier
            ) && chatIdentity.channelSubFlairEnabled,
            subFlairHidden = chatIdentity.isSubFlairHidden,
            globalBadgesAvailable = chatIdentity.availableGlobalBadges.isNotEmpty(),
            channelBadgesAvailable = chatIdentity.availableChannelBadges.isNotEmpty(),
            channelBadgesEnabled = chatIdentity.selectedChannelBadge != null,
            defaultCustomBadge = selectedChannelBadgeWithFallback(chatIdentity),
            roleBadgeRow = if (chatIdentity.hasRole) roleBadgeRow(chatIdentity) else null,
            subBadgeRow = chatIdentity.subStatus?.let { subBadgeRow(it, chatIdentity.subBadge?.imageUrl ?: "") },
        )

    /**
     * Called only when hasRole is true. If the user is broadcaster, moderator and VIP at once, the
     * broadcaster subtitle is chosen, and any other role gives an empty subtitle. A missing role
     * badge gives an empty image URL.
     */
    private fun roleBadgeRow(chatIdentity: ChatIdentityModel): ChatIdentityViewDelegate.BadgeRow =
        ChatIdentityViewDelegate.BadgeRow(
            imageUrl = chatIdentity.roleBadge?.imageUrl ?: "",
            subtitle = when {
                chatIdentity.isBroadcaster() -> StringResource.fromStringId(R.string.role_broadcaster_subtitle)
                chatIdentity.isModerator -> StringResource.fromStringId(R.string.role_moderator_subtitle)
                chatIdentity.isVIP -> StringResource.fromStringId(R.string.role_vip_subtitle)
                else -> StringResource.fromEmpty()
            }
        )

    /**
     * Order of fallback is the explicit channel badge, then the selected global badge when it is
     * also an available channel badge, then the first available channel badge; null only when
     * all three are absent.
     */
    private fun selectedChannelBadgeWithFallback(chatIdentity: ChatIdentityModel) =
        chatIdentity.selectedChannelBadge
            ?: chatIdentity.selectedGlobalBadge?.takeIf { it in chatIdentity.availableChannelBadges }
            ?: chatIdentity.availableChannelBadges.firstOrNull()

    /**
     * Builds the subscription row. Tier 2 and Tier 3 subs also show their tier, while every other
     * tier shows tenure alone.
     */
    private fun subBadgeRow(
        subStatus: ChatIdentityModel.SubStatus,
        imageUrl: String
    ): ChatIdentityViewDelegate.BadgeRow {
        val isTierOnSub = subStatus.tier == SubscriptionProductTier.TIER_2 || subStatus.tier == SubscriptionProductTier.TIER_3
        val badgeDescription =
            if (isTierOnSub) {
                // tenureMonths is both the plural quantity and a format argument. For example, a
                // Tier 3 sub of 5 months selects the plural form for 5 and formats it with the
                // tier's tierNumber and 5.
                StringResource.fromPluralId(
                    R.plurals.sub_badge_subtitle_tier,
                    subStatus.tenureMonths,
                    subStatus.tier.tierNumber,
                    subStatus.tenureMonths
                )
            } else {
                StringResource.fromPluralId(
                    R.plurals.sub_badge_subtitle,
                    subStatus.tenureMonths,
                    subStatus.tenureMonths
                )
            }

        return ChatIdentityViewDelegate.BadgeRow(imageUrl = imageUrl, subtitle = badgeDescription)
    }

    /**
     * Takes only the first broadcaster emission. firstOrError fails the Single if that stream
     * completes without emitting, and that failure reaches the error handler below.
     */
    private fun channelIdObservable() = chatPropertiesProvider
        .chatBroadcaster()
        .firstOrError()
        .map { it.channelInfo.id.toString() }

    /**
     * Every identity write funnels through here and ends with a full refetch, instead of patching
     * State locally.
     */
    private fun subscribeToBadgeEvents() {
        asyncSubscribe(
            identityUpdatesEventDispatcher.eventObserver().distinctUntilChanged().switchMapSingle {
                // Every branch resolves to a channel id. That id is passed to the tracker and then
                // used to fetch the refreshed identity.
                when (it) {
                    is ChatIdentityUpdateEvent.GlobalBadgeSelected -> {
                        settingsTracker.globalBadgeClick(it.badgeModel?.setId)
                        // A null badge means the user cleared the global badge.
                        if (it.badgeModel == null) {
                            identityApi.deselectGlobalBadge()
                                .andThen(channelIdObservable())
                        } else {
                            identityApi.selectGlobalBadge(it.badgeModel)
                                .andThen(channelIdObservable())
                        }
                    }
                    is ChatIdentityUpdateEvent.ChannelBadgeSelected -> {
                        // Channel events carry their own channel id, so this branch skips the
                        // broadcaster lookup. A click is tracked only when a badge is selected,
                        // not when it is cleared.
                        if (it.badgeModel == null) {
                            identityApi.deselectChannelBadge(it.channelId)
                                .andThen(Single.just(it.channelId))
                        } else {
                            settingsTracker.channelBadgeClick(it.badgeModel.setId)
                            identityApi.selectChannelBadge(it.channelId, badge = it.badgeModel)
                                .andThen(Single.just(it.channelId))
                        }
                    }
                    is ChatIdentityUpdateEvent.NameColorSelected -> {
                        settingsTracker.colorClick(it.colorHex)
                        // The color name is sent when the grid supplied one, and the hex code
                        // otherwise.
                        identityApi.updateNameColor(
                            color = it.colorName ?: it.colorHex
                        )
                            .flatMap { channelIdObservable() }
                    }
                    is ChatIdentityUpdateEvent.SubFlairToggled -> {
                        settingsTracker.badgeFlairToggle(
                            isDisabled = it.hidden,
                        )
                        identityApi.updateSubFlairHidden(it.hidden)
                            .flatMap { channelIdObservable() }
                    }
                    // ManualUpdate writes nothing and only refetches the identity for the current
                    // broadcaster.
                    ChatIdentityUpdateEvent.ManualUpdate -> {
                        channelIdObservable()
                    }
                }.doOnSuccess { settingsTracker.updateChannelInfo(it) }
                    .flatMap { channelId ->
                        identityApi.getChatIdentity(channelId)
                    }
            },
            {
                // Pushing State triggers the view and state subscription in init.
                pushState(State(it))
            },
            {
                // On any failure in the chain, the user sees a generic network error toast and the
                // exception is logged as non-fatal.
                toastUtil.showToast(tv.twitch.android.core.strings.R.string.network_error)
                CrashReporterUtil.logNonFatalException(
                    it,
                    tv.twitch.android.shared.chat.settings.R.string.error_loading_identity_data
                )
            }
        )
    }

    /**
     * Detaches the view delegate through the factory. The CloseClicked event also routes here.
     */
    fun hide() {
        chatIdentityViewDelegateFactory.detach()
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(
            chatIdentityViewDelegateFactory,
            bottomSheetViewDelegate,
            true
        )
    }

    /**
     * Inflates the view delegate through the factory. Once it is attached, attach wires it up and
     * starts the first fetch.
     */
    fun show() {
        chatIdentityViewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: ChatIdentityViewDelegate) {
        super.attach(viewDelegate)
        // Adapters are set on every attach, so a newly inflated view reuses the same adapter
        // instances that the state subscription keeps updating.
        viewDelegate.setAdapters(
            adapterBinder.globalAdapter,
            adapterBinder.channelAdapter,
            adapterBinder.nameColorAdapter
        )
        // View events are re-emitted as dispatcher events, so every user action goes through the
        // single pipeline in subscribeToBadgeEvents.
        directSubscribe(viewDelegate.eventObserver()) {
            when (it) {
                is ChatIdentityViewDelegate.Event.UseCustomBadgeToggled -> {
                    // Turning the toggle off sends a null badge, which the pipeline handles as
                    // deselecting the channel badge.
                    settingsTracker.channelBadgeToggle(it.enabled)
                    identityUpdatesEventDispatcher.pushEvent(
                        ChatIdentityUpdateEvent.ChannelBadgeSelected(
                            badgeModel = if (it.enabled) it.badge else null,
                            channelId = it.channelId
                        )
                    )
                }
                is ChatIdentityViewDelegate.Event.HideSubBadgeFlairToggled -> identityUpdatesEventDispatcher.pushEvent(
                    ChatIdentityUpdateEvent.SubFlairToggled(it.hidden)
                )
                is ChatIdentityViewDelegate.Event.CloseClicked -> hide()
            }
        }
        // Requests a fresh identity on each attach, which populates the sheet without waiting for
        // user input.
        identityUpdatesEventDispatcher.pushEvent(ChatIdentityUpdateEvent.ManualUpdate)
    }
}
