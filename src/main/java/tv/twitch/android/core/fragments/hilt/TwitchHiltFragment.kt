/*
 * A Hilt fragment base that adds its resolved screen name under "screenName" to the default-args
 * bundle in its view model creation extras.
 */
package tv.twitch.android.core.fragments.hilt

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Inject
import tv.twitch.android.app.core.StaticScreenNameResolver

open class TwitchHiltFragment : Hilt_TwitchHiltFragment() {

    @Inject lateinit var mStaticScreenNameResolver: StaticScreenNameResolver

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras.also {
            // If the extras hold no default-args bundle, no screen name is added and the extras
            // are returned as they are.
            it[DEFAULT_ARGS_KEY]?.apply {
                putString("screenName", mStaticScreenNameResolver.resolveFragmentScreenName(this@TwitchHiltFragment))
            }
        }
}
