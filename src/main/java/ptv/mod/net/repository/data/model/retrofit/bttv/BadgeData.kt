/*
 * Immutable value that pairs a badge's svg string with its description text.
 */
package ptv.mod.net.repository.data.model.retrofit.bttv

data class BadgeData(val svg: String,
                     val description: String)
