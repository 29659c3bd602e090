/*
 * Shows the postal code prompt as a bottom sheet. The injected presenter is wired up in onAttach,
 * handed the view delegate built in onCreateView, and told when the sheet closes so it can record
 * the dismissal.
 */
package tv.twitch.android.shared.billing.postalcodecapture

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment

class PostalCodeCaptureDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject
    lateinit var presenter: PostalCodeCaptureDialogPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        // The presenter closes the sheet through this callback after a successful store or a skip.
        // It is set here, after injection, so it stays null until onAttach runs.
        presenter.dismissListener = {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val postalCodeCaptureDialog = PostalCodeCaptureDialogViewDelegate
            .create(
                context = inflater.context,
                viewGroup = container,
            )
        presenter.attach(postalCodeCaptureDialog)
        return postalCodeCaptureDialog.contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        presenter.onDismiss()
    }

    companion object
}
