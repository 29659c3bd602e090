/*
 * Drives commerce notices for the signed-in user when either experiment check allows them. On the
 * first activation it fetches one notice. If the notice is the Notice2536 kind, it shows the
 * sub-cancel-error education when that has not been seen, marks channel resub education as needed
 * for each listed channel, and tracks the serves. Later, maybeShowChannelResubEducation runs for
 * each channel: it checks those onboarding marks, fetches subscription products and may show the
 * resub dialog. The marks must be set by the fetch before the per-channel check can pass.
 * Education CTA and skip events are turned into tracking calls, and a resub CTA also fires the
 * sub-page event exposed at the end.
 */
package tv.twitch.android.shared.commerce.notices

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.shared.commerce.notices.CommerceNoticesTracker.DialogTrackingLocation
import tv.twitch.android.shared.commerce.notices.CommerceNoticesTracker.DialogTrackingType
import tv.twitch.android.shared.commerce.notices.network.CommerceNoticesFetcher
import tv.twitch.android.shared.commerce.notices.network.model.CommerceNoticeModel
import tv.twitch.android.shared.experiments.helpers.CommerceNoticesExperiment
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.onboarding.usereducation.UserEducationEvent
import tv.twitch.android.shared.onboarding.usereducation.UserEducationEventDispatcher
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionProductFetcher
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductsResponse

