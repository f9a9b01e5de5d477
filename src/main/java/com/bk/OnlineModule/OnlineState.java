package com.bk.OnlineModule;

/**
 * One shared state for the online tabs: how many messages have been counted so far.
 */
public class OnlineState {

    private static OnlineState instance;

    private int count;

    public static synchronized OnlineState getInstance() {
        if (instance == null) {
            instance = new OnlineState();
        }
        return instance;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
