/*
 * Drives the extension detail sheet. It renders a Visible state built from the fragment arguments,
 * then maps the view's three click events to actions. View details opens the extension's web page,
 * report opens the report dialog, and grant access publishes a result to the fragment's listener.
 * Event subscriptions end when the view detaches and are made again on each attach.
 */
package tv.twitch.android.shared.extensions

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.extensions.ExtensionModel
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.ReportDialogRouter
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.util.NullableUtils

class ExtensionDetailDialogPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val tracker: ExtensionTracker,
    private val browserRouter: BrowserRouter,
    private val reportDialogRouter: ReportDialogRouter,
    private val fragmentResultPublisher: FragmentResultPublisher<ExtensionDetailDialogFragment.FragmentResult>,
    private val fragmentArgumentsBundle: ExtensionDetailDialogFragment.FragmentArgumentsBundle,
) : RxPresenter<ExtensionDetailDialogPresenter.State, ExtensionDetailViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        data class Visible(val withGrantAccessButton: Boolean, val hasGrantedAccess: Boolean) : State()
    }

    /**
     * renderViewOnStateChange is set up before the only pushState in this class, so the sheet
     * shows Visible with its creation values and Hidden is never pushed here.
     */
    init {
        renderViewOnStateChange()
        pushState(
            State.Visible(
                fragmentArgumentsBundle.withGrantAccessButton,
                fragmentArgumentsBundle.hasGrantedAccess
            )
        )
    }

    private fun observeViewEvents(viewDelegate: ExtensionDetailViewDelegate) {
        // Bound to VIEW_DETACHED, so clicks from a detached view stop reaching the presenter.
        directSubscribe(
            viewDelegate.eventObserver(),
            DisposeOn.VIEW_DETACHED
        ) { action ->
            when (action) {
                ExtensionDetailViewDelegate.Event.ViewDetailsClicked -> onViewDetailClicked()
                ExtensionDetailViewDelegate.Event.GrantAccessClicked -> toggleGrantAccess()
                ExtensionDetailViewDelegate.Event.ReportClicked -> reportExtension()
            }
        }
    }

    /**
     * When extensionModel is null, nothing happens: no browser and no tracking. For example, id
     * abc with version 1.0 opens the path ext/abc-1.0.
     */
    private fun onViewDetailClicked() {
        fragmentArgumentsBundle.extensionModel?.let {
            browserRouter.launchBrowserWithUrl(
                activity,
                "https://www.twitch.tv/ext/" + it.id + "-" + it.version
            )
            tracker.trackExtensionsViewDetailsClicked()
        }
    }

    private fun reportExtension() {
        // The report click is tracked first, before the extension and channel values are looked
        // at.
        tracker.trackExtensionsReportClicked()
        NullableUtils.ifNotNull(
            fragmentArgumentsBundle.extensionModel,
            fragmentArgumentsBundle.channelInfo
        ) { extension: ExtensionModel, channelInfo: ChannelInfo ->
            reportDialogRouter.showReportFragment(
                activity,
                UserReportModel(
                    ReportContentType.EXTENSION_REPORT,
                    extension.id + "-" + extension.version,
                    channelInfo.id.toString(),
                    channelInfo.name,
                    channelInfo.displayName,
                    "theater_mode"
                )
            )
        }
    }

    /**
     * The presenter keeps no grant-access state, so the meaning of a toggle is left to the
     * fragment's listener.
     */
    private fun toggleGrantAccess() {
        fragmentResultPublisher.publishResult(ExtensionDetailDialogFragment.FragmentResult.GrantAccessToggled)
    }

    override fun attach(viewDelegate: ExtensionDetailViewDelegate) {
        super.attach(viewDelegate)
        // Subscribing after super.attach gives each attached view its own event subscription.
        observeViewEvents(viewDelegate)
    }

    companion object
}
