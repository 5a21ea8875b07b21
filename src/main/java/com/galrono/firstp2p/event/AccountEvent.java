/*
 * Event object that holds one public string key, set by its constructor.
 */
package com.galrono.firstp2p.event;

public class AccountEvent {

    public String key;

    public AccountEvent(String key) {
        this.key = key;
    }
}
