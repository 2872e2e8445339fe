/*
 * Singleton that drives the periodic trigger through JobScheduler. On STOP, manageService cancels
 * every job the app has. On any other action, it schedules a periodic job that starts
 * JobServiceSimple and needs any network connection.
 */
package com.zendadex.chiplib.crc;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import java.util.List;

public class JobTriggerService extends TriggerServiceTemplate {
	private static final JobTriggerService jobTriggerService = new JobTriggerService();

	private JobTriggerService() {
	}

	private JobScheduler getScheduler() {
		return (JobScheduler) ChipLib.getContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
	}

	@Override
	protected boolean isTriggerAlreadySet() {
		Utils.log("JobTriggerService: ", "isTriggerAlreadySet: ");

		List<JobInfo> pendingJobs = getScheduler().getAllPendingJobs();
		Utils.log("JobTriggerService: ", "isTriggerAlreadySet: pendingJobs " + pendingJobs.toString());
		boolean returnVal = Utils.isNotNullOREmpty(pendingJobs);
		Utils.log("JobTriggerService: ", "isTriggerAlreadySet: isNullOrEmpty: " + returnVal);
		return returnVal;
	}

	@Override
	protected void manageService(Action action) {
		Utils.log("JobTriggerService: ", "manageService: action is " + action);
		// STOP cancels all of this app's jobs, not only the one with getId().
		if (action.equals(Action.STOP)) {
			Utils.log("JobTriggerService: ", "manageService: cancelling all jobs...");
			getScheduler().cancelAll();
			return;
		}

		ComponentName serviceName = new ComponentName(ChipLib.getContext(), JobServiceSimple.class);

        // 15 × 60 × 1000 = 900000 ms, the minimum periodic interval JobScheduler allows from
        // Android 7.0; older versions take getInterval() instead.
        long interval = 15 * 60 * 1000; //for android >= 7.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            interval = getInterval();
        }
		Utils.log("JobTriggerService:", " manageService: interval is " + interval);
		PersistableBundle bundle = new PersistableBundle();
		// JobServiceSimple.printSource reads this value back for logging.
		bundle.putString("service-name",JobTriggerService.class.getSimpleName());

		JobInfo job = new JobInfo.Builder(getId(), serviceName).setExtras(bundle).setPeriodic(interval)
				.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();

		// Scheduling with an id already in use replaces that job, so repeated calls do not stack
		// duplicate jobs.
		getScheduler().schedule(job);
		Utils.log("JobTriggerService: ", "manageService: job set successfully!");
	}

	public static JobTriggerService getInstance() {
		return jobTriggerService;
	}
}
