/*
 * Wraps one Long id; events with the same id compare equal.
 */
package unnamed

data class ItemUpdateEvent(val id: Long)
