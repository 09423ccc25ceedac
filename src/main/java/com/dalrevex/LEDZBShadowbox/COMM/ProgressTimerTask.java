/*
 * Run every 100 ms by the discovery scan timer, it turns the elapsed time into progress for the
 * listener and ends DiscoveryTask's wait after 3000 ms.
 */
package com.dalrevex.LEDZBShadowbox.COMM;

import java.util.TimerTask;

final class ProgressTimerTask extends TimerTask {
	
	final DiscoveryTask task;
	final long startTime;
	long elapsed;
	
	ProgressTimerTask(DiscoveryTask task, long startTime) {
		this.task = task;
		this.startTime = startTime;
	}

	@Override
	public final void run() {

		elapsed = System.currentTimeMillis() - startTime;
    
		if (elapsed <= 3000L) {
			// For example, 1500 ms elapsed gives 1500 * 100 / 3000 = 50 percent.
			int progress = (int) (elapsed * 100.0f / 3000.0f);
      
			task.reportProgress(new Integer[]{progress});
      
        
		} else {
			try {
				task.discovery.scanTimer.cancel();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
      
			synchronized (task.discovery.lock) {
				// Wakes DiscoveryTask, which is waiting on this lock for up to 3000 ms.
				task.discovery.lock.notify();
			}

		}   
	}
}