class CommerceNoticesPresenter @Inject constructor(
    private val experiment: CommerceNoticesExperiment,
    private val commerceNoticesFetcher: CommerceNoticesFetcher,
    private val twitchAccountManager: TwitchAccountManager,
    private val userEducationEventDispatcher: UserEducationEventDispatcher,
    private val showSubPageDispatcher: EventDispatcher<Unit>,
    private val onboardingManager: OnboardingManager,
    private val subscriptionProductFetcher: ISubscriptionProductFetcher,
    private val commerceNoticesUserEducationFactory: CommerceNoticesUserEducationFactory,
    private val commerceNoticesTracker: CommerceNoticesTracker
) : BasePresenter() {

    /**
     * Set before subscribing, so later onActive calls never start a second fetch for this
     * presenter. It is never reset, so a fetch that fails or is disposed is not retried.
     */
    private var hasFetchedOnceForActivity = false

    /**
     * The experiment is checked once, at construction; if it is off here, CTA and skip events are
     * never observed, even if onActive later passes its own check.
     */
    init {
        if (experiment.showNotices() || experiment.showNoticesForDebug()) {
            observeNoticesCtaClick()
        }
    }

    private fun fetchCommerceNotices() {
        if (!hasFetchedOnceForActivity) {
            hasFetchedOnceForActivity = true
            // The fetch is disposed when the presenter goes inactive. Because the flag is already
            // true, a fetch cut off this way is not started again.
            directSubscribe(
                commerceNoticesFetcher.getNotice2536(twitchAccountManager.userId.toString()),
                DisposeOn.INACTIVE
            ) { commerceNoticeModel ->
                commerceNoticeModel.get()?.let {
                    // Only the Notice2536 variant is acted on; an empty result or any other
                    // variant does nothing.
                    if (it is CommerceNoticeModel.Notice2536) {
                        maybeShowSubCancelErrorEducation()
                        // These marks are what later let shouldShowChannelResubEducation return
                        // true for each listed channel.
                        markChannelResubEducationAsNeeded(it.channelIds)
                        commerceNoticesTracker.trackDialogDataServeAppPrompt(DialogTrackingType.APP_MULTI_SUB)
                        // Tracks every channel id as served, whether or not its dialog is ever
                        // shown.
                        commerceNoticesTracker.trackDialogDataServeChannelPrompts(it.channelIds, DialogTrackingType.CHANNEL_PROMPT)
                    }
                }
            }
        }
    }

    private fun markChannelResubEducationAsNeeded(channelIds: List<String>) {
        channelIds.forEach { channelId ->
            onboardingManager.markEducationNeeded(UserEducationType.CHANNEL_RESUB, channelId)
        }
    }

    /**
     * Tracks the show only when the education is actually shown; this method does not mark it as
     * seen.
     */
    private fun maybeShowSubCancelErrorEducation() {
        if (!onboardingManager.hasSeenUserEducation(UserEducationType.SUB_CANCEL_ERROR)) {
            commerceNoticesUserEducationFactory.showSubCancelErrorEducation()
            commerceNoticesTracker.trackDialogShow(DialogTrackingType.APP_MULTI_SUB, DialogTrackingLocation.APP_OPEN)
        }
    }

    private fun observeNoticesCtaClick() {
        directSubscribe(userEducationEventDispatcher.observer()) { event ->
            if (event is UserEducationEvent.OnUserEducationCtaClicked) {
                when (event.userEducationType) {
                    UserEducationType.CHANNEL_RESUB -> {
                        showSubPageDispatcher.pushEvent(Unit)
                        commerceNoticesTracker.trackDialogResubClick(
                            DialogTrackingType.CHANNEL_PROMPT,
                            DialogTrackingLocation.STREAM_OPEN
                        )
                    }
                    // A CTA click on the sub-cancel-error education is tracked as a dismiss click,
                    // not as a resub click.
                    UserEducationType.SUB_CANCEL_ERROR -> {
                        commerceNoticesTracker.trackDialogDismissClick(
                            DialogTrackingType.APP_MULTI_SUB,
                            DialogTrackingLocation.APP_OPEN
                        )
                    }
                    else -> {}
                }
            } else if (event is UserEducationEvent.OnUserEducationSkipClicked) {
                // Only CHANNEL_RESUB skips are tracked; skips of any other type are ignored.
                when (event.userEducationType) {
                    UserEducationType.CHANNEL_RESUB -> {
                        commerceNoticesTracker.trackDialogDismissClick(
                            DialogTrackingType.CHANNEL_PROMPT,
                            DialogTrackingLocation.STREAM_OPEN
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Both conditions must hold. For example, channel "123" marked by the fetch and not yet seen
     * gives true, while a channel the fetch never marked gives false.
     */
    private fun shouldShowChannelResubEducation(channelId: String) =
        onboardingManager.isEducationNeeded(UserEducationType.CHANNEL_RESUB, channelId) &&
            !onboardingManager.hasSeenUserEducation(UserEducationType.CHANNEL_RESUB, channelId)

    fun maybeShowChannelResubEducation(channelName: String, channelId: String) {
        if (shouldShowChannelResubEducation(channelId)) {
            // A non-numeric id such as "abc" makes toIntOrNull return null, so nothing is fetched
            // or shown.
            channelId.toIntOrNull()?.let {
                directSubscribe(
                    subscriptionProductFetcher.fetchSubscriptionProducts(
                        channelId = it
                    )
                ) { response ->
                    if (response is SubscriptionProductsResponse.Success && response.benefit == null) {
                        commerceNoticesUserEducationFactory.showChannelResubDialog(channelName)
                        commerceNoticesTracker.trackDialogShow(
                            DialogTrackingType.CHANNEL_PROMPT,
                            DialogTrackingLocation.STREAM_OPEN,
                            channelId = channelId
                        )
                        // Completion is marked only after the dialog is shown, so channels that
                        // failed the response check stay eligible.
                        onboardingManager.markUserEducationAsCompleted(UserEducationType.CHANNEL_RESUB, channelId)
                    }
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        // Re-checked on every activation, but hasFetchedOnceForActivity still limits the work to a
        // single fetch.
        if (experiment.showNotices() || experiment.showNoticesForDebug()) {
            fetchCommerceNotices()
        }
    }

    /**
     * Emits Unit each time a CHANNEL_RESUB CTA click is handled in observeNoticesCtaClick.
     */
    fun showSubPagerEventObserver(): Flowable<Unit> = showSubPageDispatcher.eventObserver()
}
