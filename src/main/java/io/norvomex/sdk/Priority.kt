package io.norvomex.sdk

/**
 * How eagerly the SDK works: HIGH warms up its WebView at once and jumps the main-thread queue,
 * LOW queues behind other main-thread work, and LAZY only records its state on init and fetches
 * when asked.
 */
enum class Priority {
    HIGH,
    LOW,
    LAZY
}
