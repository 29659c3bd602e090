/*
 * Single-method interface that receives each LogEvent passed to log.
 */
package io.norvomex.sdk.logger;

public interface LoggerHandler {
    void log(LogEvent event);
}
