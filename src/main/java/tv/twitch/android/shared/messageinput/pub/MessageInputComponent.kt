/*
 * Names message input components; PrivateCallouts is the only constant defined.
 */
package tv.twitch.android.shared.messageinput.pub

enum class MessageInputComponent {
    PrivateCallouts;
}
