/*
 * Callback that UcfNotifyDialog keeps in mListener, with one no-argument method.
 */
package com.melnetec.plugin.verify.views;

public interface UcfNotifyDialog$onDismissListener {
    void onDismiss();
}
