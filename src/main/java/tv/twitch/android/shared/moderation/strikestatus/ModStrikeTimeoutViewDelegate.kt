/*
 * Renders the timeout bottom sheet for a presenter. The secondary constructor inflates the layout,
 * and the body text view is looked up once. Each State passed to render either leaves the view
 * unchanged (Loading, Error) or fills the body with the remaining timeout (Initialized).
 */
package tv.twitch.android.shared.moderation.strikestatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall
import tv.twitch.android.shared.moderation.R
import java.util.concurrent.TimeUnit

class ModStrikeTimeoutViewDelegate(context: Context, contentView: View) :
  RxViewDelegate<ModStrikeTimeoutPresenter.State, ModStrikeTimeoutPresenter.Event>(
    context,
    contentView
  ) {

  constructor(context: Context, container: ViewGroup?) : this(
    context = context,
    contentView = LayoutInflater.from(context).inflate(R.layout.mod_strike_timeout_bottomsheet, container, false)
  )

  private val timeoutBodyText: BodySmall = findView(R.id.body)

  override fun render(state: ModStrikeTimeoutPresenter.State) {
    if (state is ModStrikeTimeoutPresenter.State.Loading) {
    } else if (state is ModStrikeTimeoutPresenter.State.Error) {
    } else if (state is ModStrikeTimeoutPresenter.State.Initialized) {
      // Formats the remaining seconds as a readable timespan and puts it into the localized
      // timeout body template.
      timeoutBodyText.text = String.format(
        context.resources.getString(tv.twitch.android.core.strings.R.string.mod_strike_timeout_body),
        DateUtil.formatTimespanFromTimeUnit(state.remainingSeconds, TimeUnit.SECONDS, context)
      )
    }
  }
}
