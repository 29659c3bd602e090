/*
 * Returns the wrapped section adapter by casting the mAdapter kept by RecyclerViewAdapterWrapper.
 */
package tv.twitch.android.core.adapters

import javax.inject.Inject

open class TwitchSectionAdapterWrapper @Inject constructor(adapter: TwitchSectionAdapter) : RecyclerViewAdapterWrapper(adapter) {
    override fun getAdapter(): TwitchSectionAdapter {
        return mAdapter as TwitchSectionAdapter
    }
}
