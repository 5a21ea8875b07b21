package com.galrono.firstp2p.callback;

/**
 * Callback taking an action code and variable arguments, returning a boolean result.
 */
public interface ActionHandler {
    boolean onAction(int action, Object... params);
}
