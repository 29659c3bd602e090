/*
 * Shows a Bits information bottom sheet whose content depends on a parcelable Type, either a
 * general learn-more view or one cheermote campaign with an optional cheermote URL. The
 * one-argument constructor stores the Type in the fragment arguments under "type". The no-argument
 * constructor lets the framework re-create the fragment with its saved arguments. When the view is
 * created, the sheet is expanded and its height is capped. A BitsBottomSheetViewDelegate is then
 * built and bound to the Type, and later configuration changes re-cap the height and are passed on
 * to that delegate.
 */
package tv.twitch.android.shared.bits

import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.bits.CheermoteCampaign
import tv.twitch.android.shared.bits.infopanel.BitsBottomSheetViewDelegate

class BitsInfoBottomSheetFragment : BottomSheetDialogFragment {
    companion object {}

    sealed class Type : Parcelable {
        @Parcelize
        object LearnMore : Type()

        @Parcelize
        data class CampaignInfo(val campaignInfo: CheermoteCampaign, val cheermoteUrl: String?) : Type()
    }

    private var bitsBottomSheetViewDelegate: BitsBottomSheetViewDelegate? = null

    constructor()

    constructor(type: Type) {
        arguments = bundleOf("type" to type)
    }

    /**
     * Limits the sheet to three quarters of the screen height: on a screen 2000 pixels tall,
     * maxHeight becomes 1500, and the multiply happens before the integer divide. Without a
     * context it returns and leaves the height unchanged.
     */
    private fun adjustContainerHeight() {
        val screenHeight = context?.resources?.displayMetrics?.heightPixels ?: return
        (dialog as? BottomSheetDialog)?.behavior?.maxHeight = screenHeight * 3 / 4
    }

    /**
     * Screen height changes on rotation, so the cap is worked out again before the delegate
     * reacts.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustContainerHeight()
        bitsBottomSheetViewDelegate?.onConfigurationChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        adjustContainerHeight()
        return BitsBottomSheetViewDelegate.create(inflater.context).apply {
            // If the arguments are missing or hold no Type, the dialog is dismissed, but the
            // unbound delegate's view is still returned.
            arguments?.getParcelable<Type?>("type")?.let { bindViewForType(it) } ?: dismiss()
            setCloseListener { dismiss() }
            bitsBottomSheetViewDelegate = this
        }.contentView
    }
}
