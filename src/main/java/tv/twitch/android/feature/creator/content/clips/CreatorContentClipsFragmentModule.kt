/*
 * Provides the clips fragment's scoped bindings. It supplies the page-view screen name under the
 * analytics tracker's named key and a list config that uses the default item view configuration.
 * It also binds the options-menu presenter interface to its Impl class.
 */
package tv.twitch.android.feature.creator.content.clips

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenter
import tv.twitch.android.feature.creator.content.fragment.CreatorContentOptionsMenuPresenterImpl
import tv.twitch.android.feature.creator.content.tracking.CreatorAnalyticsTracker
import tv.twitch.android.shared.creator.clips.list.models.ItemViewConfig
import tv.twitch.android.shared.creator.clips.list.models.ListConfig

@Module
class CreatorContentClipsFragmentModule {

    @Provides
    @Named(CreatorAnalyticsTracker.CLIP_MANAGER_PAGE_VIEW_SCREEN_NAME_ARG)
    fun provideScreenName(): String = "creator_clip_list"

    @Provides
    fun provideCreatorClipsListConfig(): ListConfig = ListConfig(ItemViewConfig.Default)

    /**
     * Requests for the CreatorContentOptionsMenuPresenter interface, such as the fragment's
     * injected field, resolve to the Impl class.
     */
    @Provides
    fun provideCreatorClipsOptionsMenuPresenter(creatorClipsOptionsMenuPresenterImpl: CreatorContentOptionsMenuPresenterImpl): CreatorContentOptionsMenuPresenter =
        creatorClipsOptionsMenuPresenterImpl
}
