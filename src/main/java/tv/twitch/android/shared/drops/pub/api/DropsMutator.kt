/*
 * Declares drop writes: claiming a drop by id, and recording a persistent badge dismissal for an
 * inventory item.
 */
package tv.twitch.android.shared.drops.pub.api

import io.reactivex.Completable
import io.reactivex.Single
import tv.twitch.android.shared.drops.pub.models.DropItemChange

interface DropsMutator {
    fun claimDrop(id: String): Single<DropItemChange>
    fun recordPersistentDismiss(badgeKey: String, inventoryItemId: String): Completable
}
