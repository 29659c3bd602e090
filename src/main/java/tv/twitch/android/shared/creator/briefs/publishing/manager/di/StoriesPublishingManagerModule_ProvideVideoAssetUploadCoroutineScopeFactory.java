package tv.twitch.android.shared.creator.briefs.publishing.manager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class StoriesPublishingManagerModule_ProvideVideoAssetUploadCoroutineScopeFactory implements Factory<CoroutineScope> {
    /**
     * The module decides the scope's lifetime; this static method only forwards it and rejects a
     * null result through checkNotNullFromProvides.
     */
    public static CoroutineScope provideVideoAssetUploadCoroutineScope(StoriesPublishingManagerModule storiesPublishingManagerModule) {
        return Preconditions.checkNotNullFromProvides(storiesPublishingManagerModule.provideVideoAssetUploadCoroutineScope());
    }
}
