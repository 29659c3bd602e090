/*
 * Events the DSA page's JavaScript bridge can send; OnClickClose is the only one.
 */
package tv.twitch.android.shared.ads.dsa

sealed class DSAWebViewEvent {
    object OnClickClose : DSAWebViewEvent()
}
