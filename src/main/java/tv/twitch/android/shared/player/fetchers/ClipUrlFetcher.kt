/*
 * Resolves playback URLs for clips. If the clip's asset already carries quality data, the clip
 * model is used as given; otherwise the clip is fetched again from the clips API by slug, at the
 * requested quality or 480p. The two fetch methods return one-shot Singles. loadClip instead
 * pushes the resolved clip into a shared subject, which fetchUrlForQuality maps to URLs, so each
 * new load re-emits to existing subscribers.
 */
package tv.twitch.android.shared.player.fetchers

import android.content.Context
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.network.retrofit.ApiCallback
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.shared.api.pub.clips.IClipsApi
import tv.twitch.android.shared.player.VideoQualityPreferences

class ClipUrlFetcher @Inject constructor(
    context: Context,
    private val clipsApi: IClipsApi,
) {
    private val qualityPreferences = VideoQualityPreferences.create(context, VideoType.CLIP)

    /**
     * Holds the latest loaded clip and replays it to new subscribers; fetchUrlForQuality emits
     * nothing until loadClip has pushed a clip here.
     */
    private val clipSubject: BehaviorSubject<ClipModel> = BehaviorSubject.create()

    fun fetchClipUrlForAssetQuality(
        clip: ClipModel,
        asset: ClipAsset,
        quality: ClipQuality?
    ): Single<String> {
        // Only the passed-in asset is checked, so a clip whose other assets have qualities is
        // still fetched again when this one has none.
        val source = if (asset.hasAnyQuality()) {
            Single.just(clip)
        } else {
            clipsApi.requestClipForQuality(
                clip.clipSlugId,
                quality ?: ClipQuality.Quality480p
            )
        }

        // The URL is read from the emitted clip's asset with the passed-in asset's id, so after a
        // fetch it comes from the refreshed model; the passed-in asset is used when none matches.
        return source.map { fetched ->
            (fetched.assets.firstOrNull { it.id == asset.id } ?: asset).getBestUrlForQuality(quality)
        }
    }

    fun fetchClipUrlForQuality(
        clip: ClipModel,
        selectAsset: (clip: ClipModel) -> ClipAsset,
        quality: ClipQuality?,
    ): Single<String> {
        val source =
            if (clip.defaultAsset.hasAnyQuality()) {
                Single.just(clip)
            } else {
                clipsApi.requestClipForQuality(
                    clip.clipSlugId,
                    quality ?: ClipQuality.Quality480p
                )
            }

        // selectAsset runs on whichever clip was emitted, so after a fetch the caller picks its
        // asset from the refreshed model, not the original.
        return source.map { selectAsset(it).getBestUrlForQuality(quality) }
    }

    fun fetchUrlForQuality(quality: ClipQuality?): Observable<String> {
        // The quality is fixed per subscription; each clip that loadClip pushes later produces a
        // new URL at that same quality.
        return clipSubject.map { it.defaultAsset.getBestUrlForQuality(quality) }
    }

    fun loadClip(clipModel: ClipModel) {
        // The stored preference string may not parse; a null quality falls back to 480p for the
        // request.
        val quality = ClipQuality.fromString(qualityPreferences.videoQualityPref)

        if (clipModel.defaultAsset.hasAnyQuality()) {
            clipSubject.onNext(clipModel)
        } else {
            clipsApi.requestClipForQuality(
                clipModel.clipSlugId,
                quality ?: ClipQuality.Quality480p,
                callback = object : ApiCallback<ClipModel>() {
                    override fun onRequestSucceeded(model: ClipModel?) {
                        model?.let { clipSubject.onNext(it) }
                    }

                    // Failures are dropped: the subject gets no new value and keeps emitting the
                    // previously loaded clip, if any.
                    override fun onRequestFailed(error: ErrorResponse) {}
                }
            )
        }
    }
}
