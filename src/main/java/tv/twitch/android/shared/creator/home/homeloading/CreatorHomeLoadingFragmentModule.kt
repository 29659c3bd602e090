package tv.twitch.android.shared.creator.home.homeloading

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.channel.ChannelInfo

@Module
class CreatorHomeLoadingFragmentModule {
    companion object

    @Provides
    fun provideBundle(fragment: CreatorHomeLoadingFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    @Named("ContentName")
    fun provideContentName(args: Bundle): String = args.getString("content", "")

    @Provides
    fun provideChannelInfo(accountManager: TwitchAccountManager): ChannelInfo? = accountManager.getUserModel()

    @Provides
    @Named("MediumName")
    fun provideMediumName(args: Bundle): String = args.getString("medium", "")

    @Provides
    @Named("SubScreenName")
    fun provideSubScreenName(): String? = null

    @Provides
    @Named("ScreenName")
    fun provideScreenName(): String = "creator_mode_home"

    @Provides
    @Named("ChatViewScreenName")
    fun provideChatViewScreenName(): String = "creator_home"

    @Provides
    @Named("ChatSubScreenName")
    fun provideChatSubScreenName(): String = "creator_mode_home"

    @Provides
    @Named("IsLandscapeLayoutSupported")
    fun providerIsLandscapeLayoutSupported(): Boolean = false
}
