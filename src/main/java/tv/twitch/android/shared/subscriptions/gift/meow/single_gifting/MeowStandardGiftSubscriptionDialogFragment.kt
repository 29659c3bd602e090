/*
 * Hosts the standard gift-subscription flow in a bottom sheet whose screen is driven by an
 * injected presenter. On attach, the presenter is registered for lifecycle events and given the
 * fragment's dismiss so it can close the sheet. The dialog then gets an entry animation picked
 * from device orientation and the saved chat side. The view is built afterwards by a view delegate
 * that is attached to the presenter before being returned.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.single_gifting

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.resources.R
import tv.twitch.android.models.chat.OneChatHorizontalPosition
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences

class MeowStandardGiftSubscriptionDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject
    lateinit var experience: Experience

    @Inject
    lateinit var presenter: MeowStandardGiftSubscriptionPresenter

    @Inject
    lateinit var theatrePrefs: TheatreLayoutPreferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        // The presenter calls this function reference to close the sheet.
        presenter.dismissListener = ::dismiss
    }

    override fun onCancel(dialog: DialogInterface) {
        // Tapping outside the sheet, which is enabled in onCreateDialog, also counts as a cancel
        // and ends up here.
        super.onCancel(dialog)
        // Stop session tracking once the sheet is canceled.
        presenter.stopSessionTracking()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val position = theatrePrefs.getOneChatPosition().horizontalPosition
        // In landscape the style follows which side chat sits on. Because `when` is used as an
        // expression, adding a new position value requires a new branch here.
        val windowAnimationsResId = if (experience.isLandscapeMode(dialog.context)) {
            when (position) {
                OneChatHorizontalPosition.Left -> R.style.SlideRightDialogNoExit
                OneChatHorizontalPosition.Right -> R.style.SlideLeftDialogNoExit
            }
        } else {
            R.style.SlideUpDialogNoExit
        }
        // If the dialog has no window yet, no animation is set.
        dialog.window?.setWindowAnimations(windowAnimationsResId)
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no context, such as when the fragment is detached, no view is created.
        val context = context ?: return null

        val viewDelegate = MeowStandardGiftSubscriptionViewDelegate.create(
            context,
            experience,
            theatrePrefs
        )
        presenter.attach(viewDelegate)
        // A color value of 0 is fully transparent, so nothing is painted behind the content.
        return viewDelegate.contentView.apply { background = ColorDrawable(0) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Prevent user from dragging the sheet
        setDraggableBehavior(false)
        // The sheet's parent container is made transparent as well, so no default sheet background
        // shows.
        setParentBackgroundTransparent(view)
    }

    companion object
}
