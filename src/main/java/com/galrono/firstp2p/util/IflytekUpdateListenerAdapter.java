/*
 * A_2 implementation whose three callback bodies are all empty; IflytekUpdateStrategy hands it to
 * updateAgent when UpdateConfirmCallback fires, so those events go unhandled.
 */
package com.galrono.firstp2p.util;

import com.iflytek.autoupdate.a_2;

class IflytekUpdateListenerAdapter implements a_2 {
	final IflytekUpdateStrategy owner;
	IflytekUpdateListenerAdapter(final IflytekUpdateStrategy owner) { this.owner = owner; }
	@Override
	public void a() {
		// deliberately empty
	}

	@Override
	public void a(int rate) {
		// deliberately empty
	}

	@Override
	public void a(int error, String desc) {
		// deliberately empty
	}
}
