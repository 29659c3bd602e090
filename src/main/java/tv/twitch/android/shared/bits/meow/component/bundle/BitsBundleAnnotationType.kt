/*
 * Fixed set of annotation labels a bundle can carry, held as nullable.
 */
package tv.twitch.android.shared.bits.meow.component.bundle

enum class BitsBundleAnnotationType { POPULAR, FOR_YOU, BEST_VALUE }
