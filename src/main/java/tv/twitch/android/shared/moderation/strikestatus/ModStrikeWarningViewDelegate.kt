/*
 * Renders the strike warning bottom sheet and turns button taps into presenter events. Loading and
 * Error states change nothing. An Initialized state fills the body with either the remaining
 * timeout or a general explanation, and it shows or hides the cited rules and reason sections. It
 * also sets whether the acknowledge button is enabled, and picks its label and icon, from the
 * remaining timeout and cooldown.
 */
package tv.twitch.android.shared.moderation.strikestatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.core.ui.kit.principles.typography.Body
import tv.twitch.android.core.ui.kit.principles.typography.BodySmall
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall
import tv.twitch.android.shared.moderation.R
import java.util.concurrent.TimeUnit

class ModStrikeWarningViewDelegate(context: Context, contentView: View) :
  RxViewDelegate<ModStrikeWarningPresenter.State, ModStrikeWarningPresenter.Event>(
    context,
    contentView
  ) {

  private val warningBodyText: BodySmall = findView(R.id.body)
  private val citedChatRulesText: Body = findView(R.id.rules_cited_list)
  private val citedChatRulesHeadline: SubtitleSmall = findView(R.id.rules_cited_headline)
  private val warningReasonText: Body = findView(R.id.reason)
  private val warningReasonHeadline: SubtitleSmall = findView(R.id.reason_headline)
  private val acknowledgeWarningButton: Button = findView(R.id.accept)
  private val reportWarningButton: ButtonIcon = findView(R.id.report)

  constructor(context: Context, container: ViewGroup?) : this(
    context = context,
    contentView = LayoutInflater.from(context)
      .inflate(R.layout.mod_strike_warning_bottomsheet, container, false)
  )

  override fun render(state: ModStrikeWarningPresenter.State) {
    if (state is ModStrikeWarningPresenter.State.Loading) {
    } else if (state is ModStrikeWarningPresenter.State.Error) {
    } else if (state is ModStrikeWarningPresenter.State.Initialized) {
      // Show the remaining timeout if the user is currently timed out
      if (state.remainingTimeoutSeconds > 0) {
        warningBodyText.text = String.format(
          context.resources.getString(tv.twitch.android.core.strings.R.string.mod_strike_timeout_body),
          DateUtil.formatTimespanFromTimeUnit(state.remainingTimeoutSeconds, TimeUnit.SECONDS, context)
        )
      } else {
        warningBodyText.text =
          context.resources.getString(tv.twitch.android.core.strings.R.string.mod_strike_warning_expl_body)
      }

      // The cited chat rules
      val citedChatRules = state.warningDetails.chatRulesCited
      // An empty rule list hides both the list and its headline, so no empty section is shown.
      if (citedChatRules.isEmpty()) {
        citedChatRulesText.visibility = View.GONE
        citedChatRulesHeadline.visibility = View.GONE
      } else {
        // Puts each rule on its own bulleted line, because prependIndent prefixes every line. For
        // rules A and B the text becomes "• A\n• B".
        citedChatRulesText.text = citedChatRules.joinToString("\n").prependIndent("\u2022 ")
        citedChatRulesText.visibility = View.VISIBLE
        citedChatRulesHeadline.visibility = View.VISIBLE
      }

      // The specific reason text
      val reasonText = state.warningDetails.reason
      // A null or empty reason hides the reason and its headline.
      if (reasonText.isNullOrEmpty()) {
        warningReasonText.visibility = View.GONE
        warningReasonHeadline.visibility = View.GONE
      } else {
        // A reason that spans several lines gets a bullet on each line.
        warningReasonText.text = reasonText.prependIndent("\u2022 ")
        warningReasonText.visibility = View.VISIBLE
        warningReasonHeadline.visibility = View.VISIBLE
      }

      // The acknowledge button
      val isAcknowledgeButtonEnabled = (state.remainingTimeoutSeconds + state.remainingCoolDownSeconds) == 0L
      acknowledgeWarningButton.isEnabled = isAcknowledgeButtonEnabled
      if (isAcknowledgeButtonEnabled) {
        acknowledgeWarningButton.setOnClickListener {
          pushEvent(ModStrikeWarningPresenter.Event.WarningAcknowledged)
        }
      } else {
        // Clearing the listener keeps a handler set by an earlier enabled render from firing.
        acknowledgeWarningButton.setOnClickListener(null)
      }
      // Reporting stays available whatever the timeout or cooldown is.
      reportWarningButton.setOnClickListener {
        pushEvent(ModStrikeWarningPresenter.Event.WarningReported)
      }

      // During a cooldown with no timeout, the button shows the remaining cooldown with a clock
      // icon instead of the accept label. While the user is timed out, the button keeps the accept
      // label but stays disabled.
      if (state.remainingTimeoutSeconds == 0L && state.remainingCoolDownSeconds > 0L) {
        acknowledgeWarningButton.text =
          DateUtil.formatTimespanFromTimeUnit(state.remainingCoolDownSeconds, TimeUnit.SECONDS, context)
        acknowledgeWarningButton.icon =
          ContextCompat.getDrawable(context, tv.twitch.android.core.resources.R.drawable.ic_clock)
      } else {
        acknowledgeWarningButton.text =
          context.resources.getString(tv.twitch.android.core.strings.R.string.mod_strike_warning_accept)
        // Removes any clock icon left over from an earlier cooldown render.
        acknowledgeWarningButton.icon = null
      }
    }
  }
}
