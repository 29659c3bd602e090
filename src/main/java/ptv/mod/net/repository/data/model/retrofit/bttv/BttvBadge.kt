/*
 * Links a provider id to its BadgeData; equality compares both fields.
 */
package ptv.mod.net.repository.data.model.retrofit.bttv

data class BttvBadge(val providerId: String,
                     val badge: BadgeData)
