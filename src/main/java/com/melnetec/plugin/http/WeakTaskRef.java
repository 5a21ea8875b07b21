/*
 * Tracks a RequestTask without keeping it reachable, so it can be garbage collected. Every check
 * treats a reclaimed task as idle and done.
 */
package com.melnetec.plugin.http;

import java.lang.ref.WeakReference;

/**
 * 对任务的weak reference
 *
 */
public class WeakTaskRef {

	private final WeakReference<RequestTask> ref;

	public WeakTaskRef(RequestTask task) {
		ref = new WeakReference<RequestTask>(task);
	}

	/**
	 * 检查任务是否为空闲，任务已回收时也返回true
	 */
	public boolean checkIdle() {
		RequestTask t = ref.get();
		return t == null || t.isIdle();
	}

	/**
	 * 检查任务是否为空闲，任务已回收时也返回true
	 */
	public boolean checkIdleFor(boolean checkQueue) {
		RequestTask t = ref.get();
		return t == null || t.isIdleFor(checkQueue);
	}

	/**
	 * 检查任务是否done，任务已回收时也返回true
	 */
	public boolean checkDone() {
		RequestTask t = ref.get();
		return t == null || t.isDone();
	}

	/**
	 * 如果已完成或空闲，释放weak reference，并返回true 否则不做处理，并返回false
	 */
	public boolean releaseIfDone() {
		// Done is tested before idle. Once cleared, the reference makes every later check return
		// true.
		boolean idleOrDone = checkDone() || checkIdle();
		if (idleOrDone) {
			ref.clear();
		}
		return idleOrDone;
	}

}
