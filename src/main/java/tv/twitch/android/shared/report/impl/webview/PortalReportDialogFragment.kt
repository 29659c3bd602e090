/*
 * Hosts a web portal report wizard as a child fragment inside a full-screen dialog, with
 * PortalReportViewModel deciding what is shown. Each Init state builds a new PortalFragment seeded
 * with the view model's capacitor state, and the Dismissed state removes it. The view model's
 * actions close the dialog or show a network-error toast. Back presses and the toolbar's
 * navigation button never close the dialog directly: they send OnDismiss with the portal's last
 * load URL. Portal events, pauses and dismiss requests are all pushed to the view model as events.
 */
package tv.twitch.android.shared.report.impl.webview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject
import tv.twitch.android.core.fragments.FragmentBindingDelegate
import tv.twitch.android.core.fragments.findTypedChildFragment
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.portal.InitialPageState
import tv.twitch.android.shared.portal.PortalFragment
import tv.twitch.android.shared.portal.PortalFragmentEventViewModel
import tv.twitch.android.shared.portal.PortalProgressType
import tv.twitch.android.shared.portal.newPortalFragment
import tv.twitch.android.shared.report.impl.R
import tv.twitch.android.shared.report.impl.databinding.PortalReportBinding
import tv.twitch.android.shared.report.pub.UserReportModel
import tv.twitch.android.shared.ui.elements.toolbar.ToolbarHelper
import tv.twitch.android.util.ToastUtil

class PortalReportDialogFragment : Hilt_PortalReportDialogFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding only holds a view between those
     * two calls.
     */
    private var _binding: PortalReportBinding? = null
    private val binding by FragmentBindingDelegate(this::_binding)

    @Inject lateinit var userReportModel: UserReportModel
    @Inject lateinit var toastUtil: ToastUtil

    /**
     * The view model is built through a Hilt assisted factory that receives the injected
     * userReportModel, so injection must finish before viewModel is first read.
     */
    internal val viewModel by viewModels<PortalReportViewModel>(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PortalReportViewModelAssistedFactory> { factory ->
                factory.createPortalReportViewModel(userReportModel)
            }
        }
    )

    /**
     * Scoped to this fragment; every action it emits is relayed into viewModel by the third
     * collector in onViewCreated.
     */
    private val portalFragmentEventViewModel by viewModels<PortalFragmentEventViewModel>()

    /**
     * The always-enabled back callback takes over the back press, so closing the dialog waits for
     * the view model's Dismiss action.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AppCompatDialog(requireContext(), theme).apply {
        this.setOnShowListener(onShowListener)
        this.window?.attributes?.windowAnimations = tv.twitch.android.core.resources.R.style.SlideUpDialog
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The portal child is looked up by tag and may be null before the first Init or
                // after Dismissed, in which case OnDismiss carries a null URL.
                val portalFragment = this@PortalReportDialogFragment.findTypedChildFragment(PortalFragment::class.java, TAG_REPORT_PORTAL)
                viewModel.pushEvent(PortalReportViewModel.ViewEvent.OnDismiss(portalFragment?.portalLoadAttemptUrl))
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PortalReportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is dropped before super so that no view is held after the view is destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Marks the report inactive each time the dialog loses the foreground, before the fragment
        // itself pauses.
        viewModel.pushEvent(PortalReportViewModel.ViewEvent.OnInactive)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ToolbarHelper(binding.toolbar).setNavigationOnClickListener {
            val portalFragment = this@PortalReportDialogFragment.findTypedChildFragment(PortalFragment::class.java, TAG_REPORT_PORTAL)
            viewModel.pushEvent(PortalReportViewModel.ViewEvent.OnDismiss(portalFragment?.portalLoadAttemptUrl))
        }

        // Launched in the view lifecycle scope, so collection ends at onDestroyView and starts
        // again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                if (state is PortalReportViewModel.State.Init) {
                    val fragment = this@PortalReportDialogFragment.findTypedChildFragment(PortalFragment::class.java, TAG_REPORT_PORTAL)
                    val newFragment = newPortalFragment(
                        screenName = "report_wizard",
                        availabilityComponent = AvailabilityComponent.ReportWizard,
                        progressType = PortalProgressType.CENTER,
                        relativePath = "report",
                        initialPageState = InitialPageState.createInitialPageState(
                            state.reportCapacitorState.let { capacitorState ->
                                when (capacitorState as Any?) {
                                    is JsonElement -> capacitorState.toString()
                                    is JSONObject -> capacitorState.toString()
                                    else -> Json.encodeToString(capacitorState)
                                }
                            }
                        )
                    )
                    // Any existing portal is removed before the replace, so each Init emission
                    // loads a fresh portal under the same tag.
                    childFragmentManager.beginTransaction().apply {
                        fragment?.let { remove(it) }
                        replace(R.id.report_portal_container, newFragment, TAG_REPORT_PORTAL).commit()
                    }
                } else if (state == PortalReportViewModel.State.Dismissed) {
                    // Dismissed only tears down the portal. The dialog itself closes when the
                    // separate ViewAction.Dismiss arrives.
                    val fragment = this@PortalReportDialogFragment.findTypedChildFragment(PortalFragment::class.java, TAG_REPORT_PORTAL)
                    fragment?.let {
                        childFragmentManager.beginTransaction().apply {
                            remove(it)
                        }.commit()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewActions.collect { action ->
                if (action == PortalReportViewModel.ViewAction.Dismiss) {
                    dismiss()
                } else if (action == PortalReportViewModel.ViewAction.ShowFailure) {
                    // ShowFailure keeps the dialog open and shows a long network-error toast.
                    toastUtil.showToast(tv.twitch.android.core.strings.R.string.network_error, Toast.LENGTH_LONG)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each portal event is wrapped unchanged in ReceivedPortalFragmentEvent.
            portalFragmentEventViewModel.viewActions.collect { event ->
                viewModel.pushEvent(PortalReportViewModel.ViewEvent.ReceivedPortalFragmentEvent(event))
            }
        }
    }

    companion object {
        /**
         * The single tag used to add the portal and to find it on back press, navigation click,
         * Init and Dismissed.
         */
        private const val TAG_REPORT_PORTAL = "ReportPortal"
    }

    /**
     * Resizes the dialog to fill the screen once it is shown, and skips this when the fragment has
     * no activity.
     */
    private val onShowListener = DialogInterface.OnShowListener {
        activity?.let {
            resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
    }
}
