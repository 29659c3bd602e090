package tv.twitch.android.feature.creator.content.clips

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenter
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenterImpl
import tv.twitch.android.shared.creator.clips.list.models.ItemViewConfig
import tv.twitch.android.shared.creator.clips.list.models.ListConfig

@Module
class CreatorContentClipsFragmentModule {

    @Provides
    @Named
    fun provideScreenName(): String = "creator_clip_list"

    @Provides
    fun provideCreatorClipsListConfig(): ListConfig = ListConfig(ItemViewConfig.Default)

    @Provides
    fun provideCreatorClipsOptionsMenuPresenter(creatorClipsOptionsMenuPresenterImpl: CreatorContentOptionsMenuPresenterImpl): CreatorContentOptionsMenuPresenter =
        creatorClipsOptionsMenuPresenterImpl
}
