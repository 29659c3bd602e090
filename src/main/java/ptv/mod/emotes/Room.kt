/*
 * Combines several emote packages into one room and forwards fetch, refresh and clear to each
 * package in list order.
 */
package ptv.mod.emotes

import ptv.mod.emotes.model.EmotePackage
import ptv.mod.emotes.model.IRoom
import ptv.mod.emotes.model.emote.Emote

internal class Room(
    private val packages: List<EmotePackage>
) : IRoom {
    /**
     * Rebuilt on every read by joining all packages' emotes, so a code present in several packages
     * appears more than once.
     */
    override val emotes: List<Emote>
        get() = packages.flatMap { it.emotes }

    override fun getEmote(code: String): Emote? {
        // Returns the match from the first package that has the code, and later packages are not
        // asked.
        return packages.firstNotNullOfOrNull { it.getEmote(code) }
    }

    override fun fetch() {
        packages.forEach {
            it.fetch()
        }
    }

    override fun refresh() {
        packages.forEach {
            it.refresh()
        }
    }

    override fun clear() {
        packages.forEach {
            it.clear()
        }
    }
}
