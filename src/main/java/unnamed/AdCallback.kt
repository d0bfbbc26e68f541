/*
 * Both outcomes do nothing unless a subclass overrides them.
 */
package unnamed

/**
 * Told when an ad load ends; override the outcome that matters.
 */
open class AdCallback {
    open fun onAdLoaded() {}

    open fun onAdFailed() {}
}
