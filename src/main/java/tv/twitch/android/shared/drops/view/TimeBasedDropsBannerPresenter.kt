/*
 * Shows a one-minute banner for a time-based drops campaign in the community highlight area and
 * turns banner interactions into drops state changes. showDropsCampaign stores the campaign, the
 * channel and a start timestamp as presenter state, then tells the shared DropsStateObserver to
 * show the banner. The init subscription pairs that state with the highlight updater's
 * compact-or-full mode and renders either a short compact banner or a full one with a subtitle and
 * the campaign image. Once a view is attached, its click, dismiss and countdown events are
 * forwarded to the DropsStateObserver as ShowDetails or HideAll.
 */
package tv.twitch.android.shared.drops.view

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.community.highlights.CommunityHighlightState
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.community.highlights.CommunityHighlightUtil
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider
import tv.twitch.android.shared.community.highlights.DefaultCommunityHighlightViewDelegate
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel

class TimeBasedDropsBannerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val dropsStateObserver: DropsStateObserver,
    private val communityHighlightUpdater: CommunityHighlightUpdater,
    private val communityPointsUtil: CommunityHighlightUtil,
    private val dropsViewDelegateFactory: DropsViewDelegateFactory
) : RxPresenter<TimeBasedDropsBannerPresenter.State, DefaultCommunityHighlightViewDelegate>() {

    /**
     * Visible is the only state, so nothing is rendered until showDropsCampaign pushes one;
     * startTime is wall-clock milliseconds taken when the campaign was shown and anchors the
     * countdown.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Visible(
            val userDropCampaignModel: UserDropCampaignModel,
            val channelInfo: ChannelInfo,
            val startTime: Long
        ) : State()
    }

    companion object {
        /**
         * The banner countdown lasts one minute, which is 60,000 ms.
         */
        private val DROPS_DURATION_MS = TimeUnit.MINUTES.toMillis(1)
    }

    /**
     * This is declared above provider and init because Kotlin runs property initializers and init
     * blocks top to bottom; placed later, it would still be null when they read it.
     */
    private val viewFactory: ViewDelegateFactory<DefaultCommunityHighlightViewDelegate> =
        dropsViewDelegateFactory.timeBasedDropsBannerViewDelegateFactory

    // Ties this presenter to the given viewFactory.
    internal val provider = CommunityHighlightViewProvider.createDefault(this, viewFactory)

    init {
        registerWithContainer(viewFactory)

        // combineLatest emits only after both the presenter state and the highlight mode have
        // produced a value, then re-renders whenever either changes, so switching between compact
        // and full keeps the same campaign data.
        directSubscribe(
            Flowable.combineLatest(
                viewAndStateObserver(),
                communityHighlightUpdater.highlightStateObserver()
            ) { (view, state), bannerState -> Triple(view, state, bannerState) }
        ) { (view, state, bannerState) ->
            if (state is State.Visible) {
                view.render(
                    if (bannerState is CommunityHighlightState.Compact) {
                        DefaultCommunityHighlightViewDelegate.State.Compact(
                            communityPointsUtil.getDefaultTextByType(CommunityHighlightType.TimeBasedDrops),
                            DefaultCommunityHighlightViewDelegate.BannerIcon.Drawable(R.drawable.ic_drops),
                            countdownModel = getCountdown(state.startTime)
                        )
                    } else {
                        DefaultCommunityHighlightViewDelegate.State.Visible(
                            title = communityPointsUtil.getDefaultTextByType(CommunityHighlightType.TimeBasedDrops),
                            subtitle = DropsUtil.getDescriptionText(
                                context = activity,
                                campaign = state.userDropCampaignModel,
                                channelName = DisplayNameFormatter.internationalizedDisplayName(
                                    context = activity,
                                    displayName = state.channelInfo.displayName,
                                    login = state.channelInfo.name
                                )
                            ),
                            bannerIcon = DefaultCommunityHighlightViewDelegate.BannerIcon.ImageUrl(state.userDropCampaignModel.imageUrl),
                            bannerActionType = DefaultCommunityHighlightViewDelegate.BannerActionType.Expandable,
                            countdownModel = getCountdown(state.startTime),
                            subtitleLineLimit = 2
                        )
                    }
                )
            }
        }
    }

    /**
     * The countdown is recomputed on every render from the stored startTime, so switching modes
     * does not restart the minute. If the banner was shown 15,000 ms ago, the remaining time is
     * 60,000 - 15,000 = 45,000 ms; after more than a minute, max clamps it to 0 instead of letting
     * it go negative.
     */
    private fun getCountdown(startTime: Long) =
        DefaultCommunityHighlightViewDelegate.BannerCountdown(
            durationMS = DROPS_DURATION_MS,
            remainingTimeMS = Math.max(
                (startTime + DROPS_DURATION_MS) - System.currentTimeMillis(),
                0L
            )
        )

    /**
     * The state is stamped with the current time, so calling this again, even with the same
     * campaign, restarts the countdown before the shared drops state is asked to show the banner.
     */
    fun showDropsCampaign(userDropCampaign: UserDropCampaignModel, channelInfo: ChannelInfo) {
        pushState(State.Visible(userDropCampaign, channelInfo, System.currentTimeMillis()))
        dropsStateObserver.pushState(DropsState.ShowBanner)
    }

    override fun attach(viewDelegate: DefaultCommunityHighlightViewDelegate) {
        super.attach(viewDelegate)

        // This subscription is made on each attach and scoped with DisposeOn.VIEW_DETACHED. Banner
        // or expand clicks request details, while a dismiss or the countdown finishing hides
        // everything; other events are ignored.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is DefaultCommunityHighlightViewDelegate.Event.BannerClicked,
                is DefaultCommunityHighlightViewDelegate.Event.ExpandClicked -> {
                    dropsStateObserver.pushState(DropsState.ShowDetails)
                }
                is DefaultCommunityHighlightViewDelegate.Event.DismissClicked,
                is DefaultCommunityHighlightViewDelegate.Event.CountdownComplete -> {
                    dropsStateObserver.pushState(DropsState.HideAll)
                }
                else -> {}
            }
        }
    }
}
