/*
 * This view delegate shows the report screen: a toolbar, a dark-mode toggle and a portal web view,
 * all inflated from one binding. Render turns Init into a formatted toolbar title and a URL load
 * in the portal view, and turns Error into a long toast. Input flows the other way as View events:
 * a page-start callback becomes PageBeganLoading and toolbar back navigation becomes Dismiss, both
 * consumed by the presenter. The public constructor inflates the binding and passes it to the
 * private one.
 */
package tv.twitch.android.shared.report.impl.webview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import org.json.JSONObject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.portal.InitialPageState
import tv.twitch.android.shared.portal.PortalWebViewEvent
import tv.twitch.android.shared.portal.RxMVPPortalView
import tv.twitch.android.shared.report.impl.databinding.RxMvpPortalViewReportBinding
import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportPresenter.Event
import tv.twitch.android.shared.report.impl.webview.RxMVPPortalWebViewReportPresenter.State
import tv.twitch.android.shared.ui.elements.toolbar.IToolbarHelper
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper
import tv.twitch.android.util.ToastUtil

/**
 * The private primary constructor takes a ready binding; callers go through the secondary
 * constructor, which inflates it.
 */
class RxMVPPortalWebViewReportViewDelegate private constructor(
    private val fragment: Fragment,
    binding: RxMvpPortalViewReportBinding,
    private val availabilityTracker: AvailabilityTracker,
    private val toastUtil: ToastUtil
) : RxViewDelegate<State, Event.View>(fragment.requireContext(), binding.root) {
    private val toolbarHelper: IToolbarHelper = ToolbarHelper(binding.toolbar)
    private val toggleDarkModeImageView = binding.toggleDarkModeImageView
    private val portalView = binding.portalView

    init {
        // Clicking toggles the app theme through ThemeManager using this delegate's context.
        binding.toggleDarkModeImageView.setOnClickListener {
            ThemeManager.toggleTheme(context)
        }

        // Only OnPageStarted is forwarded, so the presenter can log a loading event. Loaded,
        // interactive and failure callbacks produce nothing here.
        portalView.portalWebViewEventListener = RxMVPPortalView.PortalWebViewEventListener { portalWebViewEvent ->
            when (portalWebViewEvent) {
                is PortalWebViewEvent.OnPageStarted -> {
                    pushEvent(Event.View.PageBeganLoading)
                }
                is PortalWebViewEvent.OnPageLoaded -> {
                }
                is PortalWebViewEvent.OnTwilightInteractive -> {
                }
                is PortalWebViewEvent.Failure -> {
                }
            }
        }
        // The toolbar back arrow pushes Dismiss, which the presenter handles exactly like a
        // hardware back press.
        toolbarHelper.setBackNavigationListener { pushEvent(Event.View.Dismiss) }
    }

    override fun render(state: State) {
        when (state) {
            is State.Init -> {
                // The title comes from the report_username string formatted with the reported
                // user's display name.
                toolbarHelper.setToolbarTitle(context.getString(R.string.report_username, state.displayName))

                // Every Init render starts a new load. Availability is tracked under the
                // ReportWizard component, and the initial page state is built from a freshly
                // serialized, empty JSONObject.
                portalView.loadTachyonRawUrl(
                    fragment = fragment,
                    url = state.url,
                    availabilityTracker = availabilityTracker,
                    availabilityComponent = AvailabilityComponent.ReportWizard,
                    initialPageState = InitialPageState.createInitialPageState(JSONObject().toString())
                )
            }
            is State.Error -> {
                // Error only shows a toast here; closing the screen is left to the host reacting
                // to the presenter's Error event.
                toastUtil.showToast(R.string.network_error, Toast.LENGTH_LONG)
            }
        }
    }

    /**
     * This constructor inflates with attachToParent false, so the container only supplies layout
     * parameters and the root is handed to the base class.
     */
    constructor(
        fragment: Fragment,
        viewGroup: ViewGroup?,
        availabilityTracker: AvailabilityTracker,
        toastUtil: ToastUtil,
    ) : this(
        fragment,
        RxMvpPortalViewReportBinding.inflate(
            LayoutInflater.from(fragment.requireContext()),
            viewGroup,
            false
        ),
        availabilityTracker,
        toastUtil
    )
}
