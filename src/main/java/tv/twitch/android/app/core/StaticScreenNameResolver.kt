package tv.twitch.android.app.core

import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * Resolves a fragment's screen name from the fixed names its screen-name module gives (the
 * …_ScreenNameModule classes, one a fragment class), keyed by the fragment's class. A fragment with no
 * such name is named by its class.
 */
class StaticScreenNameResolver @Inject constructor(
    private val screenNames: Map<Class<*>, @JvmSuppressWildcards Provider<String>>
) : ScreenNameResolver {
    override fun resolveFragmentScreenName(fragment: Fragment): String =
        screenNames[fragment.javaClass]?.get() ?: fragment.javaClass.simpleName
}
