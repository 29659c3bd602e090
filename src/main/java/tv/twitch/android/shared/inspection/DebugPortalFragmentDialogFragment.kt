/*
 * A debug dialog that hosts one portal child fragment and lets a developer load it from a URL or
 * generated path, set its page-state JSON, refresh, toggle theme and open the portal's load URL in
 * a separate web view. Button clicks become ViewEvents pushed to
 * DebugPortalFragmentDialogViewModel, whose stateFlow is mirrored back into the inputs and whose
 * viewActions drive portal replacement, page-state updates, toasts and dismissal. Two more view
 * models feed in events: a redirect signal that swaps to the web view, and portal events whose
 * bridge calls may close the dialog or open a link. All four collectors run on the view lifecycle
 * scope, so they are cancelled when the view is destroyed.
 */
package tv.twitch.android.shared.inspection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.app.core.GooglePlayServicesHelper
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.app.core.WebViewUtil
import tv.twitch.android.core.fragments.FragmentBindingDelegate
import tv.twitch.android.core.fragments.findTypedChildFragment
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.inspection.databinding.DebugPortalFragmentDialogBinding
import tv.twitch.android.shared.navigation.IntentHandler
import tv.twitch.android.shared.portal.InitialPageState
import tv.twitch.android.shared.portal.PortalFragment
import tv.twitch.android.shared.portal.PortalFragmentEvent
import tv.twitch.android.shared.portal.PortalFragmentEventViewModel
import tv.twitch.android.shared.portal.PortalProgressType
import tv.twitch.android.shared.portal.RedirectedToAmazonFederateViewModel
import tv.twitch.android.shared.portal.TwilightBridgeCall
import tv.twitch.android.shared.portal.newPortalFragment
import tv.twitch.android.shared.portal.newPortalFragmentWithRawUrl
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.LoggerUtil
import tv.twitch.android.util.ToastUtil

@AndroidEntryPoint
class DebugPortalFragmentDialogFragment : Hilt_DebugPortalFragmentDialogFragment() {

    /**
     * Used only when a portal bridge OpenLink call arrives.
     */
    @Inject
    lateinit var intentHandler: IntentHandler

    /**
     * Applies default settings to the amazonFederateWebView once per view creation.
     */
    @Inject
    lateinit var webViewUtil: WebViewUtil

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding is usable only while the view
     * exists.
     */
    private var _binding: DebugPortalFragmentDialogBinding? = null
    private val binding by FragmentBindingDelegate(this::_binding)

