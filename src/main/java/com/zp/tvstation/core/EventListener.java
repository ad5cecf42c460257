/*
 * Callback that a screen implements to receive an Event from EventBus.
 */
package com.zp.tvstation.core;

import com.zp.tvstation.mvp.model.Event;

public interface EventListener {
    void onEvent(Event event);
}
