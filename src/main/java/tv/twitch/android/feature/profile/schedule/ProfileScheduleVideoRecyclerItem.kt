/*
 * Binds either a past broadcast or a live stream into one recycler row. Which VodOrStream case the
 * model holds decides the thumbnail, live badge, title and subtitle. Both branches set the same
 * views, so a recycled holder never keeps the other case's state. Each branch also installs a row
 * click that pushes a VodClicked or StreamClicked event, with the thumbnail view and adapter
 * position, through the shared dispatcher. A separate click on the subtitle reports the category
 * when both its name and id are known.
 */
package tv.twitch.android.feature.profile.schedule

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.feature.profile.R
import tv.twitch.android.feature.profile.schedule.ProfileScheduleAdapterBinder.ProfileScheduleEvent
import tv.twitch.android.shared.profile.schedules.VodOrStream
import tv.twitch.android.shared.ui.cards.getRelativeDate
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import tv.twitch.android.util.NullableUtils

class ProfileScheduleVideoRecyclerItem(
    context: Context,
    model: VodOrStream,
    private val eventDispatcher: EventDispatcher<ProfileScheduleEvent>
) : ModelRecyclerAdapterItem<VodOrStream>(context, model) {

    override fun getViewHolderResId() = R.layout.profile_schedule_video_recycler_item

    override fun newViewHolderGenerator() = ViewHolderGenerator {
        ProfileScheduleVideoItemViewHolder(it)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ProfileScheduleVideoItemViewHolder) {
            when (model) {
                is VodOrStream.Vod -> {
                    // The explicit cast is needed because model is a property inherited from the
                    // base class, which Kotlin does not smart-cast after the is check.
                    val vod = (model as VodOrStream.Vod).vod
                    viewHolder.thumbnail.setImageURL(vod.thumbnailUrl)
                    // GONE hides the live badge and frees its space; the stream branch makes it
                    // visible again.
                    viewHolder.liveIndicator.visibility = View.GONE
                    viewHolder.title.text = vod.title
                    viewHolder.metadataText.text = context.getString(tv.twitch.android.core.strings.R.string.game_date_subtitle, vod.gameDisplayName, vod.getRelativeDate(context))
                    viewHolder.itemView.setOnClickListener {
                        // The thumbnail view travels with the event alongside the VOD, and the
                        // position is read at tap time.
                        eventDispatcher.pushEvent(ProfileScheduleEvent.VodClicked(
                            vod,
                            viewHolder.thumbnail,
                            viewHolder.adapterPosition,
                        ))
                    }
                }
                is VodOrStream.Stream -> {
                    val stream = (model as VodOrStream.Stream).stream
                    viewHolder.thumbnail.setImageURL(stream.previewImageURL)
                    viewHolder.liveIndicator.visibility = View.VISIBLE
                    viewHolder.title.text = stream.title
                    // A stream with no createdAt gets an empty string for the time part of
                    // game_time_subtitle, so only the game name and the format's fixed text
                    // remain.
                    viewHolder.metadataText.text = context.getString(tv.twitch.android.core.strings.R.string.game_time_subtitle, stream.gameDisplayName, stream.createdAt?.let { DateUtil.timeSinceDateString(it) } ?: "")
                    viewHolder.itemView.setOnClickListener {
                        eventDispatcher.pushEvent(ProfileScheduleEvent.StreamClicked(
                            stream,
                            viewHolder.thumbnail,
                            viewHolder.adapterPosition
                        ))
                    }
                }
            }
            // When ifNotNull yields null, the run block clears any subtitle listener a previous
            // model left on this recycled holder.
            NullableUtils.ifNotNull(model.categoryName(), model.categoryId()) { categoryName, categoryId ->
                viewHolder.metadataText.setOnClickListener {
                    eventDispatcher.pushEvent(ProfileScheduleEvent.CategoryClicked(categoryName, categoryId))
                }
            } ?: run {
                viewHolder.metadataText.setOnClickListener(null)
            }
        }
    }

    /**
     * The four row views are found once per holder, so each rebind only changes their content and
     * listeners.
     */
    class ProfileScheduleVideoItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val thumbnail: AspectRatioMaintainingNetworkImageWidget = view.findViewById(R.id.thumbnail)
        val liveIndicator: TextView = view.findViewById(R.id.live_indicator)
        val title: TextView = view.findViewById(R.id.title)
        val metadataText: TextView = view.findViewById(R.id.metadata)
    }
}