    /**
     * Obtained with viewModels(), so these are scoped to this fragment and survive configuration
     * changes while it lives.
     */
    private val viewModel by viewModels<DebugPortalFragmentDialogViewModel>()
    private val portalFragmentEventViewModel by viewModels<PortalFragmentEventViewModel>()
    private val redirectedToAmazonFederateViewModel by viewModels<RedirectedToAmazonFederateViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme).also {
            // The listener is a property initialised at construction, so it exists even though it
            // is declared further down the class.
            it.setOnShowListener(onShowListener)

            // If the dialog has no window yet, the animation style is simply not set.
            it.window?.attributes?.windowAnimations = CoreR.style.SlideUpDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        return DebugPortalFragmentDialogBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = binding.closeButton
        val refreshButton = binding.refreshButton
        val toggleDarkModeButton = binding.toggleDarkModeButton
        val toggleFilterButton = binding.toggleFilterButton
        val filterContainer = binding.filterContainer
        val portalCount = binding.portalCount
        val webViewDebuggingEnabled = binding.webViewDebuggingEnabled
        val amazonFederateButton = binding.amazonFederateButton
        val amazonFederateContainer = binding.amazonFederateContainer
        val amazonFederateDoneButton = binding.amazonFederateDoneButton
        val amazonFederateWebView = binding.amazonFederateWebView
        val urlInput = binding.urlInput
        val setUrlButton = binding.setUrlButton
        val pageStateJsonInput = binding.pageStateJsonInput
        val setPageStateJsonButton = binding.setPageStateJsonButton
        val portalFragmentContainer = binding.portalFragmentContainer

        // Setting a plain WebViewClient makes the web view load navigations itself instead of
        // handing them to another app.
        amazonFederateWebView.webViewClient = object : WebViewClient() {}
        webViewUtil.setDefaultSettings(amazonFederateWebView)

        closeButton.setOnClickListener {
            viewModel.pushEvent(DebugPortalFragmentDialogViewModel.ViewEvent.OnDismiss)
        }

        refreshButton.setOnClickListener {
            viewModel.pushEvent(DebugPortalFragmentDialogViewModel.ViewEvent.RequestRefresh)
        }

        toggleDarkModeButton.setOnClickListener {
            ThemeManager.toggleTheme(requireContext())
        }

        toggleFilterButton.setOnClickListener {
            // Only VISIBLE counts as shown, so an INVISIBLE container also becomes VISIBLE on the
            // next click.
            filterContainer.visibility =
                if (filterContainer.visibility == VISIBLE) GONE else VISIBLE
        }

        amazonFederateButton.setOnClickListener {
            showAmazonFederateWebView(
                amazonFederateContainer,
                amazonFederateWebView,
                portalFragmentContainer
            )
        }

        amazonFederateDoneButton.setOnClickListener {
            // Only swaps visibility back; whatever page the web view loaded stays loaded.
            amazonFederateContainer.visibility = GONE
            portalFragmentContainer.visibility = VISIBLE
        }

        setUrlButton.setOnClickListener {
            viewModel.pushEvent(
                DebugPortalFragmentDialogViewModel.ViewEvent.SetUrl(
                    urlInput.inputText.toString()
                )
            )
        }

        setPageStateJsonButton.setOnClickListener {
            viewModel.pushEvent(
                DebugPortalFragmentDialogViewModel.ViewEvent.SetPageStateJson(
                    pageStateJsonInput.inputText.toString().takeIf(String::isNotBlank)
                )
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                portalCount.text = state.portalCount.toString()
                webViewDebuggingEnabled.text = state.webViewDebuggingEnabled.toString()

                // Writes only when the text differs, so an input that already matches the state
                // (for example the user typed "abc" and state.url is "abc") is not rewritten while
                // being edited.
                if (urlInput.inputText.toString() != state.url) {
                    urlInput.inputText = state.url
                }

                if (pageStateJsonInput.inputText.toString() != state.pageStateJson) {
                    pageStateJsonInput.inputText = state.pageStateJson
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewActions.collect { viewAction ->
                when (viewAction) {
                    is DebugPortalFragmentDialogViewModel.ViewAction.LoadUrl -> {
                        // Any portal already added under PORTAL_TAG is removed and the new one
                        // added in the same transaction, so at most one portal is left in the
                        // container.
                        val fragment: Fragment? =
                            childFragmentManager.findFragmentByTag(PORTAL_TAG)

                        val transaction = childFragmentManager.beginTransaction()
                        // Reordering lets the fragment manager handle the remove and the add as
                        // one operation.
                        transaction.setReorderingAllowed(true)

                        fragment?.let {
                            transaction.remove(it)
                        }

                        // Page-state text is parsed and re-serialised, so input such as ' {"a": 1}
                        // ' is passed on as {"a":1}, and null becomes "{}".
                        val fragmentToAdd: PortalFragment = when (val debugPortalUrl = viewAction.debugPortalUrl) {
                            is DebugPortalUrl.GeneratedUrl -> {
                                newPortalFragment(
                                    screenName = HOST,
                                    availabilityComponent = AvailabilityComponent.DebugPortals,
                                    progressType = PortalProgressType.CENTER,
                                    relativePath = debugPortalUrl.relativePath,
                                    parameters = debugPortalUrl.parameters,
                                    initialPageState = InitialPageState.createInitialPageState(JSONObject(viewAction.pageStateJson ?: "{}").toString())
                                )
                            }
                            is DebugPortalUrl.RawUrl -> {
                                newPortalFragmentWithRawUrl(
                                    screenName = HOST,
                                    availabilityComponent = AvailabilityComponent.DebugPortals,
                                    progressType = PortalProgressType.CENTER,
                                    url = debugPortalUrl.url,
                                    initialPageState = InitialPageState.createInitialPageState(JSONObject(viewAction.pageStateJson ?: "{}").toString())
                                )
                            }
                        }

                        // The tag is what findFragmentByTag and findTypedChildFragment use later
                        // to locate this portal.
                        transaction.add(
                            R.id.portal_fragment_container,
                            fragmentToAdd,
                            PORTAL_TAG
                        )
                        // commit() is asynchronous, so the new portal is not findable by tag until
                        // the transaction runs.
                        transaction.commit()
                    }

                    is DebugPortalFragmentDialogViewModel.ViewAction.UpdatePageStateJson -> {
                        // Updates the page state of the existing portal in place; if none has been
                        // added yet, the action is ignored.
                        findTypedChildFragment(PortalFragment::class.java, PORTAL_TAG)?.let {
                            it.setPageState(JSONObject(viewAction.pageStateJson ?: "{}"))
                        }
                    }

                    is DebugPortalFragmentDialogViewModel.ViewAction.ShowErrorToast -> {
                        ToastUtil.create(requireContext()).showDebugToast(viewAction.text, Toast.LENGTH_LONG)
                    }

                    // Dismiss is matched as a single object, not with an is-check.
                    DebugPortalFragmentDialogViewModel.ViewAction.Dismiss -> {
                        dismiss()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The emitted value is ignored; every emission simply switches to the web view.
            redirectedToAmazonFederateViewModel.viewActions.collect {
                showAmazonFederateWebView(
                    amazonFederateContainer,
                    amazonFederateWebView,
                    portalFragmentContainer
                )
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only web-view events (logged) and bridge calls are handled; other event types fall
            // through silently.
            portalFragmentEventViewModel.viewActions.collect { event ->
                if (event is PortalFragmentEvent.ReceivedPortalWebViewEvent) {
                    LoggerUtil.d(LogTag.DEBUG_PORTAL_FRAGMENT, event.toString())
                } else if (event is PortalFragmentEvent.ReceivedTwilightBridgeCall) {
                    when (val twilightBridgeCall = event.twilightBridgeCall) {
                        is TwilightBridgeCall.Close -> {
                            dismiss()
                        }

                        is TwilightBridgeCall.OpenLink -> {
                            // The link is handed to the intent handler first, then the dialog
                            // closes.
                            intentHandler.handleIntent(twilightBridgeCall.intent, isDirectDeepLink = false)
                            dismiss()
                        }

                        is TwilightBridgeCall.DispatchEvent -> {
                            // Bridge events are only logged, so they have no effect on the dialog.
                            LoggerUtil.d(
                                LogTag.DEBUG_PORTAL_FRAGMENT,
                                "Received event: " + twilightBridgeCall.eventName + ", data: " + twilightBridgeCall.data
                            )
                        }

                        else -> { /* no-op */ }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no code touches views from the destroyed hierarchy through
        // binding.
        _binding = null
        super.onDestroyView()
    }

    private fun showAmazonFederateWebView(
        amazonFederateContainer: ViewGroup,
        amazonFederateWebView: WebView,
        portalFragmentContainerView: FragmentContainerView
    ) {
        // The Play Services check only warns with a toast; the web view is shown either way.
        val playServicesHelper = GooglePlayServicesHelper(ApplicationContext.getInstance())
        if (!playServicesHelper.arePlayServicesAvailable()) {
            ToastUtil.create(requireContext())
                .showLongToast(R.string.debug_portals_fragment_amazon_federate_needs_google_play_services)
        }

        // The web view container is shown before the portal lookup, so it appears even when there
        // is no portal to load from.
        amazonFederateContainer.visibility = VISIBLE

        // With no portal under PORTAL_TAG, no URL is loaded and the portal container stays visible
        // alongside the web view container.
        findTypedChildFragment(
            PortalFragment::class.java,
            PORTAL_TAG
        )?.let { portalFragment ->
            amazonFederateWebView.loadUrl(portalFragment.portalLoadAttemptUrl)

            portalFragmentContainerView.visibility = GONE
        }
    }

    /**
     * Resizes only when the fragment is still attached to an activity when the dialog is shown.
     */
    private val onShowListener = DialogInterface.OnShowListener {
        if (activity != null) {
            resizeDialog(-1, -1, 0)
        }
    }

    companion object {
        /**
         * Shared by the add transaction and all child lookups, so changing it in one place changes
         * them all.
         */
        private const val PORTAL_TAG = "DebugPortalFragmentDialogFragmentPortalFragment"
        private const val HOST = "debug_portal_fragment"

        fun show(
            fragmentRouter: IFragmentRouter,
            activity: FragmentActivity
        ) {
            // Each call builds a fresh dialog fragment; the fixed tag string is passed to the
            // router along with it.
            fragmentRouter.removeAndShowFragment(
                activity,
                DebugPortalFragmentDialogFragment(),
                "DebugPortalFragmentDialogFragment"
            )
        }
    }
}
