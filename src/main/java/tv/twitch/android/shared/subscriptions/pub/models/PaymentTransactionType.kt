/*
 * Each rawValue spells its constant's name exactly, so renaming a constant leaves the sent string
 * unchanged.
 */
package tv.twitch.android.shared.subscriptions.pub.models

enum class PaymentTransactionType(val rawValue: String) {
    ALL("ALL"),
    SUBSCRIPTIONS("SUBSCRIPTIONS"),
    SUB_TOKEN("SUB_TOKEN")
}
