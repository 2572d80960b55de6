/*
 * Holds one EventBus for the whole process, created when the class loads and returned by
 * getInstance. The nested subclass adds helpers that register or unregister several subscribers in
 * one call.
 */
package com.talvirio.hj.event;

import org.greenrobot.eventbus.EventBus;

public final class BusProvider {
    private BusProvider() {
    }

    private static final BusWrapper BUS = new BusWrapper();

    /**
     * The declared return type is EventBus, so callers must cast to BusWrapper to reach registers
     * and unregisters.
     */
    public static EventBus getInstance() {
        return BUS;
    }

    public static class BusWrapper extends EventBus {
        public final void registers(Object... subscribers) {
            for (Object subscriber : subscribers) {
                super.register(subscriber);
            }
        }

        public final void unregisters(Object... subscribers) {
            for (Object subscriber : subscribers) {
                super.unregister(subscriber);
            }
        }
    }
}
