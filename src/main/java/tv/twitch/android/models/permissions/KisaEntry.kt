/*
 * Lists three uses of the camera and microphone: camera broadcast, microphone broadcast and taking
 * a picture.
 */
package tv.twitch.android.models.permissions

enum class KisaEntry {
    CAMERA_BROADCAST,
    MICROPHONE_BROADCAST,
    CAMERA_TAKE_PICTURE
}
