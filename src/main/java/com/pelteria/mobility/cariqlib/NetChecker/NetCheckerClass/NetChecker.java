/*
 * Pings a set of named URLs concurrently and reports each outcome through a callback. Callers
 * register targets with the chainable addPlugin, which wraps each in a Runnable that carries the
 * checker's timeout and callback. check then runs those tasks on a pool of up to five threads and
 * blocks until each one finishes. Each task sends a GET, reads the whole body, and reports one of
 * three outcomes to the callback: elapsed milliseconds with the status, a timeout, or any other
 * exception.
 */
package com.pelteria.mobility.cariqlib.NetChecker.NetCheckerClass;

import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.log.PelteRiaLogger;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.profile.StopWatch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class NetChecker
{
	List<NetCheckerPlugin> plugins = new ArrayList<NetCheckerPlugin>();
	int timeoutMilliSeconds;
	/**
	 * Shared by every plugin, so its methods can be called from several pool threads at once.
	 */
	NetcheckerPingResponseIfc pingResponse;

	public NetChecker(int timeoutMilliSeconds, NetcheckerPingResponseIfc pingResponseIfc)
	{
		this.timeoutMilliSeconds = timeoutMilliSeconds;
		this.pingResponse = pingResponseIfc;
	}

	public NetChecker addPlugin(String name, String url)
	{
		// The timeout and callback are copied when the plugin is added. Names and URLs are not
		// checked for duplicates, so a URL added twice is pinged twice.
		plugins.add(new NetCheckerPlugin(name, url, this.timeoutMilliSeconds, this.pingResponse));
		return this;
	}

	public void check()
	{
		// Create a fixed thread pool with maximum five threads
		ExecutorService pool = Executors.newFixedThreadPool(5);
		List<Future<?>> futures = new ArrayList<Future<?>>();

		try
		{
			for (NetCheckerPlugin plugin : plugins)
			{
				// All tasks are submitted before any get, so up to five requests run in parallel
				// while the rest wait in the pool's queue.
				Future<?> future = pool.submit(plugin);
				futures.add(future);
			}

			for (Future<?> future : futures)
			{
				// Waits in submission order; a task that reports through the callback returns
				// normally here.
				future.get();
			}
		}
		catch (Exception e)
		{
			System.out.println("Got Exception: " + e.getMessage());
		}
		finally
		{
			// A new pool is built on every check call; shutdown lets already submitted tasks
			// finish, then releases the threads.
			pool.shutdown();
		}
	}

	static class NetCheckerPlugin implements Runnable
	{
		private PelteRiaLogger pelteRiaLogger = Utils.getChipLogger(NetCheckerPlugin.class.getSimpleName());
		String name;

		String url;
		int timeoutMilliSeconds;
		NetcheckerPingResponseIfc pingResponse;

		public NetCheckerPlugin(String name, String url, int timeoutMilliSeconds, NetcheckerPingResponseIfc pingResponseIfc)
		{
			this.name = name;
			this.url = url;
			this.timeoutMilliSeconds = timeoutMilliSeconds;
			pingResponse = pingResponseIfc;
		}

		@Override
		public void run()
		{
			try
			{
				pelteRiaLogger.debug("Starting request for : " + url);
				StopWatch sw = new StopWatch();
				sw.start();
				HttpURLConnection urlc = (HttpURLConnection) (new URL(SERVER.local(url)).openConnection());
				urlc.setRequestMethod("GET");
				urlc.setReadTimeout(timeoutMilliSeconds);
				// The two timeouts bound their own stages (connecting, and each wait for data),
				// not the whole request.
				urlc.setConnectTimeout(timeoutMilliSeconds);
				urlc.connect();

				// HttpURLConnection throws here for error statuses such as 404, so those reach
				// onException instead of onPingResponse.
				InputStreamReader isr = new InputStreamReader(urlc.getInputStream());
				BufferedReader br = new BufferedReader(isr);
				try
				{
					// Drain the response body
					while (br.readLine() != null)
					{
					}
				}
				finally
				{
					br.close();
					isr.close();
				}

				int status = urlc.getResponseCode();
				// The time is read after the body is drained, so it covers connecting, sending and
				// the full read.
				pingResponse.onPingResponse(name, (int) sw.getElapsedTime(), status);
				pelteRiaLogger.debug("(onPingResponse) Got response from : " + url + " in " + (int) sw.getElapsedTime() + " with code " + status);
			} catch (SocketTimeoutException e)
			{
				pelteRiaLogger.debug("(onTimeout) Got Exception from : " + url + " is " + e.getClass() + " with Message:" + e.getMessage());
				System.out.println("Got Exception: " + e.getClass() + " Message:" + e.getMessage());
				pingResponse.onTimeout(name);
			} catch (Exception e)
			{
				pelteRiaLogger.debug("(onException) Got Exception from : " + url + " is " + e.getClass() + " with Message:" + e.getMessage());
				System.out.println("Got Exception: " + e.getClass() + " Message:" + e.getMessage());
				pingResponse.onException(name, e);
			}
		}

	}
}
