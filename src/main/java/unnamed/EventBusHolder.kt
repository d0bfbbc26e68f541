/*
 * Returns the library's default EventBus on each call, so all posts and registrations meet on one
 * bus.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

/**
 * The one event bus that screens, adapters and holders share.
 */
object EventBusHolder {
    val instance: EventBus
        get() = EventBus.getDefault()
}
