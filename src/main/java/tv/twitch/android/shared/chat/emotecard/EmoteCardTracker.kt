/*
 * Sends analytics for emote card interactions. `bind` pairs each view event from the card with the
 * next `Loaded` state, maps the event to an `Action`, and hands both to `trackInteractionEvent`.
 * `trackInteractionEvent` builds a property map and sends it as "emote_card_interaction". Private
 * helpers add channel, Prime or subscription-tier fields, depending on the card's model and type.
 * The event subscription is stored by `bind` and is ended by `onDismiss`, so events are tracked
 * only between those two calls.
 */
package tv.twitch.android.shared.chat.emotecard

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.mvp.rxutil.SubscriptionHelper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.emotes.ChannelEmoteCardTypeWithTier
import tv.twitch.android.models.emotes.EmoteCardModel
import tv.twitch.android.models.emotes.EmoteCardType
import tv.twitch.android.models.emotes.EmoteCardType.ChannelEmoteCardType
import tv.twitch.android.models.emotes.EmoteCardType.GenericEmoteCardType
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.chat.emotecard.EmoteCardState.Loaded
import tv.twitch.android.shared.chat.emotecard.EmoteCardViewDelegate.ViewEvent
import tv.twitch.android.shared.subscriptions.SubscriptionStatusForTier
import tv.twitch.android.util.safeSubscribe

class EmoteCardTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val accountManager: TwitchAccountManager,
    private val localeUtil: LocaleUtil
) : ISubscriptionHelper by SubscriptionHelper() {
    /**
     * Holds the single subscription created by `bind`. Assigning a new one in a later `bind`
     * replaces the stored value, and `onDismiss` disposes whatever is held.
     */
    private var eventDisposable: Disposable? by AutoDisposeProperty()

    /**
     * `actionString` becomes the "action" property. `bind` only ever produces `Channel`, `Follow`,
     * `Unfollow`, `Subscribe` and `Report`, so `Open` and `Close` reach the tracker only through
     * direct calls to `trackInteractionEvent`.
     */
    enum class Action(val actionString: String) {
        Open("open"),
        Close("close"),
        Channel("channel_name_click"),
        Follow("follow"),
        Unfollow("unfollow"),
        Subscribe("subscribe"),
        Report("report_emote");
    }

    companion object {}

    /**
     * `typeString` is what gets reported under "emote_status".
     */
    enum class EmoteType(val typeString: String) {
        Available("available"),
        Other("other_unlockable"),
        Prime("prime"),
        Turbo("turbo"),
        LimitedTime("limited_time_emote"),
        Global("global_emote"),
        CreatorBanned("creator_banned")
    }

    /**
     * Both model subclasses map to `Other`, so every event currently reports "emote_status" as
     * "other_unlockable".
     */
    private fun getEmoteCardType(model: EmoteCardModel): EmoteType {
        return when (model) {
            is EmoteCardModel.GenericEmoteCardModel -> EmoteType.Other
            is EmoteCardModel.ChannelEmoteCardModel -> EmoteType.Other
        }
    }

    private fun storeChannelEmoteCardTrackingData(
        eventProps: HashMap<String, Any?>,
        emoteCardModel: EmoteCardModel
    ) {
        (emoteCardModel as? EmoteCardModel.ChannelEmoteCardModel)?.let {
            val channelInfo = it.channelInfo
            eventProps.put("emote_channel", channelInfo.name)
            // The channel id is stored as a string rather than its original type.
            eventProps.put("emote_channel_id", channelInfo.id.toString())
        }
    }

    private fun storePrimeEmoteCardTrackingData(
        eventProps: HashMap<String, Any?>,
        emoteCardModel: EmoteCardModel
    ) {
        (emoteCardModel.emoteCardType as? EmoteCardType.GenericEmoteCardType.Prime)?.let {
            eventProps.put("has_prime", it.hasPrime)
        }
    }

    private fun storeSubscriberEmoteCardTrackingData(
        eventProps: HashMap<String, Any?>,
        tier: SubscriptionProductTier,
        subscriptionStatus: SubscriptionStatusForTier?
    ) {
        // The emote's tier is recorded for every tiered card, even when no subscription fields
        // follow.
        eventProps.put("emote_tier", tier)
        when (subscriptionStatus) {
            is SubscriptionStatusForTier.SubscribedAtTierOrHigher -> {
                eventProps.put("can_subscribe", false)
                eventProps.put("is_subscribed", true)
                eventProps.put("is_subscribed_tier", subscriptionStatus.subscribedTier.tier)
            }
            is SubscriptionStatusForTier.NotSubscribedAtTier -> {
                val subscribedTier = subscriptionStatus.subscribedTier
                // A user subscribed at a lower tier than the emote is still reported as subscribed
                // and unable to subscribe, with their own tier. For example, a lower-tier
                // subscriber viewing a higher-tier emote yields can_subscribe=false and
                // is_subscribed=true.
                if (subscribedTier != null) {
                    eventProps.put("can_subscribe", false)
                    eventProps.put("is_subscribed", true)
                    eventProps.put("is_subscribed_tier", subscribedTier.tier)
                } else {
                    // Eligibility is reported only for users with no subscription at any tier.
                    eventProps.put("can_subscribe", subscriptionStatus.isEligibleForSubscription)
                    eventProps.put("is_subscribed", false)
                }
            }
            // Before the subscription status has loaded only the tier is reported.
            null -> {}
        }
    }

    fun bind(
        stateObserver: Flowable<EmoteCardState>,
        eventObserver: Flowable<EmoteCardViewDelegate.ViewEvent>
    ) {
        // `switchMapMaybe` drops the wait for an earlier event when a new one arrives. So if two
        // clicks happen before any `Loaded` state appears, only the second is tracked. Each event
        // is paired with just the first `Loaded` emission that `stateObserver` delivers after
        // subscription.
        this.eventDisposable = eventObserver.switchMapMaybe { viewEvent -> stateObserver.ofType(Loaded::class.java).firstElement().map { it to viewEvent } }.safeSubscribe { (loadedState, viewEvent) ->
            val action = when (viewEvent) {
                is ViewEvent.ChannelClicked -> Action.Channel
                is ViewEvent.FollowClicked -> Action.Follow
                is ViewEvent.UnfollowClicked -> Action.Unfollow
                is ViewEvent.SubscribeClicked -> Action.Subscribe
                is ViewEvent.ReportClicked -> Action.Report
            }
            trackInteractionEvent(action, loadedState)
        }
    }

    /**
     * After this, view events are no longer tracked until `bind` is called again.
     */
    fun onDismiss() {
        this.eventDisposable?.dispose()
    }

    fun trackInteractionEvent(action: Action, emoteCardLoadedState: Loaded) {
        val trackingMetadata = emoteCardLoadedState.emoteCardTrackingMetadata
        // Cards without tracking metadata send nothing at all.
        if (trackingMetadata != null) {
            val emoteCardModel = emoteCardLoadedState.emoteCardModel
            val emoteCardType = emoteCardModel.emoteCardType
            val eventProps = HashMap<String, Any?>()
            eventProps.put("action", action.actionString)
            eventProps.put("chat_channel", trackingMetadata.chatChannelName)
            eventProps.put("chat_channel_id", trackingMetadata.chatChannelId)
            eventProps.put("emote_location", trackingMetadata.location)
            // The login fields come from the account manager at send time, not from when the card
            // was opened.
            eventProps.put("logged_in", accountManager.isLoggedIn())
            eventProps.put("login", accountManager.username)
            eventProps.put("msg_id", trackingMetadata.messageId)
            eventProps.put("platform", "android")
            eventProps.put("preferred_language", localeUtil.apiLanguageCodeFromLocale)
            eventProps.put("referrer_user_id", trackingMetadata.referrerUserId)
            // `user_id` is converted to a string, while "chat_channel_id" is stored as the
            // metadata provides it.
            eventProps.put("user_id", accountManager.userId.toString())
            eventProps.put("emoticon_id", emoteCardModel.emoteId)
            eventProps.put("emote_status", getEmoteCardType(emoteCardModel).typeString)

            storeChannelEmoteCardTrackingData(eventProps, emoteCardModel)

            // Tiered channel types are tested first and get tier and subscription fields. Prime
            // gets "has_prime". Every other listed type adds nothing beyond the common and channel
            // fields.
            if (emoteCardType is ChannelEmoteCardTypeWithTier) {
                storeSubscriberEmoteCardTrackingData(eventProps, emoteCardType.tier, emoteCardLoadedState.subscriptionStatus)
            } else if (emoteCardType is GenericEmoteCardType.Prime) {
                storePrimeEmoteCardTrackingData(eventProps, emoteCardModel)
            } else if (emoteCardType is ChannelEmoteCardType.Bits) {
                // no op
            } else if (emoteCardType == ChannelEmoteCardType.Deactivated) {
                // no op
            } else if (emoteCardType is ChannelEmoteCardType.Follower) {
                // no op
            } else if (emoteCardType is ChannelEmoteCardType.Subscriber) {
                // no op
            } else if (emoteCardType == GenericEmoteCardType.ChannelPoints) {
                // no op
            } else if (emoteCardType == GenericEmoteCardType.Global) {
                // no op
            } else if (emoteCardType == GenericEmoteCardType.LimitedTime) {
                // no op
            } else if (emoteCardType == GenericEmoteCardType.Turbo) {
                // no op
            }
            // The map is sent in one call, after all type-specific fields have been added.
            analyticsTracker.trackEvent("emote_card_interaction", eventProps)
        }
    }
}
