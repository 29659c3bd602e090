/*
 * Records each call into the native player core as crash-report values, so that the report carries
 * the last interaction, when it happened and how often each one occurred. Every tracked
 * interaction raises a per-key count in the shared PlayerInteractionTracker. It then writes that
 * count, the key as the last interaction, and a timestamp. The wrapping methods overwrite the last
 * interaction with a "-performed" suffix once the action returns, so a key without the suffix
 * marks an action that never finished. Library load flags are set around loading and cleared by
 * reset.
 */
package tv.twitch.android.shared.player.core

import android.text.TextUtils
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.models.player.PlayerImplementation
import tv.twitch.android.shared.analytics.AppResource
import tv.twitch.android.shared.player.PlayerInteractionTracker
import tv.twitch.android.util.Logger

class CorePlayerInteractionTracker(private val playerInteractionTracker: PlayerInteractionTracker) {

    companion object {
        /**
         * Sets both library flags back to false. It sits in the companion object, so it needs no
         * tracker instance.
         */
        fun reset() {
            with(CrashReporter) {
                setBool("is_playercore_library_loaded", false)
                setBool("is_playercore_library_load_attempt", false)
            }
        }
    }

    /**
     * A key k with value 30 becomes "k(30)". A null value, or one whose string is empty, leaves
     * the bare key.
     */
    private fun toTrackingData(interaction: CorePlayerInteraction, value: Any?): String {
        val stringValue = value?.toString()

        val extra = if (TextUtils.isEmpty(stringValue)) "" else "($stringValue)"
        return interaction.trackingKey + extra
    }

    /**
     * Does not raise the count. It only rewrites the last interaction with the suffix and
     * refreshes the timestamp.
     */
    private fun trackInteractionPerformed(trackingKey: String) = with(CrashReporter) {
        setString("playercore_last_interaction", "$trackingKey-performed")
        setLong("playercore_last_interaction_timestamp", System.currentTimeMillis())
    }

    /**
     * Use if you are fetching data from playercore.
     */
    fun <T> getAndTrackInteraction(interaction: CorePlayerInteraction.Get, getInteraction: () -> T): T {
        // Get interactions always use the bare key, with no value appended.
        val trackingData = interaction.trackingKey
        trackInteraction(trackingData)
        // If getInteraction throws, the performed marker is never written and the exception
        // propagates to the caller.
        val data = getInteraction()
        trackInteractionPerformed(trackingData)
        return data
    }

    fun onPlayerError(e: com.amazonaws.ivs.player.PlayerException) {
        Logger.e("PlayerCore Error", e)
        // The exception is only logged. Only the error callback key is counted.
        trackInteraction(CorePlayerInteraction.ListenerCallback.Error)
    }

    fun onResourceCreated(resource: AppResource) {
        playerInteractionTracker.onResourceCreated(resource)
    }

    fun onResourceReleased(resource: AppResource) {
        playerInteractionTracker.onResourceReleased(resource)
    }

    /**
     * Follows the same start, run, performed order as getAndTrackInteraction, but the key includes
     * the value suffix.
     */
    fun performAndTrackInteraction(interaction: CorePlayerInteraction, value: Any? = null, preformInteraction: () -> Unit) {
        val trackingData = toTrackingData(interaction, value)
        trackInteraction(trackingData)
        preformInteraction()
        trackInteractionPerformed(trackingData)
    }

    /**
     * Records only the start, with no performed marker.
     */
    fun trackInteraction(interaction: CorePlayerInteraction, value: Any? = null) {
        val trackingData = toTrackingData(interaction, value)
        trackInteraction(trackingData)
    }

    fun trackLibraryLoadAttempt() = CrashReporter.setBool("is_playercore_library_load_attempt", true)

    fun trackLibraryLoaded() = CrashReporter.setBool("is_playercore_library_loaded", true)

    /**
     * The crash key name embeds the full tracking key, so "k(30)" and "k(31)" each get their own
     * counter.
     */
    private fun trackInteraction(trackingKey: String) {
        val interactionCount = playerInteractionTracker.incrementAndGetInteractionCountByKey(PlayerImplementation.Core, trackingKey)

        with(CrashReporter) {
            setInteger("playercore_interaction-$trackingKey", interactionCount)
            setString("playercore_last_interaction", trackingKey)
            setLong("playercore_last_interaction_timestamp", System.currentTimeMillis())
        }
    }
}
