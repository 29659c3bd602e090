/*
 * Renders one profile panel as a recycler row and reports taps on its image through the shared
 * event dispatcher. The adapter builds a PanelViewHolder from the layout that getViewHolderResId
 * returns. bindToViewHolder then fills in the header, image and markdown body, and hides each part
 * whose model value is null.
 */
package tv.twitch.android.feature.profile.about

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.noties.markwon.Markwon
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.profile.R
import tv.twitch.android.models.ProfilePanelModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ProfileInfoRecyclerItem(
    context: Context,
    model: ProfilePanelModel,
    private val eventDispatcher: EventDispatcher<Event>
) : ModelRecyclerAdapterItem<ProfilePanelModel>(context, model) {
    sealed class Event {
        data class OnPanelClicked(val url: String) : Event()
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? PanelViewHolder)?.run {
            this.header.text = model.title
            this.header.visibilityForBoolean(model.title != null)

            this.image.setImageURL(model.imageURL)
            this.image.visibilityForBoolean(model.imageURL != null)
            // The listener is set even when linkURL is null. A tap then pushes no event.
            this.image.setOnClickListener {
                model.linkURL?.let {
                    eventDispatcher.pushEvent(Event.OnPanelClicked(it))
                }
            }

            // Visibility is set first. When description is null, the text view's content is left
            // as it is, but the view is hidden.
            this.text.visibilityForBoolean(model.description != null)
            model.description?.let {
                Markwon.setMarkdown(this.text, it)
            }
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.profile_panel_recycler_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator {
            PanelViewHolder(it)
        }
    }

    /**
     * Looks up the three child views once per holder, so binding does not search the view tree
     * each time.
     */
    class PanelViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val header: TextView = itemView.findViewById(R.id.panel_header)
        val image: NetworkImageWidget = itemView.findViewById(R.id.panel_image)
        val text: TextView = itemView.findViewById(R.id.panel_text)
    }
}
