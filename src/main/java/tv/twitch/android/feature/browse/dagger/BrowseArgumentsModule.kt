/*
 * Supplies a null value for the "subscreenName" binding, so no sub-screen name is set.
 */
package tv.twitch.android.feature.browse.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class BrowseArgumentsModule {

    @Provides
    @Named("subscreenName")
    fun provideSubScreenName(): String? = null

    companion object
}
