/*
 * Holds one shared mutable string for the whole process; getInstance creates the single instance
 * on first use while holding a static lock.
 */
package com.walletconnect;

public class SingletonTextHolder {
    public static SingletonTextHolder instance;
    /**
     * Starts as null until setText is called.
     */
    public String text;

    public static Object lock = new Object();

    public static SingletonTextHolder getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new SingletonTextHolder();
            }
        }
        return instance;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
