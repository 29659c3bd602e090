/*
 * Exception with a fixed message and no cause.
 */
package org.lanmelix.runtime

class NotInitializedException(
) : Exception("Mobile Shield Not Initialized.")
