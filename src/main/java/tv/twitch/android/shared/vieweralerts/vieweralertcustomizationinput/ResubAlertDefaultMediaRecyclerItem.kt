/*
 * Shows a default media asset, either an image or a sound depending on mediaType, as a row with a
 * network-loaded icon and a name that appears only when the row is snapped. The item passes the
 * dispatcher and mediaType into its holder, whose click listener chooses the event from mediaType,
 * so one layout serves both kinds. Binding loads the image URL and hides the name. showSnappedView
 * and hideSnappedView then toggle the name and the container's alignment.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.models.ViewerAlertDefaultMedia
import tv.twitch.android.models.ViewerAlertMediaAssetType
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.vieweralerts.R

class ResubAlertDefaultMediaRecyclerItem(private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>, val model: ViewerAlertDefaultMedia, private val mediaType: ViewerAlertMediaAssetType) :
    RecyclerAdapterItem {
    override fun getViewHolderResId(): Int = R.layout.viewer_alert_cutomization_default_preview

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // mediaType is handed to the holder rather than read from the bound item, because the
        // click listener that needs it is set up once in init.
        return ViewHolderGenerator { v -> ResubAlertDefaultMediaViewHolder(v, eventDispatcher, mediaType) }
    }

    class ResubAlertDefaultMediaViewHolder(v: View, private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>, private val mediaType: ViewerAlertMediaAssetType) :
        AbstractTwitchRecyclerViewHolder(v) {

        private val defaultImageView: NetworkImageWidget =
            v.findViewById(R.id.vac_default_asset_icon_preview)
        private val defaultSelectedText: TitleDefault = v.findViewById(R.id.vac_default_asset_selection_name_preview)
        private val defaultAssetContainer: LinearLayout = v.findViewById(R.id.vac_default_asset_default_container)

        init {
            v.setOnClickListener(View.OnClickListener {
                // DEFAULT_IMAGE rows report a visual-media click and DEFAULT_AUDIO rows report an
                // audio click, both with the adapter position at tap time. Any other asset type
                // ignores taps.
                when (mediaType) {
                    ViewerAlertMediaAssetType.DEFAULT_IMAGE -> {
                        eventDispatcher.pushEvent(
                            ViewerAlertCustomizationInputPresenter.UpdateEvent.View.VisualMediaViewClicked(
                                bindingAdapterPosition
                            )
                        )
                    }

                    ViewerAlertMediaAssetType.DEFAULT_AUDIO -> {
                        eventDispatcher.pushEvent(
                            ViewerAlertCustomizationInputPresenter.UpdateEvent.View.AudioViewClicked(
                                bindingAdapterPosition
                            )
                        )
                    }

                    else -> {}
                }
            })
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(ResubAlertDefaultMediaRecyclerItem::class.java)?.let {
                defaultImageView.setImageURL(it.model.url)
                defaultSelectedText.text = it.model.name
                // The name starts hidden on every bind, so a recycled holder drops any earlier
                // snapped state. Only showSnappedView shows it again.
                defaultSelectedText.visibility = View.GONE
            }
        }

        fun hideSnappedView() {
            defaultSelectedText.visibility = View.GONE
            // When unsnapped, the lone icon is centered. When snapped, the content aligns to the
            // start edge and is vertically centered, which makes room for the visible name.
            defaultAssetContainer.gravity = Gravity.CENTER
        }

        fun showSnappedView() {
            defaultSelectedText.visibility = View.VISIBLE
            defaultAssetContainer.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }
}
