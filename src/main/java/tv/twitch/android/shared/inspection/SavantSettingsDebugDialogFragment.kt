/*
 * Shows a full-screen debug dialog listing Savant settings, with a search field and a refresh
 * button that send events to a view model. The fragment pushes events to the view model and
 * collects its state flow while the view exists, rebuilding the adapter items from each emitted
 * list. The binding is set in onCreateView and cleared in onDestroyView, so it may only be read
 * between those two calls. The reset event that the refresh button sends is also pushed once
 * whenever the view is created.
 */
package tv.twitch.android.shared.inspection

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.fragments.FragmentBindingDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.inspection.databinding.SavantSettingsDebugDialogBinding

class SavantSettingsDebugDialogFragment : Hilt_SavantSettingsDebugDialogFragment() {
    private var _binding: SavantSettingsDebugDialogBinding? = null

    // View only accessed between onCreateView and onDestroyView
    private val binding: SavantSettingsDebugDialogBinding by FragmentBindingDelegate(::_binding)

    private val viewModel: SavantSettingsDebugDialogViewModel by viewModels()

    /**
     * Once the dialog is shown, this resizes it to match the parent in both directions. It does
     * nothing when the fragment is no longer attached to an activity.
     */
    private val onShowListener = DialogInterface.OnShowListener {
        activity ?: return@OnShowListener
        resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
    }

    /**
     * The adapter is created with the fragment rather than the view, so it outlives view
     * recreation; onViewCreated attaches it to each new list.
     */
    private val adapter = TwitchAdapter()

    /**
     * Wraps each model in a recycler item built with the fragment's context and replaces all
     * adapter items. requireContext throws if the fragment is detached, and an empty input list
     * empties the display.
     */
    fun setSavantSettings(savantSettings: List<SavantSettingsRecyclerItem.SavantSettingModel>) {
        val recyclerItems = mutableListOf<SavantSettingsRecyclerItem>()
        for (model in savantSettings) {
            recyclerItems.add(SavantSettingsRecyclerItem(requireContext(), model))
        }

        adapter.setAdapterItems(recyclerItems)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener is attached before the dialog can appear, so the resize runs on the
        // first show.
        val dialog = Dialog(requireContext(), theme)
        dialog.setOnShowListener(onShowListener)
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpDialog

        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = SavantSettingsDebugDialogBinding.inflate(inflater, container, false)
        _binding = inflatedBinding
        return inflatedBinding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment stops holding the old view's binding once it is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val savantSettingsList = binding.savantSettingsList
        val refreshOverridesButton = binding.refreshSavantSettings
        val clearOverridesButton = binding.clearOverrides
        val searchEditText = binding.savantSettingsSearch

        savantSettingsList.layoutManager = LinearLayoutManager(context)
        savantSettingsList.adapter = adapter

        refreshOverridesButton.setOnClickListener {
            viewModel.pushEvent(SavantSettingsDebugDialogViewModel.ViewEvent.RequestReset)
        }

        clearOverridesButton.setOnClickListener {

        }

        // A search term is sent only for the Done action with non-empty text, so clearing the
        // field sends nothing. Returning false leaves the editor's default action handling in
        // place.
        searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = v.text
                if (text?.isNotEmpty() == true) {
                    viewModel.pushEvent(SavantSettingsDebugDialogViewModel.ViewEvent.SearchTermUpdate(text.toString()))
                }
            }
            return@setOnEditorActionListener false
        }

        // Tied to the view lifecycle, so collection stops with the view, and a new view starts a
        // new collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { state ->
                setSavantSettings(state.savantSettingsList)
            }
        }

        // Pushed after the collector is launched, so the state it produces reaches the list.
        viewModel.pushEvent(SavantSettingsDebugDialogViewModel.ViewEvent.RequestReset)
    }

    companion object {
        fun show(fragmentRouter: IFragmentRouter, activity: FragmentActivity) {
            // A fresh instance is shown each time, with the class name as its tag.
            fragmentRouter.removeAndShowFragment(activity, SavantSettingsDebugDialogFragment(), "SavantSettingsDebugDialogFragment")
        }
    }
}
