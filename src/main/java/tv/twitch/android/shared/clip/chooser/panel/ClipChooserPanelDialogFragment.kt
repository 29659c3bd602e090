/*
 * Hosts the clip chooser panel in a bottom sheet. Views are inflated through an injected
 * ContextWrapper, and a ClipChooserPanelViewDelegate is attached to the injected presenter, which
 * can close the sheet through its dismiss listener. The sheet skips its collapsed state, fills the
 * full height, and in night mode takes media-style status and navigation bar colors.
 */
package tv.twitch.android.shared.clip.chooser.panel

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment

class ClipChooserPanelDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject lateinit var presenter: StoriesClipChooserPanelPresenter
    @Inject lateinit var contextWrapper: ContextWrapper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach so the presenter receives the fragment's lifecycle events from then
        // on.
        registerForLifecycleEvents(presenter)
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        // Views inflated by this fragment resolve resources and theme from the wrapper rather than
        // the host context.
        return super.onGetLayoutInflater(savedInstanceState).cloneInContext(contextWrapper)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // When hidden after being expanded, the sheet skips the collapsed state instead of
        // stopping there.
        dialog.behavior.skipCollapsed = true

        if (isNightMode()) {
            dialog.window?.let {
                configureSystemBarsForMediaContext(it)
            }
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()

        // Let the bottom sheet container fill the full height
        requireView().parent.let { parent ->
            if (parent is View) {
                // The parent is resized only when it is a View; null layout params leave the
                // height unchanged.
                val layoutParams = parent.layoutParams
                layoutParams?.height = FrameLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is discarded; the delegate's content view is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        val viewDelegate = ClipChooserPanelViewDelegate(inflater)

        presenter.attach(viewDelegate)
        presenter.addDismissListener { dismiss() }

        return viewDelegate.contentView
    }

    private fun configureSystemBarsForMediaContext(window: Window) {
        ThemeManager.setMediaStatusBarColor(window)
        ThemeManager.setMediaNavigationBarColor(window)
    }

    private fun isNightMode(): Boolean {
        val nightModeFlags =
            contextWrapper.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        // Android R and later report night mode directly; older versions compare the masked uiMode
        // bits with UI_MODE_NIGHT_YES.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            contextWrapper.resources.configuration.isNightModeActive
        } else {
            nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        }
    }

    companion object
}
