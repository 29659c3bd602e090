/*
 * Drives the removed-guest screen. It turns the model into one State holding the host channel and
 * renders it on the view delegate. It routes the delegate's two click events either to leave Guest
 * Star or to open a report dialog about the host. On attach, the callout sub-presenter receives
 * the delegate's callout container and, if the model's flag is set, shows a reconnection notice.
 */
package tv.twitch.android.feature.gueststar.error

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.feature.gueststar.callout.GuestStarCalloutPresenter
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter
import tv.twitch.android.shared.gueststar.GuestStarReportExtras
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel

class GuestStarUserRemovedPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val calloutPresenter: GuestStarCalloutPresenter,
    private val guestStarRouter: InternalGuestStarRouter,
    private val reportDialogRouter: ReportDialogRouter,
    private val guestStarUserRemovedModel: GuestStarUserRemovedModel,
) : RxPresenter<GuestStarUserRemovedPresenter.State, GuestStarUserRemovedViewDelegate>() {

    companion object {}

    init {
        // The callout presenter receives this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(calloutPresenter)

        // Each pushed state is rendered on the attached view delegate.
        renderViewOnStateChange()

        // Click events from the view delegate are sent to handleViewEvent.
        directSubscribe(viewEventObserver(), onNext = ::handleViewEvent)

        // This is the only state pushed in this class, so the view renders from the model's host
        // channel alone.
        pushState(State(hostChannel = guestStarUserRemovedModel.hostChannel))
    }

    private fun handleViewEvent(event: GuestStarUserRemovedViewDelegate.Event) {
        when (event) {
            is GuestStarUserRemovedViewDelegate.Event.ExitGuestStarClicked -> {
                // Leaves the Guest Star flow through the router, using the hosting activity.
                guestStarRouter.exitGuestStar(activity)
            }
            is GuestStarUserRemovedViewDelegate.Event.ReportHostClicked -> {
                // Reports the host as a backstage report. The host userId is both the reported
                // user and, through Integer.parseInt, the numeric channel id; for example, userId
                // "123" gives channelId 123, and a non-numeric id throws NumberFormatException.
                // The extras carry the session id and guest ids from the model.
                reportDialogRouter.showReportFragment(
                    activity,
                    UserReportModel(
                        contentType = ReportContentType.GUEST_STAR_BACKSTAGE_REPORT,
                        contentId = "",
                        userId = guestStarUserRemovedModel.hostChannel.userId,
                        userName = guestStarUserRemovedModel.hostChannel.userName,
                        displayName = guestStarUserRemovedModel.hostChannel.displayName,
                        location = "guest_removed",
                        channelId = Integer.parseInt(
                            guestStarUserRemovedModel.hostChannel.userId
                        ),
                        extras = GuestStarReportExtras(
                            hostChannelId = guestStarUserRemovedModel.hostChannel.userId,
                            sessionId = guestStarUserRemovedModel.sessionId,
                            guestUserIds = guestStarUserRemovedModel.guestUserIds
                        )
                    )
                )
            }
        }
    }

    override fun attach(viewDelegate: GuestStarUserRemovedViewDelegate) {
        // The container is set before show is called, so the callout has a view to render into.
        calloutPresenter.setViewDelegateContainer(viewDelegate.calloutContainer)
        // The backgrounding title and description are shown at attach time only when the model's
        // flag is true.
        if (guestStarUserRemovedModel.showReconnectionCalloutOnLaunch) {
            calloutPresenter.show(
                title = StringResource.fromStringId(R.string.guest_star_backgrounding_title),
                description = StringResource.fromStringId(R.string.guest_star_backgrounding_description)
            )
        }

        // The base attach runs last, after the callout is configured for this delegate.
        super.attach(viewDelegate)
    }

    /**
     * Holds only the host channel. It is both the presenter state and the input to the view
     * delegate's render.
     */
    data class State(val hostChannel: GuestStarUserModel) : PresenterState, ViewDelegateState
}
