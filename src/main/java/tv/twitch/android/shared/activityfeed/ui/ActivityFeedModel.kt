/*
 * Render-ready data for one feed row. Each text field is a parsed `Spanned`, which stays null when
 * the source had no tokens for it.
 */
package tv.twitch.android.shared.activityfeed.ui

import android.text.Spanned

import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedUserInfo

class ActivityFeedModel(
    val timestamp: Long,
    val iconResId: Int,
    val iconTintResId: Int,
    val title: Spanned?,
    val userInfo: ActivityFeedUserInfo?,
    val description: Spanned?,
    val contentBody: Spanned?,
    val comment: Spanned?,
    val activityFeedConfiguration: ActivityFeedConfiguration
)
