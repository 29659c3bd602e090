/*
 * Supplies a Dagger-injectable Context, qualified by the name "EnglishContext", whose resources
 * always resolve strings with the English locale.
 */
package tv.twitch.android.shared.billing.dagger

import android.content.Context
import android.content.res.Configuration
import dagger.Module
import dagger.Provides
import java.util.Locale
import javax.inject.Named

@Module
abstract class BillingModule {
    companion object {
        @Provides
        @Named("EnglishContext")
        fun provideEnglishContext(context: Context): Context {
            return context.run {
                // Copying the configuration first leaves the app context's own locale untouched.
                val configuration = Configuration(resources.configuration).apply { setLocale(Locale.ENGLISH) }
                val newContext = createConfigurationContext(configuration)
                newContext
            }
        }
    }
}
