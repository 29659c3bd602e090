/*
 * Binds bottomSheetScreenName to another fixed value; installing both screen-name modules together
 * would duplicate the binding.
 */
package tv.twitch.android.shared.community.points.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class PredictionsBottomSheetModule {

    @Provides
    @Named("bottomSheetScreenName")
    fun provideScreenName(): String {
        return "prediction"
    }
}
