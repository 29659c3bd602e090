/*
 * Shows a legal notice as a single footer row in a RecyclerView. When bound, the row parses the
 * notice string resource as HTML, lets the span helper replace its clickable spans, and then makes
 * the TextView respond to link taps.
 */
package tv.twitch.android.shared.billing.ui

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.billing.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class LegalFooterSection(
    private val footerTextResid: Int,
    private val urlSpanHelper: ISpanHelper
) : RecyclerAdapterSection() {
    private class LegalFooterViewHolder(
        v: View
    ) : AbstractTwitchRecyclerViewHolder(v) {
        val legalNotice: TextView = v.findViewById(R.id.legal_text)
    }

    /**
     * Does nothing unless the holder is a LegalFooterViewHolder. The steps must run in this order:
     * set the spanned text, rewrite its spans, then attach the movement method.
     */
    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? LegalFooterViewHolder)?.apply {
            itemView.visibility = View.VISIBLE
            legalNotice.text = Html.fromHtml(itemView.resources.getString(footerTextResid))

            // The cast throws if the row's context is not a FragmentActivity.
            urlSpanHelper.replaceClickableSpansWithTwitchURLSpans(
                itemView.context as FragmentActivity,
                legalNotice
            )
            // Without LinkMovementMethod, taps on the spans would not open their links.
            legalNotice.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getViewHolderResId() = R.layout.legal_footer_section
    override fun newViewHolderGenerator() = ViewHolderGenerator(::LegalFooterViewHolder)
}
