package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel;
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler;
import tv.twitch.android.shared.activity.results.impls.TakePictureActivityResultLauncherHandler;

public final class SettingsActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory implements Factory<ActivityResultLaunchersModel> {
    /**
     * Combines the take-picture and pick-visual-media handlers into one launcher model. Both
     * handlers are passed in the order the module method takes them, and
     * Preconditions.checkNotNullFromProvides throws if the module returns null.
     */
    public static ActivityResultLaunchersModel provideActivityResultLauncherHandlers(SettingsActivityResultLaunchersModule instance, TakePictureActivityResultLauncherHandler takePictureActivityResultLauncherHandler, PickVisualMediaActivityResultLauncherHandler pickVisualMediaActivityResultLauncherHandler) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivityResultLauncherHandlers(takePictureActivityResultLauncherHandler, pickVisualMediaActivityResultLauncherHandler));
    }
}
