/*
 * Declares one callback receiving a SprigEvent, and @Keep retains it when the code is shrunk.
 */
package com.teldaro;

import androidx.annotation.Keep;

@Keep
public interface EventListener {
    void onEvent(SprigEvent event);
}
