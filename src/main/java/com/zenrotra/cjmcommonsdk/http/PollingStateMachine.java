/*
 * Holds one lazily created scheduler that reruns each submitted task every five seconds on a pool
 * of corePoolSize threads; clearPool stops the pool and drops the singleton so the next
 * getInstance builds a fresh one.
 */
package com.zenrotra.cjmcommonsdk.http;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮询状态机
 */

public class PollingStateMachine {
	private static volatile PollingStateMachine instance;
	/**
	 * Read only while an instance is being constructed, so a change affects only instances created
	 * afterwards.
	 */
	public static int corePoolSize = 3;
	private ScheduledExecutorService pool = Executors
			.newScheduledThreadPool(corePoolSize);	//核心线程池数量，同时启动的TimerTask。
	
	private static final int period = 5;   //每次任务执行间隔s
	public static PollingStateMachine getInstance(){
		if(instance==null){
			// The second null check inside the lock, together with the volatile field, lets only
			// one instance be created and published across threads.
			synchronized(PollingStateMachine.class){
				if(instance==null){
					instance = new PollingStateMachine();
				}
			} 
		}
		return instance;
	}
	
	public void execute(TimerTask timerTask) {
		if (pool == null)
			return;
		pool.scheduleAtFixedRate(timerTask, period, period, TimeUnit.SECONDS);//定频间隔
	}
	
	public void clearPool() {
		if (pool == null)
			return;
		pool.shutdown();
		instance=null;
	}

}
