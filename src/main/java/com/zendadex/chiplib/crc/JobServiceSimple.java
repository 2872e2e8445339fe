/*
 * Runs the deviceless trigger handler with an empty GenericJSON whenever it is started, either as
 * a started service or as the job that JobTriggerService schedules.
 */
package com.zendadex.chiplib.crc;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.zendadex.chiplib.crc.log.PelteRiaLogger;

public class JobServiceSimple extends JobService {
	PelteRiaLogger pelteRiaLogger = Utils.getLogger(JobServiceSimple.class.getSimpleName());

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		pelteRiaLogger.debug("onStartCommand: ");

		keepServiceHandlerInLoop();
		
		TriggerServiceTemplate.getInstance().start();

		return START_STICKY;
	}

	public void keepServiceHandlerInLoop() {
		pelteRiaLogger.debug("keepServiceHandlerInLoop:");
		DevicelessTriggerHandler.getInstance().handle(GenericJSON.newJSON());
	}

	@Override
	public boolean onStartJob(JobParameters jobParameters) {
		Utils.log("JobServiceSimple: ", "onStartJob: [jobParameters] " + jobParameters);
		printSource(jobParameters);
		keepServiceHandlerInLoop();
		// Returning true tells JobScheduler that the job is still running after this method
		// returns.
		return true;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		Utils.log("JobServiceSimple: ", "onStopJob: [jobParameters] " + jobParameters);

		// Returning false asks the scheduler not to reschedule this stopped run.
		return false;
	}
	
	/**
	 * Reads the "service-name" extra that JobTriggerService puts in the job; any failure is only
	 * logged.
	 */
	private void printSource(JobParameters jobparams) {
		try {
			String source = jobparams.getExtras().getString("service-name");
			pelteRiaLogger.debug("source of intent: " + source);
		}catch (Exception e) {
			pelteRiaLogger.error(e.getMessage());
		}
	}

}
