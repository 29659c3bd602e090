package tv.twitch.android.login.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import tv.twitch.android.login.LoggedOutFragment

@Module
class LoggedOutFragmentModule {
    @Provides
    fun provideArgs(fragment: LoggedOutFragment): Bundle {
        // The activity's extras, or an empty Bundle when it was started without any.
        return fragment.arguments ?: Bundle()
    }
}
