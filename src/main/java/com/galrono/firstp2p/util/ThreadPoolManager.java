/*
 * Lazily created singleton wrapping one fixed thread pool sized at twice the available processors;
 * execute hands tasks to that pool.
 */
package com.galrono.firstp2p.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 *
 */
public class ThreadPoolManager {
	private ThreadPoolManager(){
		// Example: 4 processors give 8 threads, and further tasks wait in the pool's queue.
		executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2);
	}
	private static ThreadPoolManager instance = null;
	public static ThreadPoolManager getInstance(){
		if(instance == null){
			instance = new ThreadPoolManager();
		}
		return instance;
	}
	
	private ExecutorService executor;
	
	public void execute(Runnable task){
		executor.execute(task);
	}
}
