/*
 * Bottom sheet that shows the price-increase notice. In onAttach the injected presenter is tied to
 * the fragment's lifecycle and given dismiss as its close action. In onCreateView it is attached
 * to a new view delegate, and in onViewCreated it receives the two arrays read from the arguments.
 * create stores those arrays under the same keys that onViewCreated reads. Outside touches, back
 * presses and dragging do not close the sheet, so it closes only through dismiss, the action
 * handed to the presenter.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.shared.commerce.notices.network.model.PriceChangeNoticeSubHeader
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeParcelableSubs

class PriceIncreaseNoticeBottomSheetFragment : DaggerBottomSheetDialogFragment() {

    @Inject lateinit var presenter: PriceIncreaseNoticePresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        // The presenter closes the sheet by calling the fragment's own dismiss.
        presenter.setDismissListener(::dismiss)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping the dimmed area outside the sheet does not cancel it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (dialog as? BottomSheetDialog)?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                // An enabled callback that does nothing consumes each back press, so back never
                // closes the sheet while this fragment is active.
                override fun handleOnBackPressed() {
                    // Ignore
                }
            })

        val viewDelegate = PriceIncreaseNoticeViewDelegate(inflater.context)
        // The presenter must be attached before the content view is returned and before show is
        // called in onViewCreated.
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dragging is turned off, so the sheet cannot be swiped away.
        setDraggableBehavior(false)
        setParentBackgroundTransparent(view)

        // A missing array becomes empty instead of null, so show still runs with nothing to list;
        // a wrong element type makes the conversion yield null and skips it.
        val priceIncreaseNoticeSubs =
            requireArguments().getParcelableArray("priceIncreaseSubs")
                .orEmpty().let { all ->
                    all.filterIsInstance<PriceIncreaseNoticeParcelableSubs>()
                        .takeIf { it.size == all.size }?.toTypedArray()
                }

        // For example, if the arguments hold 3 elements but only 2 are headers, the sizes 2 and 3
        // differ and the result is null.
        val priceIncreaseUpdates =
            requireArguments().getParcelableArray("priceIncreasePriceUpdates")
                .orEmpty().let { all ->
                    all.filterIsInstance<PriceChangeNoticeSubHeader>()
                        .takeIf { it.size == all.size }?.toTypedArray()
                }

        // show is called only when both arrays converted; if either held a wrong element type, the
        // presenter is never shown.
        if (priceIncreaseNoticeSubs != null && priceIncreaseUpdates != null) {
            presenter.show(priceIncreaseNoticeSubs, priceIncreaseUpdates)
        }
    }

    companion object {
        fun create(
            benefits: Array<PriceIncreaseNoticeParcelableSubs>,
            priceChangesSubHeader: Array<PriceChangeNoticeSubHeader>
        ) = PriceIncreaseNoticeBottomSheetFragment().apply {
            // These keys must match the ones read in onViewCreated, or the arrays come back
            // missing and show runs with empty lists.
            arguments = Bundle().apply {
                putParcelableArray("priceIncreaseSubs", benefits)
                putParcelableArray("priceIncreasePriceUpdates", priceChangesSubHeader)
            }
        }
    }
}
