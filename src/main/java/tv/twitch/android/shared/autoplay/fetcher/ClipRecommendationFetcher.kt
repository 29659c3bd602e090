/*
 * Picks a clip to play after the current one. If the injected next-clip id array is non-null and
 * non-empty, it loads the clip for the first id and tags it with the NEXT_CLIP source. Otherwise
 * it fetches top recommended clips for the current slug and picks one of them at random with the
 * default type.
 */
package tv.twitch.android.shared.autoplay.fetcher

import io.reactivex.Maybe
import java.util.Random
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.api.pub.clips.IClipsApi
import tv.twitch.android.shared.autoplay.models.PostPlayRecommendation
import tv.twitch.android.shared.autoplay.models.RecommendationSource

class ClipRecommendationFetcher @Inject constructor(
    @Named("nextClipIdArray") private val nextClipIdArray: Array<String>?,
    private val clipsApi: IClipsApi
) : RecommendationFetcher<ClipModel> {

    private fun getDefaultRecommendedClip(model: ClipModel): Maybe<PostPlayRecommendation<ClipModel>> {
        return clipsApi.getTopRecommendedClips(model.clipSlugId).flatMapMaybe { clips ->
            val filteredClips = clips.filter { it.clipSlugId != model.clipSlugId }
            if (filteredClips.isNotEmpty()) {
                // Only reached when the list has at least one clip, so nextInt gets a size of 1 or
                // more and returns an index from 0 to size-1.
                val index = Random().nextInt(filteredClips.size)
                Maybe.just(PostPlayRecommendation.withDefaultType(filteredClips[index]))
            } else {
                Maybe.empty()
            }
        }
    }

    override fun fetchRecommendation(originalModel: ClipModel): Maybe<PostPlayRecommendation<ClipModel>> {
        return if (nextClipIdArray.isNullOrEmpty()) {
            getDefaultRecommendedClip(originalModel)
        } else {
            // Only the first id is used, and any later ids are ignored.
            clipsApi.requestClipInfo(nextClipIdArray.first()).flatMapMaybe {
                Maybe.just(
                    PostPlayRecommendation(
                        it,
                        RecommendationSource.NEXT_CLIP
                    )
                )
            }
        }
    }
}
