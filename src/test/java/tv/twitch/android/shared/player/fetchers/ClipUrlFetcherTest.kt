/*
 * Checks that ClipUrlFetcher takes the URL for a wanted quality from the clip the clips API
 * returns, when the asset it is given lists no quality options. The API is a dynamic proxy of
 * IClipsApi: it answers requestClipForQuality with a prepared clip and returns null for every
 * other method. So the expected URL can come from no other call.
 */
package tv.twitch.android.shared.player.fetchers

import android.app.Application
import io.reactivex.Single
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.models.ThumbnailUrlsModel
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipAssetType
import tv.twitch.android.models.clips.ClipCreationState
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.clips.ClipQualityOption
import tv.twitch.android.models.clips.ClipQualityParser
import tv.twitch.android.shared.api.pub.clips.IClipsApi

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClipUrlFetcherTest {
    /**
     * Builds a source asset whose ClipQualityParser holds just the given options. Called with
     * none, it carries an empty option list.
     */
    private fun asset(vararg qualities: ClipQualityOption) = ClipAsset(
        1.0, "a1", ClipAssetType.Source, "", ThumbnailUrlsModel(), null, null,
        ClipCreationState.CREATED, ClipQualityParser(qualities.toList()), null
    )

    /**
     * Sets the asset as the clip's defaultAsset. The other arguments are fixed values the test
     * never checks.
     */
    private fun clip(asset: ClipAsset) = ClipModel(
        "https://clips.example/clip", "clip", "Clip", "1", 30, 1, null, null, null, "Streamer", "streamer", 2, null,
        false, null, null, false, null, isFeatured = false, defaultAsset = asset
    )

    @Test
    fun anAssetWithoutQualitiesGetsItsUrlFromTheFetchedClip() {
        val fetched = clip(asset(ClipQualityOption("480", "https://clips.example/480.mp4")))
        // Answers the clip request with the fetched clip, as the clips API does once the clip is ready.
        val clipsApi = Proxy.newProxyInstance(
            IClipsApi::class.java.classLoader, arrayOf(IClipsApi::class.java),
            InvocationHandler { _, method, _ -> if (method.name == "requestClipForQuality") Single.just(fetched) else null }
        ) as IClipsApi
        // The same empty asset goes inside the clip and as the asset argument, so neither of them
        // offers a 480 option.
        val emptyAsset = asset()

        // Quality480p matches the only option in the fetched clip, whose URL is the single value
        // expected.
        ClipUrlFetcher(RuntimeEnvironment.getApplication(), clipsApi)
            .fetchClipUrlForAssetQuality(clip(emptyAsset), emptyAsset, ClipQuality.Quality480p)
            .test()
            .assertValue("https://clips.example/480.mp4")
    }
}
