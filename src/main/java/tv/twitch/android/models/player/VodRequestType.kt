/*
 * Maps VOD request kinds to name strings; combined kinds join several names with commas, as ALL
 * does.
 */
package tv.twitch.android.models.player

enum class VodRequestType(val mName: String) {
  HIGHLIGHT("highlight"),
  PAST_BROADCAST("archive"),
  UPLOAD("upload"),
  PAST_BROADCAST_AND_UPLOAD("archive,upload"),
  PAST_PREMIERE("past_premiere"),
  ALL("archive,past_premiere,highlight,upload");
}
