/*
 * Shows the creator create-options picker as a bottom sheet. The companion turns a navigation
 * destination into a fragment, and the module later reads that fragment's arguments to supply
 * named flags to the presenter. The fragment registers the presenter for lifecycle events on
 * attach, attaches it to a view delegate when the view is built, and dismisses itself when the
 * presenter signals a dismissal.
 */
package tv.twitch.android.shared.creator.create.options.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.creator.create.options.picker.databinding.CreatorCreateOptionsPickerLayoutBinding

class CreatorCreateOptionsPickerDialogFragment : DaggerBottomSheetDialogFragment() {
    @Inject
    lateinit var presenter: CreatorCreateOptionsPickerPresenter

    companion object : NavigationResolver.Dialog<NavigationDestination.CreatorOptionsPicker> {
        override fun createFragment(
            destination: NavigationDestination.CreatorOptionsPicker
        ) = CreatorCreateOptionsPickerDialogFragment().apply {
            // These keys must match the ones the options picker module reads;
            // showSwitchModesOption is stored under the shortcut key.
            arguments = bundleOf(
                "is_creator_dashboard" to destination.isCreatorDashboard,
                "show_stream_manager_shortcut" to destination.showStreamManagerShortcut,
                "show_switch_modes_shortcut" to destination.showSwitchModesOption
            ).apply {
                // Outside the dashboard the tracking location becomes create_tab; otherwise the
                // module falls back to creator_mode_create.
                if (!destination.isCreatorDashboard) {
                    putString("screenName", "create_tab")
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // presenter is lateinit, so it must be injected before this line or the access throws.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from super is ignored; the inflated binding's content view is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return CreatorCreateOptionsPickerLayoutBinding.inflate(
            inflater,
            container,
            false
        ).let(::CreatorCreateOptionsPickerViewDelegate).also {
            presenter.attach(it)
            presenter.addDismissListener { dismiss() }
        }.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setParentBackgroundTransparent(view)
    }
}
