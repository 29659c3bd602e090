/*
 * Loads the signed-in user's unacknowledged subscription events, acknowledges the relevant ones on
 * the server, and shows dialogs for cancelled and on-hold subscriptions.
 * showUnacknowledgedSubscriptionsIfAvailable is the entry point: it applies its gating checks,
 * then sends each event through a state-specific process helper that yields a Maybe. The results
 * are collected into one list, grouped by dialog type, and handed to showCancelledDialogs or
 * showOnHoldDialog. The on-hold tracker is shared across these steps: its dialog id is reset once
 * per refresh, serve events are tracked while processing, and interaction events are tracked while
 * dialogs are shown.
 */
package tv.twitch.android.shared.subscriptions.iap

import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.UserSubscriptionsManager
import tv.twitch.android.shared.subscriptions.api.SubscriptionProductPlatform
import tv.twitch.android.shared.subscriptions.dialog.SubscriptionAlertDialogFactory
import tv.twitch.android.shared.subscriptions.pub.SubscriptionApi
import tv.twitch.android.shared.subscriptions.pub.models.UnacknowledgedSubscriptionEvent
import tv.twitch.android.shared.subscriptions.purchasers.GooglePlaySubscriptionPurchaser
import tv.twitch.android.shared.subscriptions.router.GooglePlayStoreRouter
import tv.twitch.android.util.LogArg

class UnacknowledgedSubscriptionsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val subscriptionPurchaser: GooglePlaySubscriptionPurchaser,
    private val subscriptionApi: SubscriptionApi,
    private val dialogFactory: SubscriptionAlertDialogFactory,
    private val twitchAccountManager: TwitchAccountManager,
    @Named("unacknowledgedSubscriptionsRefreshPolicy") private val refreshPolicy: RefreshPolicy,
    private val userSubscriptionsManager: Lazy<UserSubscriptionsManager>,
    private val googlePlayRouter: GooglePlayStoreRouter,
    private val onHoldDialogTracker: SubscriptionOnHoldDialogTracker,
    private val subscriptionProductPlatform: SubscriptionProductPlatform
) : BasePresenter() {

    /**
     * Pairs a processed event with the dialog it should produce, so results can be grouped by
     * dialogType after the whole batch is collected.
     */
    private data class AcknowledgedSubscriptionEvent(
        val dialogType: DialogType,
        val event: UnacknowledgedSubscriptionEvent
    ) {
        /**
         * Cancelled covers both the Cancelled and WillNotRenew event states, so both kinds are
         * shown through showCancelledDialogs.
         */
        enum class DialogType { Cancelled, OnHold }
    }

    private fun processCancelledEvent(event: UnacknowledgedSubscriptionEvent): Maybe<AcknowledgedSubscriptionEvent> {
        return processUnacknowledgedEventWhenNotSubscribed(event, AcknowledgedSubscriptionEvent.DialogType.Cancelled)
    }

    private fun processOnHoldEvent(event: UnacknowledgedSubscriptionEvent): Maybe<AcknowledgedSubscriptionEvent> {
        // The serve event is tracked before the subscription check and acknowledgement run, so it
        // is recorded even when the event is later filtered out or fails.
        onHoldDialogTracker.trackServeEvent(event)
        return processUnacknowledgedEventWhenNotSubscribed(event, AcknowledgedSubscriptionEvent.DialogType.OnHold)
    }

    /**
     * Fetches the channel's subscription status first, then acknowledges the event whatever that
     * status is, and carries isSubscribed forward. A dialog event is emitted only when the user is
     * no longer subscribed; for example, a cancelled event for a channel the user has since
     * re-subscribed to is acknowledged but yields nothing. onErrorComplete turns any failure into
     * an empty result, so one bad event does not abort the batch.
     */
    private fun processUnacknowledgedEventWhenNotSubscribed(
        event: UnacknowledgedSubscriptionEvent,
        type: AcknowledgedSubscriptionEvent.DialogType
    ): Maybe<AcknowledgedSubscriptionEvent> {
        return userSubscriptionsManager.get()
            .getSubscriptionStatus(event.channelId.toInt(), true)
            .flatMap { subStatus ->
                subscriptionApi.acknowledgeSubscription(event.subscriptionId)
                    .map { subStatus.isSubscribed }
            }
            .flatMapMaybe { isSubscribed ->
                if (isSubscribed) Maybe.empty()
                else Maybe.just(AcknowledgedSubscriptionEvent(type, event))
            }
            .onErrorComplete()
    }

    /**
     * Will-not-renew events skip the subscription check: after a successful acknowledgement they
     * always produce a Cancelled dialog, and a failed acknowledgement yields nothing.
     */
    private fun processWillNotRenewEvent(event: UnacknowledgedSubscriptionEvent): Maybe<AcknowledgedSubscriptionEvent> {
        return subscriptionApi.acknowledgeSubscription(event.subscriptionId)
            .flatMapMaybe {
                Maybe.just(AcknowledgedSubscriptionEvent(AcknowledgedSubscriptionEvent.DialogType.Cancelled, event))
            }
            .onErrorComplete()
    }

    /**
     * Shows one cancellation dialog per event, in list order.
     */
    private fun showCancelledDialogs(list: List<AcknowledgedSubscriptionEvent>) {
        for (unacknowledgedEvent in list) {
            val event = unacknowledgedEvent.event
            // A missing end date is reported, and the return leaves the whole method, so any later
            // events in the list get no dialog.
            val benefitEndDateTime = event.benefitEndDateTime ?: run {
                CrashReporterUtil.throwDebugAndLogProd(
                    IllegalArgumentException(),
                    R.string.invalid_benefit_end_date_unacknowledged_subscription,
                    LogArg.Unsafe(event.subscriptionId),
                    LogArg.Unsafe(event.state.name)
                )
                return
            }

            val channelName = DisplayNameFormatter.internationalizedDisplayName(
                activity,
                event.channelDisplayName,
                event.channelName
            )
            dialogFactory
                .createCanceledSuccessDialog(activity, channelName, benefitEndDateTime, {
                    it.dismiss()
                })
                .show()
        }
    }

    private fun showOnHoldDialog(list: List<AcknowledgedSubscriptionEvent>) {
        // All on-hold events share one dialog: none shows nothing, one shows a dialog naming the
        // channel and linking to that sku, and two or more show a single dialog with the count
        // linking to the full subscription list.
        when (list.size) {
            0 -> return

            1 -> {
                val event = list.first()
                val channelName = DisplayNameFormatter.internationalizedDisplayName(
                    activity,
                    event.event.channelDisplayName,
                    event.event.channelName
                )

                onHoldDialogTracker.trackInteractionEvent(SubscriptionOnHoldDialogTracker.Action.Show)
                dialogFactory
                    .createSingleOnHoldDialog(
                        activity,
                        channelName,
                        { dialog ->
                            googlePlayRouter.showGooglePlaySubscription(activity, event.event.sku)
                            onHoldDialogTracker.trackInteractionEvent(SubscriptionOnHoldDialogTracker.Action.UpdateClicked)
                            dialog.dismiss()
                        },
                        { onHoldDialogTracker.trackInteractionEvent(SubscriptionOnHoldDialogTracker.Action.DismissClicked) }
                    )
                    .show()
            }

            else -> {
                onHoldDialogTracker.trackInteractionEvent(SubscriptionOnHoldDialogTracker.Action.Show)
                dialogFactory
                    .createMultipleOnHoldDialog(
                        activity,
                        list.size,
                        { dialog ->
                            googlePlayRouter.showGooglePlaySubscriptionList(activity)
                            onHoldDialogTracker.trackInteractionEvent(SubscriptionOnHoldDialogTracker.Action.UpdateClicked)
                            dialog.dismiss()
                        },
                        { onHoldDialogTracker.trackInteractionEvent(SubscriptionOnHoldDialogTracker.Action.DismissClicked) }
                    )
                    .show()
            }
        }
    }

    fun showUnacknowledgedSubscriptionsIfAvailable() {
        // Nothing runs unless the user is logged in, the Google Play purchaser is available, and
        // the refresh policy allows another refresh.
        if (!twitchAccountManager.isLoggedIn
            || subscriptionPurchaser.isAvailable().not()
            || refreshPolicy.shouldRefresh().not()) return

        // The refresh time is stamped before the fetch, so a failed fetch still waits for the next
        // refresh window instead of retrying on every call.
        refreshPolicy.updateLastRefreshTime()

        // Each refresh starts a new dialog id for on-hold tracking
        onHoldDialogTracker.resetDialogId()

        // Each event in the response is emitted one by one and mapped to zero or one dialog event;
        // flatMapMaybe does not preserve order, so results arrive as their requests complete.
        subscriptionApi
            .getUnacknowledgedSubscriptions(twitchAccountManager.userId, subscriptionProductPlatform.getPlatform())
            .flatMapObservable { Observable.fromIterable(it.events) }
            .flatMapMaybe { event ->
                when (event.state) {
                    // Active and Unknown events are neither acknowledged nor shown.
                    UnacknowledgedSubscriptionEvent.State.Active -> Maybe.empty()
                    UnacknowledgedSubscriptionEvent.State.WillNotRenew -> processWillNotRenewEvent(event)
                    UnacknowledgedSubscriptionEvent.State.Cancelled -> processCancelledEvent(event)
                    UnacknowledgedSubscriptionEvent.State.OnHold -> processOnHoldEvent(event)
                    UnacknowledgedSubscriptionEvent.State.Unknown -> Maybe.empty()
                }
            }
            .toList()
            .asyncSubscribe(
                { unacknowledgedEvents ->
                    unacknowledgedEvents
                        .groupBy { it.dialogType }
                        .forEach { (type, list) ->
                            when (type) {
                                AcknowledgedSubscriptionEvent.DialogType.Cancelled -> showCancelledDialogs(list)
                                AcknowledgedSubscriptionEvent.DialogType.OnHold -> showOnHoldDialog(list)
                            }
                        }
                },
                { error ->
                    CrashReporterUtil.logNonFatalException(
                        error,
                        R.string.unable_to_retrieve_unacknowledged_subscriptions
                    )
                }
            )
    }
}
