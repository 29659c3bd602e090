/*
 * A Boolean callback that ignores its argument and does nothing.
 */
package tv.twitch.android.shared.chat.emotecard

internal object AttachBooleanCallbackOne : Function1<Boolean, Unit> {
    override fun invoke(bool: Boolean) {}
}
