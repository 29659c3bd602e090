/*
 * Chooses up to five image sources for a celebration animation and loads them into bitmaps through
 * Glide. loadAssetSourcesWithEmoteIds turns emote ids into AssetSource entries, padding short
 * lists with the default sources. The two loading methods then start one Glide request per source
 * into an RxBitmapTarget and gather each target's Single into an AssetResult with toList. That
 * result's release Completable does nothing until subscribed; subscribing clears every target from
 * Glide.
 */
package tv.twitch.android.shared.celebrations.animations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import javax.inject.Inject
import tv.twitch.android.shared.celebrations.R
import tv.twitch.android.util.EmoteUrlUtil

class CelebrationsAssetFetcher @Inject constructor(private val context: FragmentActivity) {

    /**
     * Bitmaps are merged with flatMapSingle, so their order follows load completion, not the order
     * of the sources.
     */
    data class AssetResult(val bitmaps: List<Bitmap>, val releaseCompletable: Completable)

    companion object {
        /**
         * Passed to Glide's timeout(), in milliseconds.
         */
        private const val EMOTE_LOAD_TIMEOUT_MILLI = 1000
        private const val NUMBER_OF_BMPS_REQUESTED_PER_UX = 5

        private val DefaultGlobalEmotes = listOf(
                AssetSource.Drawable(R.drawable.ic_overlay_celeb_diamond),
                AssetSource.Drawable(R.drawable.ic_overlay_celeb_star),
                AssetSource.Emote("81274"),
                AssetSource.Emote("81273"),
                AssetSource.Emote("62835")
        )
    }

    /**
     * The target is returned at once while Glide loads asynchronously; its Single resolves later
     * with the emote or the fallback bitmap.
     */
    private fun loadEmoteBitmap(emoteId: String, emoteBitmapSize: Int): RxBitmapTarget {
        val target = RxBitmapTarget(emoteBitmapSize)
        Glide.with(context)
                .asBitmap()
                .fitCenter()
                .timeout(EMOTE_LOAD_TIMEOUT_MILLI)
                .load(EmoteUrlUtil.getEmoteUrl(context, emoteId))
                // A failed or timed-out emote falls back to a default asset, so the celebration still runs.
                .error(Glide.with(context).asBitmap().fitCenter().load(R.drawable.ic_overlay_celeb_star))
                .into(target)
        return target
    }

    /**
     * Unlike emotes, a drawable has no error fallback, so a failed load errors the target's Single
     * and with it the whole toList result.
     */
    private fun loadStaticBitmap(drawableRes: Int, emoteBitmapSize: Int): RxBitmapTarget {
        val target = RxBitmapTarget(emoteBitmapSize)
        Glide.with(context)
                .asBitmap()
                .fitCenter()
                .timeout(EMOTE_LOAD_TIMEOUT_MILLI)
                .load(drawableRes)
                .into(target)
        return target
    }

    /**
     * Worked cases: 40 ids keep the first 30, shuffle them and take 5; exactly 5 ids are used in
     * order; 2 ids give 2 emotes plus the first 3 defaults; no ids give all 5 defaults.
     */
    fun loadAssetSourcesWithEmoteIds(emoteIds: List<String>): List<AssetSource> {
        val assetSources = mutableListOf<AssetSource>()
        when {
            emoteIds.size > NUMBER_OF_BMPS_REQUESTED_PER_UX -> {
                // Random picks only come from the first thirty ids.
                val emotes = if (emoteIds.size > 30) emoteIds.subList(0, 30) else emoteIds
                emotes.shuffled().subList(0, NUMBER_OF_BMPS_REQUESTED_PER_UX).forEach {
                    assetSources.add(AssetSource.Emote(it))
                }

            }
            emoteIds.size == NUMBER_OF_BMPS_REQUESTED_PER_UX -> {
                emoteIds.forEach {
                    assetSources.add(AssetSource.Emote(it))
                }
            }
            emoteIds.isNotEmpty() -> {
                emoteIds.forEach {
                    assetSources.add(AssetSource.Emote(it))
                }
                // Fill the remaining slots with the default global assets
                val maxStaticRemaining = Math.min(NUMBER_OF_BMPS_REQUESTED_PER_UX - emoteIds.size, DefaultGlobalEmotes.size)
                assetSources += DefaultGlobalEmotes.subList(0, maxStaticRemaining).toList()
            }
            else -> assetSources += DefaultGlobalEmotes
        }
        return assetSources
    }

    fun loadDefaultAssetSources() = loadAssetSourcesWithEmoteIds(listOf())

    fun loadEmotesByIds(assetSources: List<AssetSource.Emote>, emoteBitmapSize: Int): Single<AssetResult> {
        val bitmapTargets = assetSources.map { loadEmoteBitmap(it.emoteId, emoteBitmapSize) }
        // Built before any load finishes but cold: each target is cleared only when this
        // Completable is subscribed.
        val release = Observable.fromIterable(bitmapTargets).flatMapCompletable { it.releaseCompletable(context) }
        // An error from any target fails this Single, so no AssetResult, and no release
        // Completable, is emitted.
        return Observable.fromIterable(bitmapTargets).flatMapSingle { it.bitmapObserver() }.toList().map {
            AssetResult(it, release)
        }
    }

    /**
     * Accepts mixed sources, such as the lists from loadAssetSourcesWithEmoteIds, routing each one
     * to the matching loader.
     */
    fun loadImageAssetsWithAssetSources(assetSources: List<AssetSource>, emoteBitmapSize: Int): Single<AssetResult> {
        val bitmapTargets = assetSources.map {
            when (it) {
                is AssetSource.Drawable -> loadStaticBitmap(it.drawableResId, emoteBitmapSize)
                is AssetSource.Emote -> loadEmoteBitmap(it.emoteId, emoteBitmapSize)
            }
        }
        val release = Observable.fromIterable(bitmapTargets).flatMapCompletable { it.releaseCompletable(context) }

        return Observable.fromIterable(bitmapTargets).flatMapSingle { it.bitmapObserver() }.toList().map {
            AssetResult(it, release)
        }
    }

    /**
     * Completes its bitmap Single on the first successful load; a failed load (including the
     * timeout) signals an error on it, so toList() fails instead of waiting on that target.
     */
    class RxBitmapTarget(size: Int) : CustomTarget<Bitmap>(size, size) {

        /**
         * A SingleSubject keeps only its first terminal signal and replays it to late subscribers,
         * so a bitmap that arrives before toList subscribes is not lost.
         */
        private val bitmapSingle = SingleSubject.create<Bitmap>()

        fun bitmapObserver(): Single<Bitmap> = bitmapSingle
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            bitmapSingle.onError(IllegalStateException("Bitmap load failed"))
        }

        /**
         * Clears this target's request through Glide, then completes at once.
         */
        fun releaseCompletable(context: Context): Completable = Completable.create {
            Glide.with(context).clear(this)
            it.onComplete()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            bitmapSingle.onSuccess(resource)
        }
    }

    sealed class AssetSource {
        data class Emote(val emoteId: String) : AssetSource()
        data class Drawable(val drawableResId: Int) : AssetSource()
    }
}
