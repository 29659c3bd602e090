/*
 * Collects the take-picture and pick-visual-media launcher handlers into one
 * ActivityResultLaunchersModel, published under the "SettingsActivityResultLaunchers" name, so
 * both launchers arrive through a single injected dependency.
 */
package tv.twitch.android.settings.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.activity.results.ActivityResultLauncherHandler
import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler
import tv.twitch.android.shared.activity.results.impls.TakePictureActivityResultLauncherHandler

@Module
class SettingsActivityResultLaunchersModule {

    @Provides
    @Named("SettingsActivityResultLaunchers")
    fun provideActivityResultLauncherHandlers(
        takePictureActivityResultLauncherHandler: TakePictureActivityResultLauncherHandler,
        pickVisualMediaActivityResultLauncherHandler: PickVisualMediaActivityResultLauncherHandler,
    ) = ActivityResultLaunchersModel(
        setOf<ActivityResultLauncherHandler<*, *>>(
            takePictureActivityResultLauncherHandler,
            pickVisualMediaActivityResultLauncherHandler
        )
    )

    companion object
}
