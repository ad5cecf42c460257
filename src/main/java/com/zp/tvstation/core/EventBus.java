/*
 * Process-wide singleton that keeps a list of EventListener screens. register appends without
 * checking, so a listener registered twice is held twice, and unregister removes one occurrence of
 * it.
 */
package com.zp.tvstation.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that listen for app-wide events.
 */
public class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final List<EventListener> listeners = new ArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        listeners.add(listener);
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }
}
