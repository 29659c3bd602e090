/*
 * Hands Dagger the CoroutineScope used for video asset uploads, taken from
 * StoriesPublishingManagerModule.provideVideoAssetUploadCoroutineScope. get() and the static
 * provider share one path.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class StoriesPublishingManagerModule_ProvideVideoAssetUploadCoroutineScopeFactory implements Factory<CoroutineScope> {
    private final StoriesPublishingManagerModule module;

    public StoriesPublishingManagerModule_ProvideVideoAssetUploadCoroutineScopeFactory(StoriesPublishingManagerModule module) {
        this.module = module;
    }

    @Override
    public CoroutineScope get() {
        return provideVideoAssetUploadCoroutineScope(this.module);
    }

    public static StoriesPublishingManagerModule_ProvideVideoAssetUploadCoroutineScopeFactory create(StoriesPublishingManagerModule module) {
        return new StoriesPublishingManagerModule_ProvideVideoAssetUploadCoroutineScopeFactory(module);
    }

    public static CoroutineScope provideVideoAssetUploadCoroutineScope(StoriesPublishingManagerModule storiesPublishingManagerModule) {
        // A null scope from the module becomes a NullPointerException here rather than being
        // returned. Nothing is cached, so each get() asks the module again.
        return Preconditions.checkNotNullFromProvides(storiesPublishingManagerModule.provideVideoAssetUploadCoroutineScope());
    }
}
