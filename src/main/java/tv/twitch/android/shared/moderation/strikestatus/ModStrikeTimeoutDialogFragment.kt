/*
 * Shows the strike timeout view as a bottom sheet that slides up. create packs the channel and
 * user IDs into ModStrikeStatusParams under the "FragmentBundle" argument key. The injected
 * presenter is registered for lifecycle events in onCreate, then attached to a new view delegate
 * in onCreateView, whose content view fills the sheet.
 */
package tv.twitch.android.shared.moderation.strikestatus

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.moderation.strikestatus.models.ModStrikeStatusParams

class ModStrikeTimeoutDialogFragment : DaggerBottomSheetDialogFragment(), DialogDismissDelegate {

    @Inject
    lateinit var presenter: ModStrikeTimeoutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // If the dialog has no window yet, the safe calls skip setting the animation.
        dialog.window?.attributes?.windowAnimations = R.style.SlideUpDialog
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = ModStrikeTimeoutViewDelegate(inflater.context, container)
        // Each onCreateView builds a fresh view delegate and attaches it to the same presenter.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    companion object {
        fun create(
            channelID: String,
            userID: String,
        ): ModStrikeTimeoutDialogFragment {
            return ModStrikeTimeoutDialogFragment().apply {
                arguments = bundleOf(
                    "FragmentBundle" to ModStrikeStatusParams(
                        channelID = channelID,
                        userID = userID
                    )
                )
            }
        }
    }
}
