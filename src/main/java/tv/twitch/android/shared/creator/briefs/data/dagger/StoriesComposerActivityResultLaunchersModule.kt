/*
 * Bundles the two media launcher handlers, take-picture and pick-visual-media, into one
 * ActivityResultLaunchersModel. It is offered only under the
 * storiesComposerActivityResultLaunchers name, so consumers must ask for that qualifier.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler
import tv.twitch.android.shared.activity.results.impls.TakePictureActivityResultLauncherHandler

@Module
class StoriesComposerActivityResultLaunchersModule {
    @Provides
    @Named("storiesComposerActivityResultLaunchers")
    fun provideActivityResultLauncherHandlers(
        takePictureActivityResultLauncherHandler: TakePictureActivityResultLauncherHandler,
        pickVisualMediaActivityResultLauncherHandler: PickVisualMediaActivityResultLauncherHandler
    ): ActivityResultLaunchersModel {
        // Dagger supplies both handlers. Because they are held in a set, each handler instance
        // appears in the model once.
        return ActivityResultLaunchersModel(
            setOf(
                takePictureActivityResultLauncherHandler,
                pickVisualMediaActivityResultLauncherHandler
            )
        )
    }

    companion object
}
