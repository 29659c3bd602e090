/*
 * Shows bits info content inside a bottom sheet with a title and a close button. Callers pick the
 * content with bindViewForType, which creates the matching view delegate, moves its view into the
 * container and sets the title from its type. Margins and padding are set once at construction. On
 * configuration change only the margins are recomputed, because the side margin depends on
 * orientation. The close action is held as a replaceable callback.
 */
package tv.twitch.android.shared.bits.infopanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.fraction
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.bits.BitsInfoBottomSheetFragment
import tv.twitch.android.shared.bits.R

class BitsBottomSheetViewDelegate(context: Context, root: View, private val experience: Experience = Experience.getInstance()): BaseViewDelegate(context, root) {

    /**
     * Read when the button is clicked, so a listener set after binding still takes effect; a null
     * listener makes the click do nothing.
     */
    private var closeListener: (() -> Unit)? = null

    private val viewContainer: ViewGroup = root.findViewById(R.id.view_container)
    private val titleText : TextView = root.findViewById(R.id.bottom_sheet_title)
    private val closeButton : View = root.findViewById(R.id.close_button)

    /**
     * Layout of the container is fixed here, before any content is bound.
     */
    init {
        updateMargins()
        setPadding()
    }

    private fun bindView(viewDelegate: BaseViewDelegate) {
        val title = getTitleForBottomSheetViewDelegate(viewDelegate)
        ViewCompat.setAccessibilityPaneTitle(contentView, title)
        titleText.text = title
        // Clearing first keeps exactly one content view in the container when the sheet is
        // rebound.
        viewContainer.removeAllViews()
        viewDelegate.removeFromParentAndAddTo(viewContainer)
        closeButton.setOnClickListener { closeListener?.invoke() }
    }

    /**
     * Maps the content delegate's type to its title resource; any type not listed falls back to
     * the learn-more title.
     */
    private fun getTitleForBottomSheetViewDelegate(viewDelegate: BaseViewDelegate): String {
        return context.getString(
            when (viewDelegate) {
                is BitsCampaignInfoViewDelegate -> {
                    string.bits_campaign_title
                }
                is BitsPromoInfoViewDelegate -> {
                    string.bits_promo_title
                }
                else -> {
                    string.bits_learn_more_title
                }
            }
        )
    }

    private fun setPadding() {
        val topBottomPadding = context.resources.getDimensionPixelSize(dimen.default_margin)
        val bottomPadding = context.resources.getDimensionPixelSize(dimen.bits_learn_more_bottom_padding)
        // Only the side padding depends on device type; the top uses the default margin and the
        // bottom uses its own dimension.
        val sidePadding = if (experience.isTablet()) {
            context.resources.getDimensionPixelSize(dimen.bits_learn_more_side_padding_tablet)
        } else {
            context.resources.getDimensionPixelSize(dimen.default_margin)
        }

        viewContainer.setPadding(sidePadding, topBottomPadding, sidePadding, bottomPadding)
    }

    private fun updateMargins() {
        val isPortrait = experience.isPortraitMode(context)
        val topBottomMargin = context.resources.getDimensionPixelSize(dimen.default_margin_double)
        // In landscape the side margin scales with screen width; for example, a fraction resolving
        // to 0.2 on a 2000 px wide screen gives 400 px on each side.
        val sideMargin = if (isPortrait) {
            context.resources.getDimensionPixelSize(dimen.bits_learn_more_side_margin)
        } else {
            // Resources.getFraction multiplies a "%" value by the screen width, but a "%p" value
            // by 1.
            context.resources.getFraction(
                fraction.landscape_width_fraction,
                context.resources.displayMetrics.widthPixels,
                1
            ).toInt()
        }
        // Fresh params replace any earlier ones, so each call fully resets the margins rather than
        // adding to them.
        viewContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            setMargins(sideMargin, topBottomMargin, sideMargin, topBottomMargin)
        }
    }

    fun bindViewForType(type: BitsInfoBottomSheetFragment.Type) {
        // Each call builds a new content delegate; the when covers the campaign info case with its
        // data and the learn-more case.
        bindView(when (type) {
            is BitsInfoBottomSheetFragment.Type.CampaignInfo -> {
                BitsCampaignInfoViewDelegate.createForBottomSheet(
                    type.campaignInfo,
                    type.cheermoteUrl,
                    context
                )
            }
            BitsInfoBottomSheetFragment.Type.LearnMore -> {
                BitsLearnMoreViewDelegate.create(context)
            }
        })
    }

    override fun onConfigurationChanged() {
        // Padding is not recomputed here, so it keeps the values chosen at construction.
        updateMargins()
    }

    fun setCloseListener(listener: (() -> Unit)?) {
        closeListener = listener
    }

    companion object {
        fun create(context: Context, parent: ViewGroup? = null): BitsBottomSheetViewDelegate {
            // Inflating with attachToRoot false returns the inflated view itself, which is then
            // added to the parent when one is given.
            val rootView = LayoutInflater.from(context).inflate(R.layout.bits_bottom_sheet_view, parent, false)
            parent?.addView(rootView)
            // The shared Experience instance is used for the tablet and orientation checks.
            return BitsBottomSheetViewDelegate(context, rootView)
        }
    }
}
