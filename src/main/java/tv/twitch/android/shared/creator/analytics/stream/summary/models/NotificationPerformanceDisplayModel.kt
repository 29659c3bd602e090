/*
 * Turns one stream's notification counts, plus optional counts from the previous stream, into
 * display text for a notification summary card. Builder.buildWithParams stores its arguments in
 * the builder's fields, and the private helpers then read those fields to produce a formatted
 * stream time, the quoted notification text and two NotificationItemDisplayModel entries. The
 * follower-reach entry compares the share of followers notified, in percentage points, while the
 * engagements entry compares raw engagement counts. A change above zero is drawn in the positive
 * colour, a negative change in the base text colour, and a zero change uses a separate no-change
 * string.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.models

import android.content.Context
import android.text.Spannable
import java.util.Date
import tv.twitch.android.app.core.ContextCompatHelper
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.LocalizedDateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NullableUtils

/**
 * buildWithParams passes only the first four values, by position, so trackingString always keeps
 * its default when the Builder creates this model.
 */
data class NotificationPerformanceDisplayModel(
    val streamTime: String,
    val notificationText: String,
    val engagements: NotificationItemDisplayModel.Engagements,
    val followers: NotificationItemDisplayModel.FollowerReach,
    val trackingString: String = "how_did_notifications_perform"
) {

    /**
     * Both subtypes carry the same fields, so a view can render either one through this base type;
     * isPositiveChange is true only when the change is strictly above zero.
     */
    sealed class NotificationItemDisplayModel {
        abstract val title: String
        abstract val description: String
        abstract val valueText: String
        abstract val isPositiveChange: Boolean
        abstract val changeText: Spannable
        abstract val extraInfo: Spannable

        data class Engagements(
            override val title: String,
            override val description: String,
            override val valueText: String,
            override val isPositiveChange: Boolean,
            override val changeText: Spannable,
            override val extraInfo: Spannable
        ) : NotificationItemDisplayModel()

        data class FollowerReach(
            override val title: String,
            override val description: String,
            override val valueText: String,
            override val isPositiveChange: Boolean,
            override val changeText: Spannable,
            override val extraInfo: Spannable
        ) : NotificationItemDisplayModel()
    }

    class Builder(
        private val context: Context,
        private val contextCompatHelper: ContextCompatHelper,
        private val annotationSpanHelper: AnnotationSpanHelper,
        private val localizedDateUtil: LocalizedDateUtil
    ) {

        /**
         * These fields are written by every buildWithParams call and read by the helpers below, so
         * they must be set before any helper runs, and each call overwrites the previous one's
         * values.
         */
        private var notificationText: String? = null
        private var streamTime: Date? = null
        private var followers: Int = 0
        private var engagements: Int = 0
        private var notifications: Int = 0
        /**
         * A null previous value means there is nothing to compare against: percentages treat it as
         * 0.0 and engagement counts treat it as 0.
         */
        private var previousFollowers: Int? = null
        private var previousEngagements: Int? = null
        private var previousNotifications: Int? = null

        fun buildWithParams(
            notificationText: String,
            streamTime: Date,
            followers: Int,
            engagements: Int,
            notifications: Int,
            previousFollowers: Int?,
            previousEngagements: Int?,
            previousNotifications: Int?
        ): NotificationPerformanceDisplayModel {
            this.notificationText = notificationText
            this.streamTime = streamTime
            this.followers = followers
            this.engagements = engagements
            this.notifications = notifications
            this.previousFollowers = previousFollowers
            this.previousEngagements = previousEngagements
            this.previousNotifications = previousNotifications
            // The arguments are positional, so their order must match the constructor: stream
            // time, notification text, engagements, then followers.
            return NotificationPerformanceDisplayModel(
                formattedStreamTime(),
                goLiveNotificationText(),
                getEngagements(),
                getFollows()
            )
        }

        /**
         * For example, 250 notifications and 1000 followers give 25.0, which is then formatted
         * with the percentage string.
         */
        private fun followersNotified(): String {
            return context.getString(
                R.string.stream_summary_percentage_float,
                getPercentage(notifications, followers)
            )
        }

        private fun followersNotifiedChange(): Spannable {
            // The change is in percentage points: 250/1000 now (25.0) against 100/500 before
            // (20.0) gives 5.0. With no previous data the change equals the current percentage.
            val change = getPercentage(
                notifications,
                followers
            ) - getPercentage(previousNotifications, previousFollowers)
            // Only an exact 0.0 difference counts as no change; any other value, even a tiny one,
            // is shown as a difference.
            return if (change == 0.0) {
                annotationSpanHelper.createAnnotatedSpannable(
                    R.string.summary_no_change,
                    mapOf("difference" to AnnotationSpanArgType.Bold)
                )
            } else {
                differenceSpannable(
                    context.getString(R.string.stream_summary_percentage_float, change),
                    isFollowersNotifiedChangePositive()
                )
            }
        }

        /**
         * Shows the raw counts behind the percentage, with both numbers set in bold.
         */
        private fun followersNotifiedRatio(): Spannable {
            return annotationSpanHelper.createAnnotatedSpannable(
                R.string.notification_follower_reach_ratio,
                mapOf(
                    "notified" to AnnotationSpanArgType.Bold,
                    "followers" to AnnotationSpanArgType.Bold
                ),
                notifications.toString(),
                followers.toString()
            )
        }

        private fun followerEngagements(): String {
            return context.getString(R.string.notification_engagements_total, engagements)
        }

        /**
         * For example, 30 engagements against a null previous count gives +30, while 10 against 15
         * gives -5, which is shown with its minus sign.
         */
        private fun followerEngagementsChange(): Spannable {
            val change = engagements - (previousEngagements ?: 0)
            return if (change == 0) {
                annotationSpanHelper.createAnnotatedSpannable(
                    R.string.summary_no_change,
                    mapOf("difference" to AnnotationSpanArgType.Bold)
                )
            } else {
                differenceSpannable(
                    change.toString(),
                    isEngagementsChangePositive()
                )
            }
        }

        /**
         * Shows the total number of notifications sent, in bold, as the context for the engagement
         * count.
         */
        private fun ofTotalNotificationSent(): Spannable {
            return annotationSpanHelper.createAnnotatedSpannable(
                R.string.notification_engagements_sent,
                mapOf("sent" to AnnotationSpanArgType.Bold),
                notifications.toString()
            )
        }

        /**
         * The positive flag and the change text are computed separately, but both compare the same
         * four fields, so they always agree.
         */
        private fun getFollows(): NotificationItemDisplayModel.FollowerReach {
            return NotificationItemDisplayModel.FollowerReach(
                context.getString(R.string.notification_follower_reach_title),
                context.getString(R.string.notification_follower_reach_description),
                followersNotified(),
                isFollowersNotifiedChangePositive(),
                followersNotifiedChange(),
                followersNotifiedRatio()
            )
        }

        private fun getEngagements(): NotificationItemDisplayModel.Engagements {
            return NotificationItemDisplayModel.Engagements(
                context.getString(R.string.notification_engagements_title),
                context.getString(R.string.notification_engagements_description),
                followerEngagements(),
                isEngagementsChangePositive(),
                followerEngagementsChange(),
                ofTotalNotificationSent()
            )
        }

        /**
         * Returns val/total as a percentage, e.g. 250 of 1000 gives 25.0. Returns 0.0 when either
         * argument is null. A zero total also gives 0.0.
         */
        private fun getPercentage(`val`: Int?, total: Int?): Double {
            return NullableUtils.ifNotNull(`val`, total) { num: Int, denom: Int ->
                if (denom == 0) 0.0 else num.toDouble() / denom
            }?.times(100) ?: 0.0
        }

        /**
         * This repeats the subtraction in followersNotifiedChange; the two must stay the same or
         * the colour and the flag could disagree with the text.
         */
        private fun isFollowersNotifiedChangePositive(): Boolean {
            return getPercentage(
                notifications,
                followers
            ) - getPercentage(previousNotifications, previousFollowers) > 0
        }

        /**
         * A zero or negative change gives false.
         */
        private fun isEngagementsChangePositive(): Boolean {
            return engagements - (previousEngagements ?: 0) > 0
        }

        /**
         * The positive flag only picks the colour: true uses the positive indicator colour and
         * false uses the base text colour. The sign, if any, comes from the text itself.
         */
        private fun differenceSpannable(
            text: String,
            isPositive: Boolean
        ): Spannable {
            return annotationSpanHelper.createAnnotatedSpannable(
                R.string.notification_change_from_last_stream,
                mapOf(
                    "difference" to when (isPositive) {
                        true -> AnnotationSpanArgType.ForegroundColorBold(
                            contextCompatHelper.getColor(context, ResourcesR.color.data_indicator_positive)
                        )
                        false -> AnnotationSpanArgType.ForegroundColorBold(
                            contextCompatHelper.getColor(context, ResourcesR.color.text_base)
                        )
                    }
                ),
                text
            )
        }

        /**
         * An empty or null notification text yields an empty string instead of an empty pair of
         * quotes.
         */
        private fun goLiveNotificationText(): String {
            return if (notificationText.isNullOrEmpty()) {
                ""
            } else {
                context.getString(R.string.quoted_text, notificationText)
            }
        }

        /**
         * streamTime is non-null after buildWithParams, but the null branch still returns an empty
         * string.
         */
        private fun formattedStreamTime(): String {
            return streamTime?.let {
                localizedDateUtil.localizedCompactDayDateTime(
                    it
                )
            }.orEmpty()
        }
    }
}
