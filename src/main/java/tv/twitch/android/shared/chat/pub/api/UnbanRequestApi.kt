/*
 * Looks up, submits, cancels, checks and acknowledges unban requests, with channel-based lookups
 * and id-based status changes.
 */
package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ApprovedUnbanRequest
import tv.twitch.android.shared.chat.pub.model.unbanrequests.CreateUnbanRequestResponse
import tv.twitch.android.shared.chat.pub.model.unbanrequests.ModifyUnbanRequestStatus
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequest
import tv.twitch.android.util.Optional

interface UnbanRequestApi {
    /**
     * The result is wrapped in Optional, so callers must handle an empty value.
     */
    fun getUsersLastUnbanRequest(channelId: String, userId: String): Single<Optional<UnbanRequest>>
    /**
     * Takes only a channel and reason, with no user id, unlike the lookup above.
     */
    fun submitUnbanRequest(channelId: String, reason: String): Single<CreateUnbanRequestResponse>
    /**
     * Identifies the request by its own id, as acknowledge does below.
     */
    fun cancelUnbanRequest(id: String): Single<ModifyUnbanRequestStatus>
    /**
     * Also returns an Optional, so an empty result must be handled.
     */
    fun checkForApprovedUnbanRequest(channelId: String): Single<Optional<ApprovedUnbanRequest>>
    fun acknowledgeUnbanRequest(id: String): Single<ModifyUnbanRequestStatus>
}
