/*
 * Builds the uptime view delegate from the injected ContextWrapper, so the presenter's registered
 * factory can inflate the view when show() is called.
 */
package tv.twitch.android.broadcast.uptime

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class BroadcastUptimeViewDelegateFactory @Inject constructor(private val contextWrapper: ContextWrapper)
	: ViewDelegateFactory<BroadcastUptimeViewDelegate>() {

	override fun createViewDelegate(): BroadcastUptimeViewDelegate {
		return BroadcastUptimeViewDelegate(contextWrapper)
	}

}
