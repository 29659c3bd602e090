/*
 * Matches games against category mappings that are read once, at construction, from a JSON payload
 * in the top mobile games preferences file. Both lookup methods scan that same list: one maps a
 * search result and falls back to the game's own fields, the other maps an installed app by
 * package name.
 */
package tv.twitch.android.broadcast.onboarding.category

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import javax.inject.Inject
import tv.twitch.android.models.GameModel
import tv.twitch.android.shared.broadcast.installedgames.InstalledGameModel
import tv.twitch.android.shared.preferences.TopMobileGamesPreferencesFile

class GameBroadcastCategoryMapper @Inject constructor(
    topMobileGamesPreferencesFile: TopMobileGamesPreferencesFile,
    gson: Gson
) {
    /**
     * An absent payload or malformed JSON both leave an empty list, so every lookup then finds
     * nothing.
     */
    private val mappings = try {
        topMobileGamesPreferencesFile.mappingsPayload?.let {
            gson.fromJson(it, TopGamePackageNameMappingsModel::class.java).mappings
        }
    } catch (exception: JsonSyntaxException) {
        listOf<GameBroadcastCategoryModel>()
    } ?: listOf()

    fun categorySearchResultToCategoryModel(
        game: GameModel,
        installedGamePackageNames: List<String>
    ) : GameBroadcastCategoryModel =
            mappings.find {
                // Both the id and an installed package must match; a mapping with the right id
                // whose package is not installed falls through to the plain model with a null
                // package name.
                it.id == game.id.toString() && installedGamePackageNames.contains(it.gamePackageName)
            } ?: GameBroadcastCategoryModel(
                    id = game.id.toString(),
                    category = game.name,
                    boxArtUrl = game.boxArtUrl,
                    gamePackageName = null
            )

    fun installedGameToCategoryModel(game: InstalledGameModel): GameBroadcastCategoryModel? =
            mappings.find { it.gamePackageName == game.packageName }
}
