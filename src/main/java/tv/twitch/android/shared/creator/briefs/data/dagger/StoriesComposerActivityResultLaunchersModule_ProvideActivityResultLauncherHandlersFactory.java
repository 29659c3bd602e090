/*
 * Builds an ActivityResultLaunchersModel from a take-picture handler and a pick-visual-media
 * handler, both obtained from injected providers. Unlike a factory with no inputs, get() first
 * resolves both providers, take-picture before pick-visual-media, and then passes the two handlers
 * to the module, which combines them into the model. The static method can also be called directly
 * with handlers already in hand, bypassing the providers. The module's result is null-checked in
 * either case, so a null model never reaches injection sites.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.activity.results.ActivityResultLaunchersModel;
import tv.twitch.android.shared.activity.results.impls.PickVisualMediaActivityResultLauncherHandler;
import tv.twitch.android.shared.activity.results.impls.TakePictureActivityResultLauncherHandler;

public final class StoriesComposerActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory implements Factory<ActivityResultLaunchersModel> {
    /**
     * Provider rather than a handler instance, so resolution is deferred until get() and each
     * get() asks the provider again.
     */
    private final Provider<PickVisualMediaActivityResultLauncherHandler> pickVisualMediaActivityResultLauncherHandlerProvider;
    /**
     * Module whose provider method combines the two handlers.
     */
    private final StoriesComposerActivityResultLaunchersModule module;
    /**
     * Resolved in get() before the pick-visual-media provider, as the argument order dictates.
     */
    private final Provider<TakePictureActivityResultLauncherHandler> takePictureActivityResultLauncherHandlerProvider;

    public StoriesComposerActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory(StoriesComposerActivityResultLaunchersModule module, Provider<TakePictureActivityResultLauncherHandler> takePictureActivityResultLauncherHandlerProvider, Provider<PickVisualMediaActivityResultLauncherHandler> pickVisualMediaActivityResultLauncherHandlerProvider) {
        this.module = module;
        this.takePictureActivityResultLauncherHandlerProvider = takePictureActivityResultLauncherHandlerProvider;
        this.pickVisualMediaActivityResultLauncherHandlerProvider = pickVisualMediaActivityResultLauncherHandlerProvider;
    }

    @Override
    public ActivityResultLaunchersModel get() {
        // Both provider lookups happen on every call, so any failure in building a handler
        // surfaces here before the module is invoked.
        return provideActivityResultLauncherHandlers(this.module, this.takePictureActivityResultLauncherHandlerProvider.get(), this.pickVisualMediaActivityResultLauncherHandlerProvider.get());
    }

    /**
     * Parameter order is module, take-picture provider, then pick-visual-media provider; swapping
     * the two providers would not compile because their types differ.
     */
    public static StoriesComposerActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory create(StoriesComposerActivityResultLaunchersModule module, Provider<TakePictureActivityResultLauncherHandler> takePictureActivityResultLauncherHandlerProvider, Provider<PickVisualMediaActivityResultLauncherHandler> pickVisualMediaActivityResultLauncherHandlerProvider) {
        return new StoriesComposerActivityResultLaunchersModule_ProvideActivityResultLauncherHandlersFactory(module, takePictureActivityResultLauncherHandlerProvider, pickVisualMediaActivityResultLauncherHandlerProvider);
    }

    public static ActivityResultLaunchersModel provideActivityResultLauncherHandlers(StoriesComposerActivityResultLaunchersModule module, TakePictureActivityResultLauncherHandler takePictureActivityResultLauncherHandler, PickVisualMediaActivityResultLauncherHandler pickVisualMediaActivityResultLauncherHandler) {
        // Throws NullPointerException if the module returns null, keeping the injected model
        // non-null.
        return Preconditions.checkNotNullFromProvides(module.provideActivityResultLauncherHandlers(takePictureActivityResultLauncherHandler, pickVisualMediaActivityResultLauncherHandler));
    }
}
