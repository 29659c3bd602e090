/*
 * Binds one activity feed entry into a recycler row: it shows the icon, text fields, comment and
 * timestamp, builds a spoken description, and briefly highlights entries under five seconds old.
 * The view holder registers its click listener once and reads whichever item is bound when a click
 * happens, so the listener stays correct as rows are recycled. `fadeDisposable` is the only state
 * kept between binds. Each bind and each detach disposes it, so a timer started for an earlier
 * item cannot fade a row that now shows a different one.
 */
package tv.twitch.android.shared.activityfeed.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.activityfeed.R
import tv.twitch.android.shared.ui.elements.GlideHelper

/**
 * Pairs a model with the dispatcher that receives its click events; the holder reaches both
 * through the item bound at click time.
 */
class ActivityFeedRecyclerItem(private val model: ActivityFeedModel, private val eventDispatcher: EventDispatcher<ActivityFeedClickEvent>) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int {
        return R.layout.activity_feed_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> ActivityFeedItemViewHolder(view) }
    }

    class ActivityFeedItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        /**
         * Pending fade timer from the most recent bind, or null if that bind started none.
         */
        private var fadeDisposable: Disposable? = null
        public val contentView: ViewGroup = view.findViewById(R.id.content_view)
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val username: TextView = view.findViewById(R.id.username)
        private val actionAndDescription: TextView = view.findViewById(R.id.action_and_description)
        private val contentBody: TextView = view.findViewById(R.id.content_body_text)
        private val comment: CollapsibleTextView = view.findViewById(R.id.comment)
        private val timestamp: TextView = view.findViewById(R.id.timestamp)
        private val overflowMenu: ImageView = view.findViewById(R.id.overflow_menu)

        init {
            // One listener serves both clickable views and picks the event by view id. Nothing is
            // pushed if no item of this type is bound or the model has no `userInfo`.
            val listener = View.OnClickListener { clickedView ->
                getBindingDataItem(ActivityFeedRecyclerItem::class.java)?.let { item ->
                    item.model.userInfo?.let { userInfo ->
                        val eventData: ActivityFeedClickEvent? = when (clickedView.id) {
                            R.id.overflow_menu -> {
                                ActivityFeedClickEvent.OverflowMenuClickedEvent(userInfo)
                            }
                            R.id.username -> {
                                ActivityFeedClickEvent.UserNameClickedEvent(userInfo)
                            }
                            else -> null
                        }
                        if (eventData != null) {
                            item.eventDispatcher.pushEvent(eventData)
                        }
                    }
                }
            }
            overflowMenu.setOnClickListener(listener)
            username.setOnClickListener(listener)
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Cancels the previous item's pending fade before this row is reused, so a stale timer
            // cannot animate the new item's background.
            fadeDisposable?.dispose()
            to(item, ActivityFeedRecyclerItem::class.java)?.run {
                val context = itemView.context

                icon.setImageResource(model.iconResId)
                icon.setColorFilter(ContextCompat.getColor(context, model.iconTintResId))
                username.setTextAndVisibilityIfValid(model.title)

                // The menu is shown only when there is a user to act on and the configuration
                // allows it. Without `userInfo` the listener would push nothing anyway.
                val overflowMenuVisibility = (model.userInfo != null && model.activityFeedConfiguration.showOverflowMenu)
                overflowMenu.visibilityForBoolean(overflowMenuVisibility)
                actionAndDescription.setTextAndVisibilityIfValid(model.description)
                contentBody.setTextAndVisibilityIfValid(model.contentBody)

                // A null or empty comment hides the view. Otherwise the comment's image spans are
                // passed to `GlideHelper` before the text is set.
                if (!model.comment.isNullOrEmpty()) {
                    GlideHelper.loadImagesFromSpanned(context, model.comment, comment)
                    comment.visibility = View.VISIBLE
                    comment.text = model.comment
                    // When this flag is set the foreground drawable is removed. The same flag also
                    // turns off the new-activity highlight below.
                    if (model.activityFeedConfiguration.disableContentEdgeGradient) {
                        comment.setForegroundDrawable(null)
                    }
                } else {
                    comment.visibility = View.GONE
                }

                timestamp.text = DateUtil.getFormattedDateString(context, model.timestamp)

                // Reads the text back from the views, so it must run after every field above has
                // been set.
                contentView.contentDescription = String.format(context.getString(
                        tv.twitch.android.core.strings.R.string.activity_feed_item_talkback),
                        username.text, actionAndDescription.text, contentBody.text, comment.text, timestamp.text)

                // Activity younger than five seconds gets highlighted, then fades back once it reaches that age
                val timeSinceActivity: Long = System.currentTimeMillis() - model.timestamp
                val fadeToColor: Int = ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.background_alt)
                val fadeFromColor: Int = ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.transparent)
                // Example: an entry stamped 2000 ms ago is highlighted now, the timer waits 3000
                // ms, then the background fades over 500 ms. A timestamp in the future gives a
                // negative age and therefore a wait longer than 5000 ms.
                if (timeSinceActivity < 5000L && !model.activityFeedConfiguration.disableContentEdgeGradient) {
                    contentView.setBackgroundColor(fadeToColor)

                    val observable = Single.timer(5000L - timeSinceActivity, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    // Each bind disposes the earlier timer before this reference is replaced, so
                    // only the latest timer can be cancelled on detach.
                    this@ActivityFeedItemViewHolder.fadeDisposable = observable.subscribe({
                        // `ArgbEvaluator` interpolates each colour channel separately between the
                        // highlight colour and transparent.
                        ValueAnimator.ofObject(ArgbEvaluator(), fadeToColor, fadeFromColor).apply {
                            duration = 500L
                            addUpdateListener { animator -> contentView.setBackgroundColor(animator.animatedValue as Int) }
                            start()
                        }
                    })
                } else {
                    // Older or highlight-disabled entries go straight to transparent, which also
                    // clears a highlight left by a previously bound item.
                    contentView.setBackgroundColor(fadeFromColor)
                }
            }
        }

        /**
         * Disposing stops only a timer that has not fired yet; an animation that has already
         * started is not held here and keeps running.
         */
        override fun onViewDetachedFromWindow() {
            fadeDisposable?.dispose()
        }
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        super.bindToViewHolder(viewHolder)
    }

    companion object
}
