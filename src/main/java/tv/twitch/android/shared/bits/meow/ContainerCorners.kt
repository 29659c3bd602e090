/*
 * One boolean flag per container corner, named by start/end edges.
 */
package tv.twitch.android.shared.bits.meow

class ContainerCorners(
    val topStart: Boolean,
    val topEnd: Boolean,
    val bottomStart: Boolean,
    val bottomEnd: Boolean,
)
