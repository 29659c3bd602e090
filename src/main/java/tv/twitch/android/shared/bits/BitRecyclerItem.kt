/*
 * Represents one cheermote tile in a RecyclerView, built only through the two companion factories.
 * createWithText sets a formatted bits count and an optional animated icon. createNoText leaves
 * the tile with a static icon and allows a highlight. BitViewHolder reads the bound item to set
 * its icon, text, colour, background and accessibility info. A tap reports the item's prefix and
 * count to its listener. The holder keeps the Glide request manager of an animated load so
 * onRecycled can cancel it.
 */
package tv.twitch.android.shared.bits

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import java.text.NumberFormat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.UiTestUtil

class BitRecyclerItem private constructor(
    private val staticUrl: String,
    private val color: Int,
    private val animatedUrl: String?,
    private val prefix: String,
    bitsAmount: Int?,
    private val bitClickListener: ((prefix: String, bitAmount: Int) -> Unit)?,
    private val selectingBitsTier: Boolean,
    private val shouldHighlight: Boolean,
    private val contentDescription: StringResource?
) : RecyclerAdapterItem {

    /**
     * Created once per recycled view and bound to different items over its life.
     */
    class BitViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        /**
         * Set only when an animated icon is loaded through Glide. It is kept so the load can be
         * cleared on recycle.
         */
        private var glideRequestManager: RequestManager? = null
        private val icon: NetworkImageWidget = view.findViewById(R.id.bit_icon)
        private val text: TextView = view.findViewById(R.id.bit_text)
        private val background: ViewGroup = view.findViewById(R.id.bits_item_background)

        init {
            // Set once at creation, the listener looks up the item bound at tap time. For no-text
            // items it reports a count of 0.
            itemView.setOnClickListener {
                getBindingDataItem(BitRecyclerItem::class.java)?.apply {
                    bitClickListener?.invoke(prefix, bitsCount)
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, BitRecyclerItem::class.java)?.let {
                // A null description clears any description left from a previous binding.
                itemView.contentDescription = it.contentDescription?.getString(icon.context)
                ViewCompat.setAccessibilityDelegate(
                    itemView,
                    object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View,
                            info: AccessibilityNodeInfoCompat
                        ) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            // Sets a custom role for TalkBack, which announces it when describing
                            // the tile.
                            info.roleDescription =
                                itemView.context.getString(
                                    tv.twitch.android.core.strings.R.string.cheermote_button_role_talkback
                                )
                        }
                    })
                // UI tests always get the static image, so tests do not depend on animated loads.
                if (it.animatedUrl.isNullOrEmpty() || UiTestUtil.isRunningUiTests(itemView.context)) {
                    icon.setImageURL(it.staticUrl)
                } else {
                    // Loads the animated image and shows the static URL as a thumbnail until the
                    // animation is ready.
                    val requestManager = Glide.with(icon.context)
                    requestManager.load(it.animatedUrl)
                        .apply(RequestOptions.fitCenterTransform())
                        .thumbnail(Glide.with(icon.context).load(it.staticUrl))
                        .into(icon)

                    glideRequestManager = requestManager
                }
                // The text is written only for tier items. For other items it may keep an older
                // value, but it is hidden below.
                if (it.selectingBitsTier) {
                    text.text = it.text
                    text.setTextColor(it.color)
                }
                // Resource 0 removes any highlight left over when the view is reused for an
                // unhighlighted item.
                background.setBackgroundResource(
                    if (it.shouldHighlight)
                        tv.twitch.android.core.resources.R.drawable.rounded_campaign_highlight
                    else
                        0
                )
                text.visibilityForBoolean(it.selectingBitsTier)
            }
        }

        /**
         * Cancels an in-flight animated load so it cannot draw into the icon after the view is
         * reused.
         */
        override fun onRecycled() {
            super.onRecycled()
            glideRequestManager?.clear(icon)
            glideRequestManager = null
        }
    }

    /**
     * Holds the amount in bitsAmount for tier items with an amount; otherwise it is 0. The tap
     * listener receives this value.
     */
    private val bitsCount: Int
    /**
     * Holds the locale-formatted count, or null when no text is shown.
     */
    private val text: String?

    init {
        // Both fields are set only when the item is a tier and has an amount. For example, 1000
        // becomes "1,000" under a US locale.
        if (selectingBitsTier && bitsAmount != null) {
            bitsCount = bitsAmount
            text = NumberFormat.getInstance().format(bitsAmount)
        } else {
            text = null
            bitsCount = 0
        }
    }

    override fun getViewHolderResId() = R.layout.bits_item
    override fun newViewHolderGenerator() = ViewHolderGenerator { BitViewHolder(it) }

    companion object {
        /**
         * Builds a static-icon item with no text and a bitsCount of 0. It is the only factory
         * whose highlight can be turned on.
         */
        fun createNoText(
            staticUrl: String,
            color: Int,
            prefix: String,
            shouldHighlight: Boolean,
            contentDescription: StringResource?,
            bitClickListener: ((prefix: String, bitAmount: Int) -> Unit)?
        ) =
            BitRecyclerItem(
                staticUrl,
                color,
                null,
                prefix,
                null,
                bitClickListener,
                false,
                shouldHighlight,
                contentDescription
            )

        /**
         * Builds a tier item that shows the formatted amount in the given colour and is never
         * highlighted.
         */
        fun createWithText(
            staticUrl: String,
            color: Int,
            animatedUrl: String?,
            prefix: String,
            bitsAmount: Int,
            contentDescription: StringResource?,
            bitClickListener: ((prefix: String, bitAmount: Int) -> Unit)?
        ) =
            BitRecyclerItem(
                staticUrl,
                color,
                animatedUrl,
                prefix,
                bitsAmount,
                bitClickListener,
                true,
                false,
                contentDescription
            )
    }
}
