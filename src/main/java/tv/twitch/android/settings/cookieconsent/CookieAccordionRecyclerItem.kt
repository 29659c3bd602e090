package tv.twitch.android.settings.cookieconsent

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.settings.R

/**
 * Recycler item that supports displaying/interacting with the different accordion types/states.
 */
class CookieAccordionRecyclerItem(
    context: Context,
    model: CookieAccordionModel,
    private val eventDispatcher: EventDispatcher<CookieConsentStateUpdateEvent>
) : ModelRecyclerAdapterItem<CookieAccordionModel>(context, model) {

    /**
     * Holders of any other type are ignored, so nothing here runs unless the view holder is a
     * CookieAccordionViewHolder.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CookieAccordionViewHolder)?.apply {
            val accordionType = model.accordion.accordionInfo.accordionType

            // attach the type of the accordion to the view, so that we can figure it out when
            // analyzing state changes, given that we won't have the type in the `eventDispatcher`
            layoutView.tag = accordionType.name

            // update the layout based on the information of the type of accordion that we are
            // rendering
            with((layoutView.layoutParams as RecyclerView.LayoutParams)) {
                // Views are recycled, so every branch must reset the margin, divider and
                // background itself or a previous row's values would remain.
                when (accordionType) {
                    // main titles have no top margin and show the divider
                    CookieConsentViewDelegate.AccordionType.ADS_THIRD_PARTY_VENDORS,
                    CookieConsentViewDelegate.AccordionType.ANALYTICS_THIRD_PARTY_VENDORS -> {
                        topMargin = 0
                        divider.visibility = View.VISIBLE
                        layoutView.background = defaultBackground
                    }
                    // Vendor types restore the inflated background, while this branch picks a
                    // rounded background based on the expanded state.
                    CookieConsentViewDelegate.AccordionType.PURPOSE_CONSENTS -> {
                        // purpose consents do have a margin up (that we set as R.dimen.default_margin_double).
                        // when expanded the content container will be underneath this view, so only
                        // the top corners of the view are round
                        topMargin = layoutView.context.resources.getDimensionPixelSize(
                            CoreResourcesR.dimen.default_margin_double
                        )

                        // When expanded, the content container sits directly below, so only the
                        // top corners are rounded to join it seamlessly.
                        layoutView.background = if (model.isExpanded) {
                            ContextCompat.getDrawable(
                                layoutView.context,
                                R.drawable.cookie_consent_top_round_corners_background
                            )
                        } else {
                            // if we are not expanded, all the corners are round
                            ContextCompat.getDrawable(
                                layoutView.context,
                                R.drawable.cookie_consent_all_round_corners_background
                            )
                        }
                        divider.visibility = View.GONE
                    }
                }
                // Reassigning the params is what makes the changed top margin take effect and
                // requests a new layout.
                layoutView.layoutParams = this
            }

            // update the text of the title
            titleText.text = model.titleText

            // set the font type of the text based on the title type
            TextViewCompat.setTextAppearance(
                titleText,
                when (accordionType) {
                    // The style is chosen per type on every bind so a recycled view never keeps
                    // another type's text appearance.
                    CookieConsentViewDelegate.AccordionType.ADS_THIRD_PARTY_VENDORS,
                    CookieConsentViewDelegate.AccordionType.ANALYTICS_THIRD_PARTY_VENDORS -> {
                        // for third party vendors sections, use the headline style
                        CoreResourcesR.style.Headline
                    }
                    CookieConsentViewDelegate.AccordionType.PURPOSE_CONSENTS -> {
                        // for purpose consent sections, use the title style
                        CoreResourcesR.style.Title
                    }
                }
            )

            // dispatch the accordion click
            expandButton.setOnClickListener {
                // The listener is replaced on each bind and reads the model held by this item, so
                // a click reports this accordion and not a previously bound one.
                eventDispatcher.pushEvent(
                    CookieConsentStateUpdateEvent.AccordionClicked(model.accordion.accordionInfo)
                )
            }

            // update the arrow based on whether we are expanded or not.
            if (model.isExpanded) {
                // Up means expanded and right means collapsed; the icon must be set in both
                // branches because views are reused.
                expandButton.setImageResource(CoreResourcesR.drawable.ic_arrow_up)
            } else {
                expandButton.setImageResource(CoreResourcesR.drawable.ic_arrow_right)
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.cookie_accordion_item

    /**
     * The generator wraps each inflated cookie_accordion_item view so the findViewById lookups run
     * once per holder, not on every bind.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view -> CookieAccordionViewHolder(view) }

    /**
     * Utility class for instantiating and caching view references for the item view.
     */
    class CookieAccordionViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        /**
         * Instance representing the top level view of this accordion.
         */
        val layoutView: ConstraintLayout = view.findViewById(R.id.cookie_accordion_view)

        /**
         * Background the accordion view had when inflated, restored for vendor headers.
         */
        val defaultBackground: Drawable? = layoutView.background

        /**
         * Instance representing the title of this accordion.
         */
        val titleText: TextView = view.findViewById(R.id.accordion_name)

        /**
         * Instance of the image that allows to expand and collapse.
         */
        val expandButton: ImageView = view.findViewById(R.id.accordion_expand)

        /**
         * Divider shown with the header of third party vendors accordions.
         */
        val divider: View = view.findViewById(R.id.content_divider)
    }
}
