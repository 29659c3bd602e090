/*
 * Creates ExtensionsPagerViewDelegate instances for the ViewDelegateFactory base, and each call
 * builds a new delegate from the injected LayoutInflater.
 */
package tv.twitch.android.shared.extensions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class ExtensionsPagerViewDelegateFactory @Inject constructor(
        private val layoutInflater: LayoutInflater
) : ViewDelegateFactory<ExtensionsPagerViewDelegate>() {
    override fun createViewDelegate(): ExtensionsPagerViewDelegate {
        return ExtensionsPagerViewDelegate(layoutInflater)
    }
}
