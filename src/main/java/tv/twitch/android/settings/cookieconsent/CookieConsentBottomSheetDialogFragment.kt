package tv.twitch.android.settings.cookieconsent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.settings.R

/**
 * The Fragment that hosts the CookieConsentBottomSheetDialog.
 */
class CookieConsentBottomSheetDialogFragment : DaggerBottomSheetDialogFragment() {

    /**
     * The presenter used in this fragment.
     */
    @Inject
    lateinit var presenter: CookieConsentBottomSheetDialogPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.cookie_consent_dialog_fragment_view, container, false)
        val viewDelegate = CookieConsentBottomSheetDialogViewDelegate(inflater.context, view)
        // Attach runs before the view is returned, so the presenter can render into the delegate
        // straight away.
        presenter.attach(viewDelegate)

        // add a dismiss listener so that we can close the dialog.
        presenter.addDismissListener {
            // The presenter decides when the dialog closes; because cancelling is disabled, this
            // listener is the only path here that dismisses it.
            dismiss()
        }
        return view
    }

    /**
     * Swipe and cancel are disabled, so the user must choose through the dialog's own buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // disable swipe to close from the bottom sheet dialog.
        setDraggableBehavior(false)

        // lastly, disable cancelling the dialog.
        setCancelable(false)
    }

    companion object
}
