/*
 * Renders the presenter's state as one activity feed row and reports taps on it. For
 * NoRecentActivity, render hides the whole row. For HasLatestActivity, it shows the row and fills
 * the icon, title, description, body, comment and timestamp from the model. A tap anywhere on the
 * row pushes NotificationClicked back to the presenter.
 */
package tv.twitch.android.shared.activityfeed.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.shared.activityfeed.R
import tv.twitch.android.shared.activityfeed.ui.ActivityFeedModel
import tv.twitch.android.shared.activityfeed.ui.CollapsibleTextView
import tv.twitch.android.shared.ui.elements.GlideHelper

class ActivityFeedNotificationViewDelegate(
        context: Context
) : RxViewDelegate<ActivityFeedNotificationPresenter.State, ActivityFeedNotificationPresenter.Event.View>(
        LayoutInflater.from(context).inflate(R.layout.activity_feed_item, null, false)) {

    private val icon: ImageView = findView(R.id.icon)
    private val username: TextView = findView(R.id.username)
    private val actionAndDescription: TextView = findView(R.id.action_and_description)
    private val contentBody: TextView = findView(R.id.content_body_text)
    private val comment: CollapsibleTextView = findView<CollapsibleTextView>(R.id.comment).apply {
        setForegroundDrawable(null)
    }
    private val timestamp: TextView = findView(R.id.timestamp)
    private val overflowMenu: ImageView = findView(R.id.overflow_menu)

    init {
        // The listener sits on the whole content view, so a tap on any part of the row counts as a
        // notification click.
        contentView.setOnClickListener {
            pushEvent(ActivityFeedNotificationPresenter.Event.View.NotificationClicked)
        }
    }

    private fun bindActivityFeedItem(model: ActivityFeedModel) {

        icon.setImageResource(model.iconResId)

        username.setTextAndVisibilityIfValid(model.title)

        // The overflow menu is hidden on every bind, whatever the model holds.
        overflowMenu.visibilityForBoolean(false)

        actionAndDescription.setTextAndVisibilityIfValid(model.description)
        contentBody.setTextAndVisibilityIfValid(model.contentBody)
        // Null and empty comments both hide the view, so a comment from an earlier model cannot
        // stay on screen.
        if (model.comment.isNullOrEmpty()) {
            comment.visibility = View.GONE
        } else {
            // GlideHelper gets the spanned comment and the target view before the text is assigned
            // below.
            GlideHelper.loadImagesFromSpanned(context, model.comment, comment)
            comment.setVisibility(View.VISIBLE)
            comment.text = model.comment
        }

        // Formatted again on every bind, from the model's timestamp and the view's context.
        timestamp.text = DateUtil.getFormattedDateString(context, model.timestamp)
    }

    override fun render(state: ActivityFeedNotificationPresenter.State) {
        when (state) {
            ActivityFeedNotificationPresenter.State.NoRecentActivity -> {
                setVisible(false)
            }
            is ActivityFeedNotificationPresenter.State.HasLatestActivity -> {
                // The row is made visible before binding, and every new model rebinds all fields.
                setVisible(true)
                bindActivityFeedItem(state.model)
            }
        }
    }
}
