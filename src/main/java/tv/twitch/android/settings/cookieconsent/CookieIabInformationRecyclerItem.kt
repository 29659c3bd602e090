/*
 * Binds a CookieIabInformationModel into cookie_iab_information_item. It copies the title and
 * learn-more text into the holder's views. Tapping the learn-more text pushes a DetailsClicked
 * event carrying the model's IabDetail to the shared dispatcher. The generator supplies
 * CookieIabInformationViewHolder, the only holder type the bind accepts.
 */
package tv.twitch.android.settings.cookieconsent

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.settings.R

/**
 * Recycler item showing IAB information with a learn-more link
 */
class CookieIabInformationRecyclerItem(context: Context, model: CookieIabInformationModel,
                                       private val eventDispatcher: EventDispatcher<CookieConsentStateUpdateEvent>) :
        ModelRecyclerAdapterItem<CookieIabInformationModel>(context, model) {

    class CookieIabInformationViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.iab_title)
        val learnMoreText: TextView = view.findViewById(R.id.iab_detail)
    }

    /**
     * If the holder is of another type, the safe cast yields null and the whole bind is skipped.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? CookieIabInformationViewHolder)?.run {
            titleText.text = model.titleText
            learnMoreText.run {
                text = model.learnMoreText
                setOnClickListener {
                    eventDispatcher.pushEvent(CookieConsentStateUpdateEvent.DetailsClicked(model.iabDetail))
                }
                // The tag is derived from the title, so a title "Vendors" gives
                // "Vendors_learn_more".
                tag = "${model.titleText}_learn_more"
            }
        }
    }

    override fun getViewHolderResId() = R.layout.cookie_iab_information_item

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CookieIabInformationViewHolder(view) }
    }

}
