/*
 * Makes a list adapter look endless. When it holds any items it reports Int.MAX_VALUE entries and
 * maps every requested position back onto the real items by taking it modulo the real count.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import javax.inject.Inject

import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter

class EndlessScrollAdapter @Inject constructor(
) : TwitchAdapter() {

    override fun getItemAtPosition(position: Int): RecyclerAdapterItem? {
        // Returns null for position -1 or an empty list; with 3 items, position 7 maps to 7 % 3 =
        // 1.
        return super.getItemCount().takeIf { it > 0 && position != -1 }
            ?.let { count ->
                super.getItemAtPosition(position % count)
            }
    }

    override fun getContentItemAtPosition(position: Int): RecyclerAdapterItem? {
        return super.getItemCount().takeIf { it > 0 && position != -1 }
            ?.let { count ->
                super.getContentItemAtPosition(position % count)
            }
    }

    override fun getItemCount(): Int {
        return super.getItemCount().takeIf { it > 0 }
            ?.let { Int.MAX_VALUE }
            ?: 0
    }

    fun size(): Int = super.getItemCount()

    fun getNormalizedPosition(position: Int): Int {
        val contentSize = super.getItemCount()
        return if (contentSize == 0) {
            position
        } else {
            position % contentSize
        }
    }
}
