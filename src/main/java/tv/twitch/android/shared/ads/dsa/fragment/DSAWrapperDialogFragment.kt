package tv.twitch.android.shared.ads.dsa.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.shared.ads.dsa.DSAWrapperViewDelegate
import tv.twitch.android.shared.ads.dsa.DSAWrapperViewPresenter

/**
 * Bottom sheet hosting the DSA wrapper view; its URL input comes from the arguments via the
 * fragment module.
 */
class DSAWrapperDialogFragment : DaggerBottomSheetDialogFragment() {
    companion object {
        const val TAG = "DSAWrapperDialogFragment"
    }

    /**
     * Lambda that is called when the fragment is dismissed
     */
    var dismissListener : ((isErrorState : Boolean) -> Unit)? = null

    @Inject
    lateinit var presenter: DSAWrapperViewPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach, after injection, so the presenter follows the fragment lifecycle
        // from the start.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val viewDelegate = DSAWrapperViewDelegate.create(inflater.context, inflater, container)
        presenter.attach(viewDelegate)
        // A presenter-requested dismiss calls the listener with its own error flag, and clears it
        // first so onDismiss does not call it again with false.
        presenter.addDismissListener { isErrorState ->
            val listener = dismissListener
            dismissListener = null
            dismiss()
            listener?.invoke(isErrorState)
        }
        return viewDelegate.contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any other dismissal, including a user swipe or back press, reports a non-error state.
        dismissListener?.invoke(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setParentBackgroundTransparent(view)
        // Dragging is off so a gesture inside the content cannot close the sheet.
        setDraggableBehavior(false)
    }
}
