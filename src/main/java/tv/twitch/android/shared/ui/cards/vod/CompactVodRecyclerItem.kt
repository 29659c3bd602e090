/*
 * Binds one video model to a compact list row and forwards the row's clicks to a listener. The
 * adapter item supplies the layout and a generator that builds CompactVodItemViewHolder, whose
 * constructor looks up each child view once. bindToViewHolder can then run many times on the same
 * recycled holder, filling text and images and setting click handlers. The avatar and progress-bar
 * branches set visibility in both directions, so no state from an earlier model is left behind.
 */
package tv.twitch.android.shared.ui.cards.vod

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.base.VodModelBase
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.tags.TagRowViewDelegate
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.getRelativeDate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.viewer.pub.IResumeWatchingFetcher
import tv.twitch.android.core.strings.R as StringsR

class CompactVodRecyclerItem(
    context: Context,
    model: VodModelBase,
    private val listener: VodClickedListener,
    private val showResumeWatchingProgress: Boolean,
    private val resumeWatchingFetcher: IResumeWatchingFetcher,
) : ModelRecyclerAdapterItem<VodModelBase>(context, model) {
    override fun getViewHolderResId(): Int = R.layout.compact_vod_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view ->
        CompactVodItemViewHolder(view)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is skipped, so nothing is bound and no click handlers are
        // set.
        val vodItemHolder = viewHolder as? CompactVodItemViewHolder ?: return
        vodItemHolder.channelTitle.text = model.displayName
        vodItemHolder.broadcastTitle.text = model.title
        vodItemHolder.timeGameSubtitle.text = context.getString(
            StringsR.string.vod_time_game_subtitle,
            model.getRelativeDate(context),
            model.gameDisplayName)
        // The model's length is treated as a count of seconds.
        vodItemHolder.length.text = DateUtil.convertSecondsToHMS(
            model.length.toLong()
        )
        vodItemHolder.streamPreview.setImageURL(model.thumbnailUrl, true, NetworkImageWidget.CACHE_REFRESH_FREQUENCY_EPHEMERAL)
        val logoUrl = model.channel?.logo
        // A recycled row may have hidden its avatar for an earlier model, so the else branch makes
        // it visible again before loading the logo.
        if (logoUrl == null) {
            vodItemHolder.avatar.visibility = View.GONE
        } else {
            vodItemHolder.avatar.visibility = View.VISIBLE
            vodItemHolder.avatar.setImageURL(logoUrl)
        }

        // The position is read when the click happens, so it follows moves made after binding.
        viewHolder.itemView.setOnClickListener {
            // Only the CuratedTag entries currently in the tag row go to the listener; tags of
            // other types are dropped.
            listener.onVodClicked(model, vodItemHolder.adapterPosition, vodItemHolder.streamPreview, vodItemHolder.tagsVd.tags.filterIsInstance<CuratedTag>())
        }

        vodItemHolder.channelInfoLayout.setOnClickListener {
            // When the model has no channel name, tapping the channel area does nothing.
            model.channelName?.run {
                listener.onChannelAvatarClicked(
                    this,
                    model.channel
                )
            }
        }

        if (model is VodModel) {
            val vodToDisplay = model as VodModel
            // A missing position counts as 0, which keeps the bar hidden. For example, a
            // 600-second video watched to 150 sets max 600 and progress 150, so a quarter of the
            // bar is filled.
            val lastWatchedPositionInSeconds = resumeWatchingFetcher.getLastWatchedPositionInSecondsForVod(vodToDisplay) ?: 0
            if (showResumeWatchingProgress && lastWatchedPositionInSeconds > 0) {
                vodItemHolder.progressWatchedSeekBar.max = vodToDisplay.length
                vodItemHolder.progressWatchedSeekBar.progress = lastWatchedPositionInSeconds
                vodItemHolder.progressWatchedSeekBar.visibility = View.VISIBLE
            } else {
                vodItemHolder.progressWatchedSeekBar.visibility = View.GONE
            }
        } else {
            // Models that are not VodModel never show watch progress, even when
            // showResumeWatchingProgress is true.
            vodItemHolder.progressWatchedSeekBar.visibility = View.GONE
        }

        // Each tag tap in the row is forwarded to the listener as the tapped CuratedTag.
        vodItemHolder.tagsVd.bind(model.tags) { tagModel: CuratedTag ->
            listener.onTagClicked(tagModel)
        }
    }

    class CompactVodItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val channelTitle: TextView = view.findViewById(R.id.channel_title)
        val timeGameSubtitle: TextView = view.findViewById(R.id.time_game_subtitle)
        val broadcastTitle: TextView = view.findViewById(R.id.broadcast_title)
        val avatar: NetworkImageWidget = view.findViewById(R.id.channel_avatar)
        val streamPreview: NetworkImageWidget = view.findViewById(R.id.stream_preview)
        val length: TextView = view.findViewById(R.id.vod_length)
        val channelInfoLayout: View = view.findViewById(R.id.channel_info_layout)
        val progressWatchedSeekBar: ProgressBar = view.findViewById(R.id.vod_progress_watched)
        private val tagsContainer: ViewGroup = view.findViewById(R.id.tags_container)
        /**
         * The tag delegate is built once per holder over the tags container and is rebound on each
         * bind.
         */
        val tagsVd: TagRowViewDelegate = TagRowViewDelegate(itemView.context, tagsContainer)
    }
}
