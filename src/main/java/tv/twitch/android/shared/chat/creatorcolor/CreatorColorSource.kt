/*
 * Fetches a channel's creator color hex from ChatInfoApi, parses it into a color Int and caches
 * the result in creatorColor. Callers either compose the Single from creatorColorSingle or start
 * updateCreatorColor, which subscribes itself and returns the Disposable. Both paths clear the
 * cached value before the new result arrives.
 */
package tv.twitch.android.shared.chat.creatorcolor

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.shared.chat.R
import tv.twitch.android.shared.chat.pub.api.ChatInfoApi
import tv.twitch.android.util.ColorUtil
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe
import tv.twitch.android.util.toOptional

class CreatorColorSource @Inject constructor(
    private val chatInfoApi: ChatInfoApi,
    private val colorUtil: ColorUtil,
) {
    /**
     * Holds the latest parsed color, or null while a new fetch is pending; only this class can
     * write it.
     */
    var creatorColor : Int? = null
        private set

    private fun tryParseCreatorColor(colorHex: Optional<String>): Int? {
        val colorHexValue = colorHex.get()
        // The lambda receives the parse error and logs it as a non-fatal exception, attaching the
        // raw hex string.
        return colorUtil.parseCreatorColorHex(colorHexValue) {
            CrashReporterUtil.logNonFatalException(
                it,
                R.string.parsing_creator_color_failed_hex_x,
                LogArg.Safe(colorHexValue)
            )
        }
    }

    /**
     * The cache is cleared on subscribe, not on call, so building the Single without subscribing
     * leaves creatorColor untouched. onErrorReturn comes before map, so an API failure turns into
     * an empty Optional that still goes through the parser.
     */
    fun creatorColorSingle(channelId: Int): Single<Optional<Int>> {
        return chatInfoApi.getCreatorColor(channelId)
            .doOnSubscribe { creatorColor = null }
            .onErrorReturn { Optional.empty() }
            .map { tryParseCreatorColor(it).toOptional() }
            .doOnSuccess { creatorColor = it.get() }
    }

    fun updateCreatorColor(channelId: Int): Disposable {
        // This is cleared synchronously so readers don't see the previous channel's color during
        // the request. Afterwards it is set only if parsing yields a non-null color.
        creatorColor = null
        return chatInfoApi.getCreatorColor(channelId)
            .async()
            .safeSubscribe(onSuccess = {
                val newColor = tryParseCreatorColor(it)
                newColor?.let { color ->
                    creatorColor = color
                }
            })
    }
}
