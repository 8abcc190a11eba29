package com.fenbetix.eventbus;

/**
 * Asks the order list to start the grab countdown (倒计时) for the row at a position.
 */
public class OnDJSEvent {
    /**
     * The row index in the order list that the countdown applies to.
     */
    private final int pos;

    public OnDJSEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
