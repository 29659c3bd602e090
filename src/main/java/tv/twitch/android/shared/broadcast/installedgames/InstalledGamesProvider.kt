/*
 * Lists the installed apps that the system marks as games and maps each one to its package name
 * and label. The scan runs eagerly on the calling thread, and the Single only wraps the finished
 * list.
 */
package tv.twitch.android.shared.broadcast.installedgames

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import io.reactivex.Single
import javax.inject.Inject

class InstalledGamesProvider @Inject constructor(
    private val packageManager: PackageManager
) {

    private fun applicationInfoToInstalledGameModel(applicationInfo: ApplicationInfo): InstalledGameModel {
        val packageName = applicationInfo.packageName
        val applicationName = applicationInfo.loadLabel(packageManager).toString()

        return InstalledGameModel(
                packageName,
                applicationName
        )
    }

    /**
     * From Android O the app category decides; older releases use the legacy game flag bit,
     * checked by masking the flags.
     */
    private fun isApplicationGame(applicationInfo: ApplicationInfo): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return applicationInfo.category == ApplicationInfo.CATEGORY_GAME
        }

        return applicationInfo.flags and ApplicationInfo.FLAG_IS_GAME == ApplicationInfo.FLAG_IS_GAME
    }

    /**
     * Returns an empty list when no installed app counts as a game.
     */
    fun fetchInstalledGames(): Single<List<InstalledGameModel>> {
        val installedGames = packageManager
                .getInstalledApplications(0)
                .filter(this::isApplicationGame)
                .map(this::applicationInfoToInstalledGameModel)

        return Single.just(installedGames)
    }
}
