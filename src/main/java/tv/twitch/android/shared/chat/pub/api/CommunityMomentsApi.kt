/*
 * Claims a community moment by its id and emits the resulting moment model.
 */
package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.shared.chat.pub.model.CommunityMomentModel

interface CommunityMomentsApi {
    fun claimMoment(momentId: String): Single<CommunityMomentModel>
}
