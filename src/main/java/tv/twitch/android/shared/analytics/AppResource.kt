package tv.twitch.android.shared.analytics

import tv.twitch.android.models.player.PlayerImplementation

/**
 * A kind of resource in the application, such as player or surface.
 * This class acts purely as a container for the strings used to track it.
 */
sealed class AppResource(private val name: String, private val namePlural: String = "${name}s") {
    /**
     * Player overrides this so each implementation gets its own count key.
     */
    open fun countKey(prefix: String) = trackingKey(prefix)

    open fun trackingType() = name
    /**
     * With prefix "active" and the default plural this gives "active_surfaces_count".
     */
    fun trackingKey(prefix: String) = "${prefix}_${namePlural}_count"

    data class Player(val implementation: PlayerImplementation) : AppResource("player") {
        /**
         * For prefix "active" the key becomes "<implementation>-active_players_count".
         */
        override fun countKey(prefix: String) = implementation.specificKey(super.countKey(prefix))
        override fun trackingType() = "player_$implementation"
    }

    object Surface : AppResource("surface")
}

fun PlayerImplementation.resource(): AppResource.Player = AppResource.Player(this)
fun PlayerImplementation.specificKey(key: String) = "$this-$key"
