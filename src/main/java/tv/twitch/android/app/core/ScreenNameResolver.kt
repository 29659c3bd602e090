/*
 * Contract that maps a fragment to its screen name string.
 */
package tv.twitch.android.app.core

import androidx.fragment.app.Fragment

interface ScreenNameResolver {
    fun resolveFragmentScreenName(fragment: Fragment): String
}
