/*
 * Single no-argument hook that RateAppDialog runs after each of its buttons is handled.
 */
package com.dalravex.commons;

public interface CustomCallback {
    void called();
}
