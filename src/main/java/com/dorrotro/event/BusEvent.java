/*
 * An immutable event: a numeric type that subscribers switch on, and a payload that is null when
 * the one-argument constructor is used.
 */
package com.dorrotro.event;

/**
 * An app event: its type (1 volume toggled, 2 open wallpaper, 3 open subject, 4 premium bought,
 * 5 open search, 8 videos changed, 9 unlocked) and an optional payload.
 */
public class BusEvent {
    public final int type;
    public final Object data;

    public BusEvent(int type) {
        this(type, null);
    }

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
