/*
 * Builds the ActivityResultLaunchersModel for the settings screens from two handlers, one for
 * taking a picture and one for picking visual media. get resolves both handlers through their
 * providers and passes them, in that order, to the static provideActivityResultLauncherHandlers,
 * which calls the module and rejects a null model. The factory holds only providers, so no handler
 * is created until a model is requested.
 */
package tv.twitch.android.settings.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel;
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler;
import tv.twitch.android.shared.activity.results.impls.TakePictureActivityResultLauncherHandler;

public final class SettingsActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory implements Factory<ActivityResultLaunchersModel> {
  private final SettingsActivityResultLaunchersModule module;
  /**
   * Source of the take-picture handler; it is the first argument to the module method.
   */
  private final Provider<TakePictureActivityResultLauncherHandler> takePictureActivityResultLauncherHandlerProvider;
  /**
   * Source of the pick-visual-media handler; it is the second argument to the module method.
   */
  private final Provider<PickVisualMediaActivityResultLauncherHandler> pickVisualMediaActivityResultLauncherHandlerProvider;

  public SettingsActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory(SettingsActivityResultLaunchersModule module, Provider<TakePictureActivityResultLauncherHandler> takePictureActivityResultLauncherHandlerProvider, Provider<PickVisualMediaActivityResultLauncherHandler> pickVisualMediaActivityResultLauncherHandlerProvider) {
    this.module = module;
    this.takePictureActivityResultLauncherHandlerProvider = takePictureActivityResultLauncherHandlerProvider;
    this.pickVisualMediaActivityResultLauncherHandlerProvider = pickVisualMediaActivityResultLauncherHandlerProvider;
  }

  @Override
  public ActivityResultLaunchersModel get() {
    // Both providers are asked on every call, take-picture first, then pick-visual-media, so each
    // model is built from whatever those providers return at that moment.
    return provideActivityResultLauncherHandlers(module, takePictureActivityResultLauncherHandlerProvider.get(), pickVisualMediaActivityResultLauncherHandlerProvider.get());
  }

  /**
   * The argument order matches the constructor's; swapping the two providers would not compile
   * because their types differ.
   */
  public static SettingsActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory create(SettingsActivityResultLaunchersModule module, Provider<TakePictureActivityResultLauncherHandler> takePictureActivityResultLauncherHandlerProvider, Provider<PickVisualMediaActivityResultLauncherHandler> pickVisualMediaActivityResultLauncherHandlerProvider) {
    return new SettingsActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory(module, takePictureActivityResultLauncherHandlerProvider, pickVisualMediaActivityResultLauncherHandlerProvider);
  }

    /**
     * The module groups the two handlers into one model; a null result makes
     * checkNotNullFromProvides throw instead of returning it.
     */
    public static ActivityResultLaunchersModel provideActivityResultLauncherHandlers(SettingsActivityResultLaunchersModule instance, TakePictureActivityResultLauncherHandler takePictureActivityResultLauncherHandler, PickVisualMediaActivityResultLauncherHandler pickVisualMediaActivityResultLauncherHandler) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivityResultLauncherHandlers(takePictureActivityResultLauncherHandler, pickVisualMediaActivityResultLauncherHandler));
    }
}
