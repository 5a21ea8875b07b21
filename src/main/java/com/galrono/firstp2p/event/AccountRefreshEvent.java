/*
 * AccountEvent with a public forceRefresh flag, built the same way as AccountFlagEvent.
 */
package com.galrono.firstp2p.event;

public class AccountRefreshEvent extends AccountEvent {

    public boolean forceRefresh;

    public AccountRefreshEvent(String key, boolean forceRefresh) {
        super(key);
        this.forceRefresh = forceRefresh;
    }
}
