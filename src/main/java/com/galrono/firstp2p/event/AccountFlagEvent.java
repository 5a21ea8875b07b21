/*
 * AccountEvent with a public forceRefresh flag set alongside the key in the constructor.
 */
package com.galrono.firstp2p.event;

public class AccountFlagEvent extends AccountEvent {

    public boolean forceRefresh;

    public AccountFlagEvent(String key,boolean forceRefresh) {
        super(key);
        this.forceRefresh = forceRefresh;
    }
}
