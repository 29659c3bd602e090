/*
 * Fills the bits balance panel: the formatted balance with its icon, and progress toward the next
 * bits badge. The view references are looked up once from the root at construction. Callers bind
 * the balance and the badge info separately and can reset both with clearView. The badge section
 * is drawn as the current badge, the next badge, and an overlay whose width shows how much of the
 * gap is left.
 */
package tv.twitch.android.shared.bits.infopanel

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.text.NumberFormat
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R.plurals
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.android.shared.bits.BitsViewDelegate
import tv.twitch.android.shared.bits.R
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.api24PlusLocalizedAbbreviation

class BitsBalanceViewDelegate(
    context: Context,
    root: View,
    bitsViewConfiguration: BitsViewDelegate.BitsViewConfiguration,
    private val numberFormat: NumberFormat = NumberFormat.getInstance()
) : BaseViewDelegate(context, root) {
    private val balanceText: TextView = root.findViewById(R.id.balance)
    private val badgeText: TextView = root.findViewById(R.id.badge_text)
    private val balanceImage: NetworkImageWidget = root.findViewById(R.id.balance_img)
    private val curBadgeImage: NetworkImageWidget = root.findViewById(R.id.cur_badge)
    private val nextBadgeImage: NetworkImageWidget = root.findViewById(R.id.next_badge)
    private val nextBadgeWrapper: View = root.findViewById(R.id.next_badge_wrapper)
    /**
     * Sized at bind time to show the share of the next badge still to be earned.
     */
    private val badgeDistanceOverlay: View = root.findViewById<View>(R.id.badge_distance)

    init {
        // The background comes from the configuration, so each screen that uses this panel can
        // style it differently.
        root.setBackgroundResource(bitsViewConfiguration.bitsBalanceViewBackgroundRes)
    }

    /**
     * Hides every badge element first, so a rebind never leaves icons from an earlier model
     * showing, then reveals only the parts the model has data for.
     */
    fun bindAndShowBadgeInfo(bitsBalanceModel: BitsBalanceModel) {
        badgeText.visibility = View.GONE
        curBadgeImage.visibility = View.GONE
        nextBadgeImage.visibility = View.GONE
        badgeDistanceOverlay.visibility = View.GONE

        // A zero or negative distance leaves the whole badge section hidden; the badge wrapper's
        // own visibility is not changed here.
        if (bitsBalanceModel.distanceToNextBadge <= 0) {
            return
        }

        val distanceToNextBadge = bitsBalanceModel.distanceToNextBadge
        // The plural form is chosen from the raw count, while the text shows the abbreviated,
        // localized number.
        badgeText.setTextAndVisible(
            context.resources.getQuantityString(
                plurals.x_bits_to_badge_plural,
                distanceToNextBadge,
                distanceToNextBadge.api24PlusLocalizedAbbreviation()
            )
        )
        if (bitsBalanceModel.currentBadgeImageUrl != null) {
            curBadgeImage.visibility = View.VISIBLE
            curBadgeImage.setImageURL(bitsBalanceModel.currentBadgeImageUrl)
        }
        if (bitsBalanceModel.nextBadgeImageUrl != null) {
            nextBadgeImage.visibility = View.VISIBLE
            badgeDistanceOverlay.visibility = View.VISIBLE

            nextBadgeImage.setImageURL(bitsBalanceModel.nextBadgeImageUrl)

            // Overlay width is the wrapper width times percentDistance; a 200 px wrapper at 0.25
            // gives a 50 px overlay pinned to the right edge. Before the wrapper is laid out its
            // width is 0, so the overlay gets zero width.
            val layoutParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    (nextBadgeWrapper.width * bitsBalanceModel.percentDistance).toInt(),
                    nextBadgeWrapper.height
                )
            layoutParams.gravity = Gravity.RIGHT
            badgeDistanceOverlay.layoutParams = layoutParams
        }
    }

    /**
     * The count goes through the injected NumberFormat (12345 becomes "12,345" in a US locale).
     * The resulting string is parsed as HTML, so markup in the resource is rendered.
     */
    fun bindAndShowBalance(balance: Int, balanceImageUrl: String?) {
        balanceText.setTextAndVisible(
            Html.fromHtml(
                context.getString(
                    string.your_bits, numberFormat.format(balance)
                )
            )
        )
        // With no URL the old image is kept but hidden; otherwise the new image is loaded and
        // shown.
        balanceImage.let {
            if (balanceImageUrl != null) it.setImageURL(balanceImageUrl)
            it.visibility = if (balanceImageUrl != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Empties both texts and the balance image and hides the visible pieces, leaving the badge
     * image URLs as they were.
     */
    fun clearView() {
        balanceText.text = null
        badgeText.text = null
        balanceImage.setImageURL(null)
        balanceText.visibility = View.GONE
        badgeText.visibility = View.GONE
        curBadgeImage.visibility = View.GONE
        nextBadgeImage.visibility = View.GONE
        badgeDistanceOverlay.visibility = View.GONE
    }

    companion object {
        fun create(context: Context, parent: View, bitsViewConfiguration: BitsViewDelegate.BitsViewConfiguration): BitsBalanceViewDelegate {
            // The panel is a child of the given parent, found by id rather than inflated; the
            // default NumberFormat is used.
            val root: View = parent.findViewById(R.id.current_bits_container)
            return BitsBalanceViewDelegate(context, root, bitsViewConfiguration)
        }
    }
}
