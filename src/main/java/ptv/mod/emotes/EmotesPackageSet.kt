/*
 * Names the three emote sources, and value is the lowercase tag used in package logger names.
 */
package ptv.mod.emotes

enum class EmotesPackageSet(val value: String) {
    FFZ("ffz"),
    STV("stv"),
    BTTV("bttv")
}
