/*
 * Downloads the OM service script and an optional debug verification script, caches each in
 * OmSdkPrefs so later calls skip the network, and fires "verification not executed" pixels. The
 * service script is stored with the version constant and is dropped when the stored version
 * differs. The debug script is stored with the URL it came from and is reused only while that URL
 * stays the same.
 */
package tv.twitch.android.shared.ads.om.sdk

import android.net.Uri
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.nio.charset.Charset
import javax.inject.Inject
import javax.inject.Named
import okhttp3.OkHttpClient
import okhttp3.Request
import tv.twitch.android.network.exponentialBackoff
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.onSuccessCache

/**
 * Fetches and caches the OM SDK scripts and fires verification tracking pixels.
 */
class OmSdkApi @Inject constructor(
    private val pixelTrackingClient: PixelTrackingClient,
    @Named("adsClient") private val okhttpClient: OkHttpClient,
    private val omSdkPrefs: OmSdkPrefs,
    private val savantValueProvider: SavantValueProvider
) {
    companion object {
        /**
         * Written with every downloaded service script. Changing this value makes the stored
         * script stale, so the next call downloads it again.
         */
        private const val OM_SDK_API_VERSION = "1.4.6"
    }

    /**
     * Checked before the prefs cache in getOmInitializationScript. A non-null value skips both the
     * prefs read and the network.
     */
    private val omSdkServiceScriptSubject: BehaviorSubject<String?> = BehaviorSubject.create()

    private fun isCachedVersionOutOfDate(): Boolean {
        // A missing stored version counts as current, so a script saved without one is still
        // returned. Only a different stored version makes it stale, for example a stored "1.4.5"
        // against "1.4.6".
        val cachedVersion = omSdkPrefs.omSdkServiceScriptVersion ?: return false
        return cachedVersion != OM_SDK_API_VERSION
    }

    private fun loadServiceScriptFromCache(): String? {
        return when {
            isCachedVersionOutOfDate() -> {
                null
            }
            else -> {
                omSdkPrefs.omSdkServiceScript
            }
        }
    }

    /**
     * Script and version are written together, so the version check in loadServiceScriptFromCache
     * matches the script that was saved.
     */
    private fun saveServiceScriptToCache(script: String) {
        omSdkPrefs.omSdkServiceScript = script
        omSdkPrefs.omSdkServiceScriptVersion = OM_SDK_API_VERSION
    }

    /**
     * Builds one pixel per URI, with every "[REASON]" placeholder replaced by reason, and merges
     * them so all fire concurrently. The Completable fails if any pixel fails, and it completes
     * immediately for an empty list.
     */
    fun fireVerificationNotExecuted(reason: String, uris: List<Uri>): Completable {
        return Completable.mergeArray(
            *uris.map { uri ->
                val parameterizedUri = uri.toString().replace("[REASON]", reason)
                pixelTrackingClient.trackPixel(parameterizedUri)
            }.toTypedArray()
        )
    }

    /**
     * Reads prefs directly and skips the version check that getOmInitializationScript applies.
     */
    fun getCachedOmServiceScript(): String? {
        return omSdkPrefs.omSdkServiceScript
    }

    fun getDisplayAdSpadeDebugScript(): Single<Optional<String>> {
        val omSdkDisplayAdSpadeScript = omSdkPrefs.omSdkDisplayAdSpadeScript
        val omSdkDisplayScriptUrl = savantValueProvider.getAdsDebugVerificationScriptUrl()

        return when {
            // This is a cache hit only when a script is stored and came from the URL configured
            // now. For example, a script stored from URL A while the provider returns URL B leads
            // to a new download that overwrites both entries. If both URLs are null, the stored
            // script is returned.
            omSdkDisplayAdSpadeScript != null &&
                omSdkPrefs.omSdkDisplayAdSpadeScriptUrl == omSdkDisplayScriptUrl -> {
                Single.just(Optional.of(omSdkDisplayAdSpadeScript))
            }
            // The OkHttp call blocks on whichever thread subscribes, because this Single sets no
            // scheduler itself.
            omSdkDisplayScriptUrl != null -> {
                Single.create<Optional<String>> { emitter ->
                    try {
                        val script = okhttpClient.newCall(
                            Request.Builder()
                                .get()
                                .url(omSdkDisplayScriptUrl)
                                .build()
                        )
                            .execute()
                            .body
                            ?.byteString()
                            ?.string(Charset.defaultCharset())

                        // A missing body leaves the cache untouched, so the next call tries the
                        // download again.
                        if (script != null) {
                            omSdkPrefs.omSdkDisplayAdSpadeScript = script
                            omSdkPrefs.omSdkDisplayAdSpadeScriptUrl = omSdkDisplayScriptUrl
                        }

                        emitter.onSuccess(Optional.of(script))
                    } catch (ex: Exception) {
                        // Skips onError when the subscriber has already disposed, so late failures
                        // are not sent to RxJava's global error handler.
                        if (!emitter.isDisposed) {
                            emitter.onError(ex)
                        }
                    }
                }
            }
            else -> {
                // With no configured URL and no matching cache, emits empty without making any
                // request.
                Single.just(Optional.empty())
            }
        }
    }

    fun getOmInitializationScript(): Single<Optional<String>> {
        // The in-memory subject is checked first. Prefs are used only when their version check
        // passes.
        val cachedServiceScript = omSdkServiceScriptSubject.value ?: loadServiceScriptFromCache()

        return when (cachedServiceScript) {
            null -> {
                val singleScript = Single.create<Optional<String>> { emitter ->
                    try {
                        val call = okhttpClient.newCall(
                            Request.Builder()
                                .get()
                                .url("https://ddacn6pr5v0tl.cloudfront.net/om-resources/om-sdk/omsdk-v1.4.6.js")
                                .build()
                        )

                        val script = call.execute().body?.byteString()?.string(Charset.defaultCharset())

                        // The version is saved too, so later calls reuse this copy until the
                        // version constant changes.
                        if (script != null) {
                            saveServiceScriptToCache(script)
                        }

                        emitter.onSuccess(Optional.of(script))
                    } catch (ex: Exception) {
                        if (!emitter.isDisposed) {
                            emitter.onError(ex)
                        }
                    }
                }
                // Only the network path gets async(), exponentialBackoff(3) and onSuccessCache().
                // The cached path below returns an already-completed Single.
                singleScript
                        .async()
                        .exponentialBackoff(3)
                        .onSuccessCache()
            }
            else -> {
                Single.just(Optional.of(cachedServiceScript))
            }
        }
    }
}
