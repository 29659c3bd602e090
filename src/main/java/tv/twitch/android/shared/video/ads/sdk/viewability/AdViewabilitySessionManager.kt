/*
 * Keeps the verification ad sessions of one ad pod in a map keyed by ad id, along with the id of
 * the ad now playing. The parser fills the map through createAdSession. The tracker then looks
 * sessions up by id to send ad and media events, and finishAdSession removes an ad once it ends.
 * clearAll finishes every stored OM session and empties the map.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import com.iab.omid.library.amazon.adsession.AdEvents
import com.iab.omid.library.amazon.adsession.AdSession
import com.iab.omid.library.amazon.adsession.VerificationScriptResource
import com.iab.omid.library.amazon.adsession.media.MediaEvents
import tv.twitch.android.util.NullableUtils

/**
 * Manages all ad sessions
 */
class AdViewabilitySessionManager {

    private val adSessions: MutableMap<String, VerificationAdSession> = mutableMapOf()
    /**
     * Set when an ad's start event is tracked, and read by getActiveAdSessionMediaEvents for click
     * reports; finishAdSession always clears it, even for an id that is not the active one.
     */
    private var activeAdSessionId: String? = null

    fun setActiveAdSession(adId: String) {
        activeAdSessionId = adId
    }

    fun getSessionForAdId(adId: String): VerificationAdSession? {
        return adSessions[adId]
    }

    fun onMediaAndAdEventsForAd(
        adId: String,
        callback: (MediaEvents, AdEvents, List<ViewabilityProperties>) -> Unit
    ) {
        getSessionForAdId(adId)?.let { session ->
            NullableUtils.ifNotNull(
                session.mediaEvents,
                session.adEvents,
            ) { mediaEvents, adEvents ->
                callback.invoke(mediaEvents, adEvents, session.viewabilityPropertiesList)
            }
        }
    }

    fun forEachMediaEvents(callback: (MediaEvents) -> Unit) {
        adSessions.values.forEach { session ->
            session.mediaEvents?.let {
                callback.invoke(it)
            }
        }
    }

    fun getActiveAdSessionMediaEvents(): MediaEvents? {
        return activeAdSessionId?.let { adId ->
            adSessions[adId]?.mediaEvents
        }
    }

    fun createAdSession(
        adId: String,
        adSessionLazy: (DebugAdVerificationParams?) -> AdSession,
        verificationScriptResources: List<VerificationScriptResource>,
        viewabilityProperties: List<ViewabilityProperties>
    ) {
        val urls = verificationScriptResources.map { vsr ->
            vsr.resourceUrl.toString()
        }
        val adSession = VerificationAdSession(
            adId,
            adSessionLazy,
            urls,
            viewabilityProperties
        )
        // A repeated ad id replaces the stored session.
        adSessions[adId] = adSession
    }

    fun finishAdSession(adId: String) {
        adSessions.remove(adId)
        activeAdSessionId = null
    }

    fun clearAll() {
        // Obstructions are removed from each session before it is finished, then the whole map is
        // dropped; the active id is left as it is.
        adSessions.forEach {
            it.value.adSession.removeAllFriendlyObstructions()
            it.value.adSession.finish()
        }
        adSessions.clear()
    }
}
