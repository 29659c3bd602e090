/*
 * Declares an empty abstract class with no members.
 */
package org.lanmelix.runtime;

public abstract class TimeUnitMapping {

}
