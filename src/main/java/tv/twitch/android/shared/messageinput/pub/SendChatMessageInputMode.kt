/*
 * Marker interface that bounds the input-mode type parameter of SendChatMessageGqlOperation.
 */
package tv.twitch.android.shared.messageinput.pub

interface SendChatMessageInputMode
