/*
 * Shows one selectable alert sound as a list row and forwards taps to the customization presenter
 * through a shared event dispatcher. The item holds the sound model and the dispatcher, and its
 * generator builds a holder that puts the sound name into two layouts: a default one and a snapped
 * one with a play icon. Binding always resets the row to the default layout, so showSnappedView
 * has to be called after binding to show the play control.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall
import tv.twitch.android.models.ViewerAlertSound
import tv.twitch.android.shared.vieweralerts.R as VieweralertsR

class ResubAlertAudioRecyclerItem(private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>, val model: ViewerAlertSound) :
    RecyclerAdapterItem {
    override fun getViewHolderResId(): Int = VieweralertsR.layout.viewer_alert_customization_audio_preview

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        // Each holder gets this item's dispatcher, so every row posts to the same presenter event
        // stream.
        return ViewHolderGenerator { v -> ResubAlertAudioViewHolder(v, eventDispatcher) }
    }

    class ResubAlertAudioViewHolder(v: View, private val eventDispatcher: EventDispatcher<ViewerAlertCustomizationInputPresenter.UpdateEvent.View>) :
        AbstractTwitchRecyclerViewHolder(v) {

        private val defaultAudioText: SubtitleSmall = v.findViewById(VieweralertsR.id.vac_audio_default_text)
        private val defaultAudioContainer: LinearLayout =
            v.findViewById(VieweralertsR.id.vac_audio_default_preview_container)
        private val selectedAudioText: SubtitleSmall = v.findViewById(VieweralertsR.id.vac_audio_selected_text)
        private val selectedAudioIcon: ImageView = v.findViewById(VieweralertsR.id.vac_audio_selected_image_icon)
        private val selectedAudioContainer: LinearLayout =
            v.findViewById(VieweralertsR.id.vac_audio_selected_preview_container)

        init {
            // Reads the adapter position when the tap happens rather than capturing an index, so
            // the presenter gets the row's current place even after the list shifts. It is
            // RecyclerView.NO_POSITION while the holder is unbound.
            v.setOnClickListener(View.OnClickListener {
                eventDispatcher.pushEvent(
                    ViewerAlertCustomizationInputPresenter.UpdateEvent.View.AudioViewClicked(
                        bindingAdapterPosition
                    )
                )
            })

            // This event carries no position, so the presenter has to know on its own which sound
            // the icon refers to.
            selectedAudioIcon.setOnClickListener(View.OnClickListener {
                eventDispatcher.pushEvent(
                    ViewerAlertCustomizationInputPresenter.UpdateEvent.View.AudioPlayIconClicked
                )
            })
        }

        fun hideSnappedView() {
            defaultAudioContainer.visibility = View.VISIBLE
            selectedAudioContainer.visibility = View.GONE
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Both texts get the same name, so switching layouts needs no rebind. Resetting
            // visibility here keeps a recycled holder from showing a stale snapped state.
            item.to(ResubAlertAudioRecyclerItem::class.java)?.let {
                defaultAudioText.text = it.model.name
                selectedAudioText.text = it.model.name
                defaultAudioContainer.visibility = View.VISIBLE
                selectedAudioContainer.visibility = View.GONE
            }
        }

        fun showSnappedView() {
            defaultAudioContainer.visibility = View.GONE
            selectedAudioContainer.visibility = View.VISIBLE
            // Each time the row becomes snapped, the icon goes back to play. Any other drawable is
            // set only through updateAudioIcon.
            updateAudioIcon(R.drawable.ic_play_arrow)
        }

        fun updateAudioIcon(res: Int) = selectedAudioIcon.setImageResource(res)
    }
}
