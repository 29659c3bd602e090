/*
 * Lifecycle-aware debug menu contract exposing a single terms-and-policy reset action.
 */
package tv.twitch.android.feature.tos.update.pub

import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

interface TermsAndPolicyDebugMenu : LifecycleAware {
    fun resetTermsAndPolicy()
}
