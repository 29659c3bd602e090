/*
 * Shows the Q&A highlight overflow menu as a bottom sheet whose behaviour lives in the injected
 * presenter. The presenter is registered for lifecycle events in onCreate. onCreateView then
 * builds a fresh view delegate and attaches it, so the presenter receives row clicks from the view
 * it renders. The window animation is chosen once, when the dialog is built, from the device
 * experience.
 */
package tv.twitch.android.shared.qna.impl.highlight.overflow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.resources.R

class QnaHighlightOverflowMenuDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var presenter: QnaHighlightOverflowMenuPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration must come after super.onCreate, because the injected fields are only usable
        // once injection has run, and before onCreateView attaches the view.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set the animation for the dialog for phone and for other device type.
        dialog.window?.attributes?.windowAnimations = if (experience.isPhone()) {
            R.style.SlideUpDialog
        } else {
            R.style.OverShootAnticipateSlideUpDialog
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewDelegate = QnaHighlightMenuOverflowViewDelegate(inflater)
        // Each onCreateView call attaches a new delegate, so the presenter always observes the
        // view currently shown.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setParentBackgroundTransparent(view)
    }

    companion object {
        fun create(): QnaHighlightOverflowMenuDialogFragment = QnaHighlightOverflowMenuDialogFragment()
    }
}
