package tv.twitch.android.shared.creator.briefs.publishing.manager.di

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent

@Module
class StoriesPublishingManagerModule {

    /**
     * Singleton, so every upload job launched on this scope shares one scope for the app graph; it
     * is built without a Job argument, so it is never cancelled here.
     */
    @Named("videoAssetUploadCoroutineScope")
    @Provides
    @Singleton
    fun provideVideoAssetUploadCoroutineScope(): CoroutineScope {
        return CoroutineScope(Dispatchers.IO)
    }

    /**
     * Not scoped, so each injection point receives its own dispatcher instance.
     */
    @Named("publishingStoryFlatteningEventDispatcher")
    @Provides
    fun provideStoryFlatteningEventDispatcher(): SharedEventDispatcher<StoryFlatteningEvent> {
        return SharedEventDispatcher()
    }

    companion object
}
