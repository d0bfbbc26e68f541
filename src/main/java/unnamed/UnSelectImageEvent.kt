/*
 * Carries a single Long id; events with equal ids are equal.
 */
package unnamed

data class UnSelectImageEvent(val id: Long)
