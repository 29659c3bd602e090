/*
 * Shows one alert image as a list row loaded from its URL. Taps are reported to the customization
 * presenter as visual-media clicks carrying the row's adapter position. The item holds the image
 * model and the dispatcher, and its generator passes the dispatcher to each holder it creates.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.vieweralerts.R

class ResubAlertImageRecyclerItem(private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>, val model: ViewerAlertImage) :
    RecyclerAdapterItem {
    override fun getViewHolderResId(): Int = R.layout.viewer_alert_customization_image_preview

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { v -> ResubAlertImageViewHolder(v, eventDispatcher) }
    }

    class ResubAlertImageViewHolder(v: View, private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>) : AbstractTwitchRecyclerViewHolder (v) {

        private val imageView: NetworkImageWidget = v.findViewById(R.id.vac_image_preview)

        init {
            // The position is read at tap time, so it follows list changes. It is
            // RecyclerView.NO_POSITION while the holder is unbound.
            v.setOnClickListener(View.OnClickListener {
                eventDispatcher.pushEvent(
                    ViewerAlertCustomizationInputPresenter.UpdateEvent.View.VisualMediaViewClicked(
                        bindingAdapterPosition
                    )
                )
            })
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(ResubAlertImageRecyclerItem::class.java)?.let {
                imageView.setImageURL(it.model.url)
                // Visibility is set on every bind, so a recycled view that was hidden elsewhere
                // shows its image again.
                imageView.visibility = View.VISIBLE
            }
        }
    }
}
