/*
 * Dagger module binding two named string constants, an item category and a user segment, for
 * injection.
 */
package tv.twitch.android.shared.creator.home.homev2

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class CreatorHomeFragmentModuleV2 {

    @Provides
    @Named("itemCategory")
    fun provideItemCategory(): String = "preaffiliates"

    @Provides
    @Named("userSegment")
    fun provideUserSegment(): String = "far_from_affiliate"
}
