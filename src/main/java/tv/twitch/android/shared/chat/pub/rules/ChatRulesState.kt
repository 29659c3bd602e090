/*
 * Presenter state for chat rules: Uninitialized never shows rules, while Initialized carries the
 * rules and whether to show them.
 */
package tv.twitch.android.shared.chat.pub.rules

import tv.twitch.android.core.mvp.presenter.PresenterState

sealed class ChatRulesState(open val willShowRules: Boolean) : PresenterState {
    object Uninitialized : ChatRulesState(willShowRules = false)
    data class Initialized(override val willShowRules: Boolean, val rules: ChatRulesModel) : ChatRulesState(willShowRules)
}
