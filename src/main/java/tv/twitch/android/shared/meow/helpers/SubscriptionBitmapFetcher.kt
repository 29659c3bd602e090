/*
 * Loads subscription images (emotes, a profile image, badges) as bitmaps through Glide, each into
 * its own RxBitmapTarget with a fixed square size. The public loaders choose the size and whether
 * to circle-crop, then loadBenefitsAssets starts every request at once, when it is called and not
 * on subscription. It waits for all targets to deliver and returns the bitmaps together with one
 * completable that clears every target. Callers subscribe to that completable once the bitmaps are
 * no longer needed.
 */
package tv.twitch.android.shared.meow.helpers

import android.content.Context
import com.bumptech.glide.Glide
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import javax.inject.Inject

class SubscriptionBitmapFetcher @Inject constructor(private val context: Context) {

    /**
     * Loads all urls as bitmaps; the returned result carries a completable that clears every
     * Glide target once the bitmaps are no longer needed.
     */
    private fun loadBenefitsAssets(urlList: List<String>, width: Int, isCircle: Boolean): Single<BitmapResult> {
        val bitmapTargets = urlList.map { loadBitmapFromUrl(it, width, isCircle) }
        // Lazy: the targets are cleared only when a caller subscribes to this completable.
        val clearCompletable = Observable.fromIterable(bitmapTargets).flatMapCompletable {
            it.releaseCompletable(context)
        }
        // If any single load fails, the whole returned Single fails.
        return Observable.fromIterable(bitmapTargets).flatMapSingle {
            it.bitmapObserver()
        }.toList().map {
            BitmapResult(it, clearCompletable)
        }
    }

    companion object {

        /**
         * Glide will only execute a request on the provided target for 1 second before just giving up.
         */
        private const val EMOTE_LOAD_TIMEOUT_MILLIS: Int = 1000
    }

    private fun loadBitmapFromUrl(url: String, width: Int, isCircle: Boolean): RxBitmapTarget {
        val target = RxBitmapTarget(width)
        // fitCenter scales each image to fit inside the square target, and circleCrop is applied
        // on top when requested.
        val bitmapBuilder = Glide.with(context).asBitmap().fitCenter()
        (if (isCircle) bitmapBuilder.circleCrop() else bitmapBuilder)
            .timeout(EMOTE_LOAD_TIMEOUT_MILLIS)
            .load(url)
            .into(target)
        return target
    }

    fun loadEmotesForMarquee(emotes: List<ChannelEmoteUiModel>): Single<BitmapResult> {
        val urls = emotes.mapNotNull { it.url }
        // Emotes with a null url are dropped; if every url is null, the result holds an empty
        // bitmap list.
        return loadBenefitsAssets(urls, width = 36, false)
    }

    fun loadProfileImageForMarquee(profileImageUrl: String): Single<BitmapResult> {
        return loadBenefitsAssets(listOf(profileImageUrl), width = 161, true)
    }

    fun loadSubBadges(badgeModels: List<BadgeModel>): Single<BitmapResult> {
        return if (badgeModels.isEmpty()) {
            // Returns at once without creating any Glide request.
            Single.just(BitmapResult(emptyList(), Completable.complete()))
        } else {
            val urls = badgeModels.map { it.imageUrl }
            loadBenefitsAssets(urls, width = 72, false)
        }
    }
}
