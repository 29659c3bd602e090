/*
 * Describes a followed channel through OfflineChannelModelBase's overridden properties, and adds
 * the last broadcast date, a tracking id and a mutable notifications flag.
 */
package tv.twitch.android.models

import tv.twitch.android.models.base.OfflineChannelModelBase
import java.util.Date
import java.util.UUID

class FollowedUserModel(
    override val id: Int,
    override val name: String,
    override val displayName: String,
    override val followers: Int,
    override val profileImageUrl: String?,
    override val newVideoCount: Int,
    val lastBroadcast: Date?,
    var trackingId: String = UUID.randomUUID().toString(),
    var notificationsEnabled: Boolean = false
) : OfflineChannelModelBase()
