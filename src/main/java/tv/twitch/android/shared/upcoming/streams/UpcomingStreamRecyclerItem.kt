/*
 * Shows one scheduled stream from a ScheduleDetailResponse as a RecyclerView row and reports
 * clicks through an EventDispatcher. The item holds the model, and the view holder it creates
 * reads that model on bind. On bind it fills in the avatar, names, title, category, formatted
 * start time and reminder button, and tints the button and accent bar with the creator's color. A
 * click on the row or on the reminder button looks up the item bound at the holder's current
 * position. It then pushes StreamClicked or RemindClicked with that item's model and the position.
 * A changed reminder state is shown by building a new item through copyWithNewReminderStatus, not
 * by changing this one.
 */
package tv.twitch.android.shared.upcoming.streams

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall
import tv.twitch.android.core.ui.kit.principles.typography.FootnoteSemibold
import tv.twitch.android.core.ui.kit.principles.typography.TitleExtraSmall
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.models.profile.ScheduleSegmentItem
import tv.twitch.android.shared.schedule.pub.ScheduleDetailResponse
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * The same eventDispatcher is passed to every copy of this item, and the view holder reaches it
 * through whichever item is bound.
 */
class UpcomingStreamRecyclerItem(
    context: Context,
    upcomingStreamModel: ScheduleDetailResponse,
    private val eventDispatcher: EventDispatcher<UpcomingStreamEvent>
) : ModelRecyclerAdapterItem<ScheduleDetailResponse>(context, upcomingStreamModel) {

    /**
     * Returns a new item whose model differs only in profileScheduleItem.hasReminder. The context
     * and dispatcher are reused, and this item's model is not modified.
     */
    fun copyWithNewReminderStatus(hasReminder: Boolean) = UpcomingStreamRecyclerItem(
        context, model.copy(profileScheduleItem = model.profileScheduleItem.copy(hasReminder = hasReminder)), eventDispatcher
    )

    override fun getViewHolderResId() = R.layout.upcoming_stream_recycler_item

    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { view -> UpcomingStreamViewHolder(view) }

    /**
     * Both events carry the model and the bindingAdapterPosition that was read when the click
     * happened.
     */
    sealed class UpcomingStreamEvent {
        data class StreamClicked(val model: ScheduleDetailResponse, val adapterPosition: Int) : UpcomingStreamEvent()
        data class RemindClicked(val model: ScheduleDetailResponse, val adapterPosition: Int) : UpcomingStreamEvent()
    }

    /**
     * Views are looked up once for each holder. The listeners are set once in init and read the
     * bound item at click time, so a recycled holder reports its current row, not the row it first
     * showed.
     */
    class UpcomingStreamViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        private val profileIcon: NetworkImageWidget = view.findViewById(R.id.profile_icon)
        private val profileTitle: TitleExtraSmall = view.findViewById(R.id.profile_title)
        private val segmentTitle: TitleSmall = view.findViewById(R.id.segment_title)
        private val scheduleCategory: BodySmall = view.findViewById(R.id.schedule_category)
        private var scheduleTime: FootnoteSemibold = view.findViewById(R.id.schedule_time)
        private var scheduleBar: View = view.findViewById(R.id.schedule_bar)
        private var remindBtn: LinearLayout = view.findViewById(R.id.reminder_button)
        private var remindIcon: AppCompatImageView = view.findViewById(R.id.reminder_icon)
        private var remindText: TitleExtraSmall = view.findViewById(R.id.reminder_text)

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION while the row is being
                // changed. If no UpcomingStreamRecyclerItem is found, the lookup gives null and no
                // event is pushed.
                val position = bindingAdapterPosition
                // Inside run, model and eventDispatcher refer to the bound item's members.
                getBindingDataItem(UpcomingStreamRecyclerItem::class.java, position)?.run {
                    eventDispatcher.pushEvent(UpcomingStreamEvent.StreamClicked(model, position))
                }
            }

            // The reminder button is a clickable child, so a tap on it is handled by this listener
            // and sends RemindClicked instead of StreamClicked.
            remindBtn.setOnClickListener {
                val position = bindingAdapterPosition
                getBindingDataItem(UpcomingStreamRecyclerItem::class.java, position)?.run {
                    eventDispatcher.pushEvent(UpcomingStreamEvent.RemindClicked(model, position))
                }
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // If the item does not resolve to an UpcomingStreamRecyclerItem, the result is null
            // and the views are left unchanged.
            to(item, UpcomingStreamRecyclerItem::class.java)?.run {
                val context = itemView.context

                profileIcon.setImageURL(model.profileImageUrl)
                profileTitle.text = model.displayName
                segmentTitle.text = when {
                    // A blank title (empty or only whitespace) is replaced with the localized
                    // untitled broadcast string.
                    model.profileScheduleItem.title.isBlank() -> context.getString(tv.twitch.android.core.strings.R.string.untitled_broadcast)
                    else -> model.profileScheduleItem.title
                }
                // A null category sets null text, which shows an empty label.
                scheduleCategory.text = model.profileScheduleItem.category?.name
                setScheduleDateText(model.profileScheduleItem, context)
                setReminderButton(model.profileScheduleItem.hasReminder, context)
                // When the model has no creator color, the twitch_purple resource color is used
                // for every tint.
                addCreatorColor(
                    model.creatorColorInt
                        ?: ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple),
                    context
                )
            }
        }

        private fun setScheduleDateText(item: ScheduleSegmentItem, context: Context) {
            scheduleTime.text = UpcomingStreamDateFormatter(
                streamDate = item.startAt,
                isRecurring = item.isRecurring,
                context = context
            ).format()
        }

        /**
         * The icon and the text are both set in either state, so a recycled holder does not keep
         * the previous row's reminder look.
         */
        private fun setReminderButton(hasReminder: Boolean, context: Context) {
            val drawableResId = when (hasReminder) {
                true -> tv.twitch.android.core.resources.R.drawable.ic_check
                else -> tv.twitch.android.core.resources.R.drawable.ic_notification_default
            }
            val stringResId = when (hasReminder) {
                true -> tv.twitch.android.core.strings.R.string.reminder_set
                else -> tv.twitch.android.core.strings.R.string.remind_me
            }
            remindIcon.setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
            remindText.text = context.getString(stringResId)
        }

        /**
         * Picks white or black, whichever has the higher contrast ratio against the creator color,
         * and black wins a tie. For example, pure yellow gives about 1.07 for white and about 19.6
         * for black, so it gets black text and a black icon.
         */
        private fun setReminderButtonTextColor(creatorColor: Int, context: Context) {
            val whiteColor = ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.white)
            val blackColor = ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.black)

            val whiteContrast = ColorUtils.calculateContrast(whiteColor, creatorColor)
            val blackContrast = ColorUtils.calculateContrast(blackColor, creatorColor)
            val contrastingColor = when {
                whiteContrast > blackContrast -> whiteColor
                else -> blackColor
            }

            remindText.setTextColor(contrastingColor)
            remindIcon.setColorFilter(contrastingColor)
        }

        /**
         * Runs on each bind, so the button background, the accent bar and the button's text color
         * all follow the bound item's color. If a drawable fails to load, that view's background
         * is left as it was.
         */
        private fun addCreatorColor(creatorColor: Int, context: Context) {
            ContextCompat.getDrawable(context, tv.twitch.android.core.resources.R.drawable.primary_button_bg)?.let {
                setBackgroundByCreatorColor(remindBtn, it, creatorColor)
            }
            ContextCompat.getDrawable(context, tv.twitch.android.core.resources.R.drawable.rounded_schedule_accent)?.let {
                setBackgroundByCreatorColor(scheduleBar, it, creatorColor)
            }
            setReminderButtonTextColor(creatorColor, context)
        }

        /**
         * mutate() gives the wrapped drawable its own state. Tinting it then does not recolor
         * other drawables loaded from the same resource, which share constant state.
         */
        private fun setBackgroundByCreatorColor(view: View, drawable: Drawable, creatorColor: Int) {
            view.background = DrawableCompat.wrap(drawable).also { dw ->
                DrawableCompat.setTint(dw.mutate(), creatorColor)
            }
        }
    }
}
