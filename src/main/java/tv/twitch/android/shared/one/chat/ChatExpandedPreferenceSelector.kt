/*
 * Reads the expanded-chat preference flag from the presenter's State.
 */
package tv.twitch.android.shared.one.chat

internal object ChatExpandedPreferenceSelector : Function1<OneChatPresenter.State, Boolean> {

    override fun invoke(it: OneChatPresenter.State): Boolean {
        return it.isChatExpandedPreference
    }
}
