/*
 * Takes a priority string and an Int defaulting to 0, keeping neither.
 */
package org.lanmelix.runtime

class ThreadPriority(
    androidPriority: String,
    priority: Int = 0,
)
