/*
 * Maps each KisaEntry to its notice string resource, with one function for each Korean language
 * variant that KisaDialogRouterImpl uses.
 */
package tv.twitch.android.shared.permissions

import androidx.annotation.StringRes
import tv.twitch.android.models.permissions.KisaEntry

@StringRes
internal fun KisaEntry.toKisaEnKrString(): Int {
    // The when expression has no else branch, so adding a KisaEntry value stops compilation until
    // that value gets a string here.
    return when(this) {
        KisaEntry.CAMERA_BROADCAST -> R.string.kisa_camera_broadcast_permission_en_kr
        KisaEntry.MICROPHONE_BROADCAST -> R.string.kisa_microphone_broadcast_permission_en_kr
        KisaEntry.CAMERA_TAKE_PICTURE -> R.string.kisa_camera_take_picture_permission_en_kr
    }
}

@StringRes
internal fun KisaEntry.toKisaKoKrString(): Int {
    return when(this) {
        KisaEntry.CAMERA_BROADCAST -> R.string.kisa_camera_broadcast_permission_ko_kr
        KisaEntry.MICROPHONE_BROADCAST -> R.string.kisa_microphone_broadcast_permission_ko_kr
        KisaEntry.CAMERA_TAKE_PICTURE -> R.string.kisa_camera_take_picture_permission_ko_kr
    }
}
