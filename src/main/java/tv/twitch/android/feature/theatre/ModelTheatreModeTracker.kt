/*
 * Reports theater-mode page views and adds playback fields to minute-watched properties for one
 * injected Playable. trackPageViewed derives status and content type from the model's runtime
 * type. It reads content and medium from NavTagManager's current path through open hooks that
 * subclasses can override, then sends everything to PageViewTracker in one call.
 */
package tv.twitch.android.feature.theatre

import javax.inject.Inject

import tv.twitch.android.models.PartialStreamModel
import tv.twitch.android.models.Playable
import tv.twitch.android.models.game
import tv.twitch.android.models.gameId
import tv.twitch.android.models.player.PlayableModelParser
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.NavTagManager
import tv.twitch.android.shared.analytics.PageViewTracker

open class ModelTheatreModeTracker @Inject constructor(
    private val playableModelParser: PlayableModelParser,
    private val model: Playable,
    private val pageViewTracker: PageViewTracker
) {

    /**
     * Full and partial streams are "live", VODs report their type's tracking string, and any other
     * Playable gives null.
     */
    private fun getContentType(model: Playable) : String? {
        return when (model) {
            is StreamModel,
            is PartialStreamModel -> "live"
            is VodModel -> model.type.toTrackingString()
            else -> null
        }
    }

    /**
     * Only stream types count as live; VODs and every other model are "offline".
     */
    private fun getStatus(model: Playable) : String {
        return when (model) {
            is StreamModel,
            is PartialStreamModel -> "live"
            else -> "offline"
        }
    }

    protected open fun getContent() : String? {
        return NavTagManager.getCurrentPath()?.content()
    }

    protected open fun getMedium() : String? {
        return NavTagManager.getCurrentPath()?.medium()
    }

    /**
     * A null isPlaying leaves is_playing out, and is_live is always sent, derived from status.
     */
    fun trackPageViewed(isPlaying: Boolean? = null) {
        val status = getStatus(model)
        val contentType = getContentType(model)
        val modelId = playableModelParser.parseModelItemId(model)?.id
        val game = model.game
        val gameId = model.gameId
        pageViewTracker.pageView("theater_mode",
            content = getContent(),
            medium = getMedium(),
            category = game,
            channelId = playableModelParser.getChannelId(model),
            contentType = contentType,
            contentId = modelId,
            // PageViewTracker has no status, playing state or game id of its own: they travel in the
            // extra properties, each only when known.
            extraProperties = listOfNotNull(
                "is_live" to (status == "live"),
                "status" to status,
                isPlaying?.let { "is_playing" to it },
                gameId?.let { "game_id" to it }
            ).toMap()
        )
    }

    /**
     * Mutates the caller's map, overwriting playback_mode on every call. Only a full StreamModel
     * adds broadcast_id; a PartialStreamModel gets none.
     */
    fun updateMinuteWatchedProperties(properties: MutableMap<String, Any?>, isPersistentPlayer: Boolean) {
        properties["playback_mode"] = if (isPersistentPlayer) "persistent_player" else "normal"
        when (model) {
            is StreamModel -> {
                properties["broadcast_id"] = model.id
            }
            else -> {}
        }
    }

    companion object
}
