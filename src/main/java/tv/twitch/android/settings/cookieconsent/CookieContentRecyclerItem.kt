/*
 * Binds one consent content row (a vendor, a purpose or another CookieConsentItem) into the
 * settings recycler list. The adapter inflates cookie_content_item, the generator wraps it in
 * CookieVendorViewHolder, and bindToViewHolder copies the CookieContentModel onto the held views.
 * Taps on the detail icon or the checkbox are pushed to the shared EventDispatcher as
 * CookieConsentStateUpdateEvent values for whoever listens. Holders are reused between rows, so
 * each bind sets the background, checkbox visibility and checked state again from the model.
 */
package tv.twitch.android.settings.cookieconsent

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.settings.R

class CookieContentRecyclerItem(context: Context, cookieContentModel: CookieContentModel, private val eventDispatcher: EventDispatcher<CookieConsentStateUpdateEvent>) :
    ModelRecyclerAdapterItem<CookieContentModel>(context, cookieContentModel) {

    /**
     * Looks up the row's views once per inflated row so that later binds only assign values to
     * them.
     */
    class CookieVendorViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val layoutView: ConstraintLayout = view.findViewById(R.id.cookie_vendor_item_view)
        /**
         * Captured at inflation, before any bind changes it, so that rows that once held the
         * rounded bottom background can get the plain one back.
         */
        val defaultBackground: Drawable? = layoutView.background
        val titleText: TextView = view.findViewById(R.id.content_name)
        val detailButton: ImageView = view.findViewById(R.id.content_detail)
        val checkbox: CheckBox = view.findViewById(R.id.content_checkbox)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is ignored, and nothing is bound.
        val cookieVendorViewHolder = viewHolder as? CookieVendorViewHolder ?: return

        // Only the last content item of a section gets rounded bottom corners, which close the
        // card the section header opened; every other row restores the saved default.
        if (model.isLastContentItem) {
            cookieVendorViewHolder.layoutView.setBackgroundResource(R.drawable.cookie_consent_bottom_round_corners_background)
        } else {
            cookieVendorViewHolder.layoutView.background = cookieVendorViewHolder.defaultBackground
        }

        // The tag is built from the item key, so key "v1" gives "v1_consent_item".
        viewHolder.itemView.tag = model.cookieConsentVendor.key + "_consent_item"

        viewHolder.titleText.text = model.titleText

        // Only vendor and purpose items get a detail click handler here; other item kinds get none
        // assigned.
        when (val consentItem = model.cookieConsentVendor) {
            is CookieConsentItem.CookieConsentVendor, is CookieConsentItem.Purpose -> {
                viewHolder.detailButton.setOnClickListener {
                    eventDispatcher.pushEvent(CookieConsentStateUpdateEvent.DetailsClicked(model.cookieConsentVendor))
                }
            }
            else -> {

            }
        }

        val checkbox = viewHolder.checkbox
        if (model.hasCheckbox) {
            checkbox.visibility = View.VISIBLE
            checkbox.tag = model.cookieConsentVendor.key
            when (val consentItem = model.cookieConsentVendor) {
                is CookieConsentItem.CookieConsentVendor, is CookieConsentItem.Purpose -> {
                    // A CompoundButton flips its own state before this listener runs, so this line
                    // reverts the flip. The checkbox keeps the bound state, and the change travels
                    // only in the pushed event.
                    checkbox.setOnClickListener {
                        checkbox.isChecked = !checkbox.isChecked
                        eventDispatcher.pushEvent(CookieConsentStateUpdateEvent.ContentChecked(consentItem))
                    }
                }
                else -> {

                }
            }
            // This is assigned after the listener is set; setting isChecked does not trigger a
            // click listener, so binding pushes no event.
            checkbox.isChecked = model.isChecked
        } else {
            // GONE also frees the checkbox's space in the layout.
            checkbox.visibility = View.GONE
        }
    }

    override fun getViewHolderResId() = R.layout.cookie_content_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CookieVendorViewHolder(view) }
    }

}
