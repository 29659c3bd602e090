/*
 * Declares where recommended followed-channel sections come from, delivered once as a
 * Result-wrapped list.
 */
package tv.twitch.android.shared.recommendations.pub

import io.reactivex.Single
import kotlin.Result
import tv.twitch.android.shared.recommendations.pub.model.PersonalSection

interface RecommendedContentApi {

    fun getRecommendedFollowedChannels(): Single<Result<List<PersonalSection>>>
}
