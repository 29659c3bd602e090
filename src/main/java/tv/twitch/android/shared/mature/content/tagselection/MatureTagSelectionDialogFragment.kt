/*
 * Shows the mature tag selection screen as a full-screen, slide-up dialog. Dagger injects the
 * presenter. onAttach subscribes to the presenter's save events, which go to onSave, and to its
 * state, which dismisses the dialog once it is no longer open. onDestroy disposes both
 * subscriptions. onCreateView inflates the layout and attaches a new view delegate to the
 * presenter.
 */
package tv.twitch.android.shared.mature.content.tagselection

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.shared.mature.content.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class MatureTagSelectionDialogFragment : TwitchDaggerDialogFragment(), DialogInterface.OnShowListener {
    companion object

    @Inject lateinit var annotationSpanHelper: AnnotationSpanHelper

    @Inject lateinit var presenter: MatureTagSelectionPresenter

    /**
     * The host sets this; save events that arrive while it is null are dropped.
     */
    var onSave: ((List<ContentLabel>) -> Unit)? = null

    private var saveDisposable: Disposable? = null
    private var closeDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        saveDisposable = presenter.observeSaveEvent().subscribe {
            onSave?.invoke(it.tags)
        }

        // Any state with isOpen false closes the dialog, so the presenter can end it without a
        // reference to the fragment.
        closeDisposable = presenter.stateObserver().subscribe { state ->
            if (!state.isOpen) {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The fragment listens for show so that onShow can resize the window once it is visible.
        dialog.setOnShowListener(this)
        dialog.window?.attributes?.windowAnimations = CoreR.style.SlideUpDialog

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_mature_tag_selection, container, false)
        val context = inflater.context
        presenter.attach(
            MatureTagSelectionViewDelegate(
                context,
                view,
                annotationSpanHelper
            )
        )

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        closeDisposable?.dispose()
        saveDisposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause means the dialog never outlives a trip to the background.
        dismiss()
    }

    override fun onShow(dialogInterface: DialogInterface) {
        // Stretches the dialog window to fill the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
