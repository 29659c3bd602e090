/*
 * Hosts the ignore-reason prompt as a dialog. The companion builds an instance carrying the
 * target's names, id and UI context in its arguments, then shows it through the router under a
 * fixed tag. The injected presenter is registered for lifecycle events on attach and receives the
 * view delegate as soon as the layout is inflated. When the dialog is shown, its window is resized
 * to a dimension-resource width and wrap-content height, and the fragment dismisses itself
 * whenever it pauses.
 */
package tv.twitch.android.shared.chat.ignorereason

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.chat.R
import tv.twitch.android.core.resources.R as ResourcesR

class IgnoreReasonDialogFragment : TwitchDaggerDialogFragment(),
    DialogInterface.OnShowListener,
    DialogDismissDelegate {

    @Inject
    lateinit var presenter: IgnoreReasonPresenter
    private var viewDelegate: IgnoreReasonDialogViewDelegate? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lateinit presenter must already be injected at this point, or reading it throws.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This fragment listens for show so that onShow can size the window once it exists.
        dialog.setOnShowListener(this)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.ignore_reason_dialog_fragment, container, false)
        val context = inflater.context
        val newViewDelegate = IgnoreReasonDialogViewDelegate(context, rootView)
        // The presenter gets the delegate right after inflation; the field only keeps a reference
        // to it.
        presenter.attach(newViewDelegate)
        viewDelegate = newViewDelegate
        return newViewDelegate.contentView
    }

    override fun onPause() {
        super.onPause()
        // The dialog is not kept across going to the background; it has to be shown again through
        // showIgnoreReasonDialog.
        dismiss()
    }

    override fun onShow(dialog: DialogInterface?) {
        // If detached from an activity, returns early and leaves the dialog at its default size.
        val safeContext = activity ?: return
        val modalWidth = safeContext.resources.getDimensionPixelSize(ResourcesR.dimen.ignore_reason_modal_width)
        val modalHeight = WindowManager.LayoutParams.WRAP_CONTENT
        resizeDialog(modalWidth, modalHeight, 0)
    }

    companion object {
        fun showIgnoreReasonDialog(
            fragmentRouter: IFragmentRouter,
            activity: FragmentActivity,
            displayName: String?,
            targetUsername: String?,
            targetUserId: Int,
            uiContextString: String
        ) {
            val ignoreDialogFragment = IgnoreReasonDialogFragment()
            // The keys are plain strings, so anything reading these arguments must use the same
            // ones; a null displayName or targetUsername is stored as null.
            val arguments = Bundle().apply {
                putString("display_name", displayName)
                putString("target_username", targetUsername)
                putInt("target_user_id", targetUserId)
                putString("ui_context_string", uiContextString)
            }
            ignoreDialogFragment.arguments = arguments

            fragmentRouter.removeAndShowFragment(
                activity,
                ignoreDialogFragment,
                DIALOG_TAG
            )
        }

        private const val DIALOG_TAG = "IgnoreDialogTag"
    }

    /**
     * Shows through a transaction always apply STYLE_NO_TITLE with the Theme_Twitch style.
     */
    override fun show(fragmentTransaction: FragmentTransaction, tag: String?): Int {
        return super.show(
            fragmentTransaction,
            tag,
            DialogFragment.STYLE_NO_TITLE,
            ResourcesR.style.Theme_Twitch
        )
    }
}
