/*
 * Checks whether a file's extension names one of a fixed set of image formats.
 */
package tv.twitch.android.util

import java.io.File

object ImageUtil {
    @Suppress("EnumEntryName")
    enum class ImageFileType(val value: String){
        BMP("bmp"),
        JPEG("jpg"),
        GIF("gif"),
        PNG("png"),
        WebP("webp"),
        HEIC("heic"),
        HEIF("heif")
    }

    @JvmStatic
    fun isImageExtension(file: File) : Boolean = when(file.extension.lowercase()) {
        ImageFileType.BMP.value -> true
        ImageFileType.JPEG.value -> true
        "jpeg" -> true
        ImageFileType.GIF.value -> true
        ImageFileType.PNG.value -> true
        ImageFileType.WebP.value -> true
        ImageFileType.HEIC.value -> true
        ImageFileType.HEIF.value -> true
        else -> false
    }
}
