/*
 * Shows broadcast uptime as always-visible text. Offline shows DateUtil's formatting of zero
 * seconds. Live splits the uptime seconds into an array and formats the parts as hours, minutes
 * and seconds.
 */
package tv.twitch.android.broadcast.uptime

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.broadcast.R
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.DateUtil

class BroadcastUptimeViewDelegate(context: Context) :
	RxViewDelegate<BroadcastUptimePresenter.State, ViewDelegateEvent>
		(LayoutInflater.from(context).inflate(R.layout.broadcast_uptime_view, null, false)) {

	private val uptimeText: TextView = findView(R.id.broadcast_uptime_text)

	override fun render(state: BroadcastUptimePresenter.State) {
		when (state) {
			BroadcastUptimePresenter.State.Offline -> {
				uptimeText.setTextAndVisible(DateUtil.convertSecondsToHMS(0))
			}
			is BroadcastUptimePresenter.State.Live -> {
				val uptime = DateUtil.convertSecondsToHMSArray(state.uptime)
				// Hours are not padded, while minutes and seconds are padded to two digits, giving
				// text like 1:02:05 rather than 01:02:05.
				uptimeText.setTextAndVisible(String.format("%d:%02d:%02d", uptime[0], uptime[1], uptime[2]))
			}
		}
	}

}
