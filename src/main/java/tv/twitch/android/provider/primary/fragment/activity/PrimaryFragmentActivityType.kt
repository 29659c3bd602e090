/*
 * Holds the primary activity class behind a dagger Lazy, so the class is resolved only on first
 * use, and from it builds explicit launch intents or reports its fully qualified name.
 */
package tv.twitch.android.provider.primary.fragment.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PrimaryFragmentActivityType @Inject constructor(
        private val primaryActivityClass: Lazy<Class<out FragmentActivity>>
) {
    fun createPrimaryActivityIntent(context: Context): Intent {
        return Intent(context, primaryActivityClass.get())
    }

    val primaryActivityClassName: String
        get() = primaryActivityClass.get().name
}
