/*
 * A BlockedCreativeIdProvider that blocks nothing, because the list of creative IDs it returns is
 * always empty.
 */
package tv.twitch.android.shared.headliner.ads.dagger

import javax.inject.Inject

import tv.twitch.android.shared.ads.pub.BlockedCreativeIdProvider

internal class EmptyBlockedCreativeProvider @Inject constructor() : BlockedCreativeIdProvider {

    override fun getBlockedCreativeIds(): List<String> = emptyList()
}
