/*
 * Builds a PersistentBannerViewDelegate for a given view, supplying the injected context so
 * callers only pass the view.
 */
package tv.twitch.android.feature.viewer.main.navigation

import android.content.Context
import android.view.View
import javax.inject.Inject

class PersistentBannerViewDelegateFactory @Inject constructor(private val context: Context) {

    fun createViewDelegate(view: View): PersistentBannerViewDelegate {
        return PersistentBannerViewDelegate(context, view)
    }
}
