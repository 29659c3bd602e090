/*
 * Binds a cookie consent section header row, and uses the section kind to choose margin, divider
 * and corner shape so that headers and the content rows below them form grouped cards. The
 * checkbox pushes MasterChecked and the learn-more icon pushes DetailsClicked, with the model's
 * SectionHeader, to the shared dispatcher. A description, when present, is rendered from HTML with
 * tappable links. The generator supplies CookieSectionHeaderViewHolder, and holders of other types
 * are ignored.
 */
package tv.twitch.android.settings.cookieconsent

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.settings.R
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate.CookieSection
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.android.core.resources.R as CoreR

class CookieSectionHeaderRecyclerItem(context: Context, model: CookieSectionHeaderModel,
                                      private val eventDispatcher: EventDispatcher<CookieConsentStateUpdateEvent>) :
        ModelRecyclerAdapterItem<CookieSectionHeaderModel>(context, model) {

    class CookieSectionHeaderViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val layoutView: ConstraintLayout = view.findViewById(R.id.cookie_section_item_view)
        val titleText: TextView = view.findViewById(R.id.section_title)
        val descriptionText: TextView = view.findViewById(R.id.section_description)
        val learnMoreButton: ImageView = view.findViewById(R.id.section_learn_more)
        val checkbox: CheckBox = view.findViewById(R.id.section_checkbox)
        val divider: View = view.findViewById(R.id.content_divider)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val sectionHeaderViewHolder = viewHolder as? CookieSectionHeaderViewHolder ?: return

        // The cast assumes layoutView is the row root laid out by the RecyclerView. The params are
        // changed in place and assigned back below.
        val layoutViewLayoutParams = sectionHeaderViewHolder.layoutView.layoutParams as RecyclerView.LayoutParams
        // Top-level sections start a new card: they get double top margin, no divider and rounded
        // top corners. Sub-sections attach to the row above: they get zero margin, a divider and
        // square corners. Any other section leaves whatever a recycled holder last had.
        when(model.sectionHeader.section) {
            CookieSection.CROSS_USE, CookieSection.OPERATIONAL, CookieSection.ADVERTISING, CookieSection.ANALYTICS -> {
                layoutViewLayoutParams.topMargin =  viewHolder.layoutView.context.resources.getDimensionPixelSize(CoreR.dimen.default_margin_double)
                viewHolder.divider.visibility = View.GONE
                // With content rows following (hasVendors true), only the top is rounded, and the
                // last content row rounds the bottom. With no content rows, this header is the
                // whole card, so all four corners are rounded.
                sectionHeaderViewHolder.layoutView.background = if (model.hasVendors)
                    ContextCompat.getDrawable(viewHolder.layoutView.context, R.drawable.cookie_consent_top_round_corners_background)
                else
                    ContextCompat.getDrawable(viewHolder.layoutView.context, R.drawable.cookie_consent_all_round_corners_background)
            }
            CookieSection.PURPOSES, CookieSection.SPECIAL_PURPOSES, CookieSection.FEATURES, CookieSection.SPECIAL_FEATURES -> {
                layoutViewLayoutParams.topMargin =  0
                viewHolder.divider.visibility = View.VISIBLE
                sectionHeaderViewHolder.layoutView.background = ContextCompat.getDrawable(viewHolder.layoutView.context, R.drawable.cookie_consent_no_round_corners_background)
            }
            else -> {}
        }
        // Assigning the params back requests a new layout, so the changed margin takes effect.
        sectionHeaderViewHolder.layoutView.layoutParams = layoutViewLayoutParams

        val checkbox = viewHolder.checkbox
        if (model.hasCheckbox) {
            checkbox.visibility = View.VISIBLE
            checkbox.tag = model.sectionHeader.key
            checkbox.setOnClickListener {
                // This reverts the flip the CheckBox already made on click; the new state reaches
                // the listener only through MasterChecked.
                checkbox.isChecked = !checkbox.isChecked
                eventDispatcher.pushEvent(CookieConsentStateUpdateEvent.MasterChecked(model.sectionHeader))
            }
        } else {
            checkbox.visibility = View.GONE
        }
        // This is applied whether or not the checkbox is shown, so a hidden checkbox still holds
        // the model's state.
        checkbox.isChecked = model.isChecked

        viewHolder.titleText.text = model.titleText

        // A null description hides the view. Otherwise the text is parsed as HTML, and
        // LinkMovementMethod makes its links respond to taps.
        model.descriptionText?.let {
            viewHolder.descriptionText.visibility = View.VISIBLE
            viewHolder.descriptionText.text = it.toHtmlSpanned()
            viewHolder.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        } ?: viewHolder.descriptionText.run { visibility = View.GONE }

        val learnMoreButton = viewHolder.learnMoreButton
        if (model.hasLearnMoreButton) {
            learnMoreButton.visibility = View.VISIBLE
            // This is set only when the button is shown; a hidden button keeps any listener from
            // an earlier bind but cannot be tapped.
            learnMoreButton.setOnClickListener {
                eventDispatcher.pushEvent(CookieConsentStateUpdateEvent.DetailsClicked(model.sectionHeader))
            }
        } else {
            learnMoreButton.visibility = View.GONE
        }
    }

    override fun getViewHolderResId() = R.layout.cookie_section_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CookieSectionHeaderViewHolder(view) }
    }
}
