/*
 * Exposes the kotlinx coroutines IO dispatcher as a single static constant.
 */
package org.lanmelix.runtime;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class DispatcherHolder {

    public static final CoroutineDispatcher IO_DISPATCHER = Dispatchers.getIO();
}
