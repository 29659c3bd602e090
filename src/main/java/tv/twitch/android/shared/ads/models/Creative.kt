/*
 * Holds one ad creative. durationMilliseconds multiplies by 1000L, so 30 seconds becomes 30000 as
 * a Long.
 */
package tv.twitch.android.shared.ads.models

data class Creative(
    val id: String,
    val durationSeconds: Int,
    val mediaFiles: List<MediaFile>,
    val extensions: CreativeExtensions
){
    companion object;
    val durationMilliseconds : Long get() = durationSeconds * 1000L
}
