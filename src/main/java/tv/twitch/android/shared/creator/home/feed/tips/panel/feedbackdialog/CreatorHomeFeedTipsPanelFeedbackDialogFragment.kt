/*
 * Hosts the "was this useful" feedback dialog as a Dagger-injected dialog fragment. The injected
 * presenter is registered for lifecycle events on attach. It is then bound to a newly built view
 * delegate in onCreateView, whose content view becomes the dialog body. The fragment also serves
 * as the DialogDismissDelegate the presenter uses to close the dialog, and as the dialog's show
 * listener so it can resize once the window is visible. Any pause dismisses the dialog, so it does
 * not stay open after the user leaves the screen.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.feedbackdialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.TwitchDaggerDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.creator.home.feed.tips.panel.databinding.CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding

class CreatorHomeFeedTipsPanelFeedbackDialogFragment :
    TwitchDaggerDialogFragment(),
    DialogDismissDelegate,
    DialogInterface.OnShowListener {
    companion object {
        private const val ARG_CARD_ID = "arg_card_id"
        /**
         * Stores the card id under ARG_CARD_ID. A null id is stored as null and later reaches the
         * tracker as a null tip name.
         */
        fun create(cardId: String?): CreatorHomeFeedTipsPanelFeedbackDialogFragment = Bundle().apply {
            putString(ARG_CARD_ID, cardId)
        }.run {
            CreatorHomeFeedTipsPanelFeedbackDialogFragment().apply {
                arguments = this@run
            }
        }

        val dialogShower: IFragmentRouter.DialogFragmentShower<CreatorHomeFeedTipsPanelFeedbackDialogFragment> =
            object : IFragmentRouter.DialogFragmentShower<CreatorHomeFeedTipsPanelFeedbackDialogFragment> {
                override fun showDialogFragment(
                    dialogFragment: CreatorHomeFeedTipsPanelFeedbackDialogFragment,
                    transaction: FragmentTransaction,
                    fragmentTag: String,
                ) {
                    // Passes the ChatDialog and DialogFragmentStyle styles to the fragment's show
                    // overload, together with the caller's transaction and tag.
                    dialogFragment.show(
                        transaction,
                        fragmentTag,
                        R.style.ChatDialog,
                        R.style.DialogFragmentStyle,
                    )
                }
            }
    }

    @Inject
    internal lateinit var presenter: CreatorHomeFeedTipsPanelFeedbackDialogPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(this)
        dialog.window?.attributes?.windowAnimations = R.style.FadeInFadeOutDialog
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = CreatorHomeFeedTipsPanelFeedbackDialogLayoutBinding.inflate(
            inflater,
            container,
            false,
        )
        val viewDelegate = CreatorHomeFeedTipsPanelFeedbackDialogViewDelegate(inflater, binding)
        // Each new view gets a new view delegate attached, and the presenter pushes its option
        // states again on every attach.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onPause() {
        super.onPause()
        dismiss()
    }

    override fun onShow(dialog: DialogInterface?) {
        activity ?: return
        // Skips resizing when the fragment is no longer attached to an activity; otherwise it
        // stretches the dialog to fill both width and height.
        resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0)
    }
}
