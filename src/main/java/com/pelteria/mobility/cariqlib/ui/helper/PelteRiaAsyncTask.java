/*
 * Base for background jobs that turns failures into an error message instead of letting them
 * escape. Subclasses supply the pre, background and post steps plus a task name. The final
 * AsyncTask callbacks wrap those steps and print any exception they throw. The background step is
 * profiled under the task name. On failure it returns Boolean.FALSE with errorMessage set, which
 * the post step reads through getErrorMessage().
 */
package com.pelteria.mobility.cariqlib.ui.helper;

import android.os.AsyncTask;

import com.pelteria.mobility.cariqlib.utils.profile.ProfilePoint;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import retrofit.RetrofitError;

public abstract class PelteRiaAsyncTask extends AsyncTask<Object, Object, Object>
{
    protected String errorMessage = "";

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        try {
            preExecuteBackgroundTask();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {

        // Execute the task in the background thread while profiling it
        ProfilePoint profileActivity = ProfilePoint.profileActivity(getTaskName());
        try {
            // Example: a RetrofitError yields the fixed "Unable to connect" text, and an
            // UnauthorizedException yields its getException() text. Any other exception yields its
            // getMessage(), which may be null.
            return executeBackgroundTask(params);
        }

        catch (UnauthorizedException e1) {
            errorMessage = e1.getException();
            e1.printStackTrace();
        }
        catch (RetrofitError e) {
            errorMessage = "Unable to connect to server. Please try again later.";
            e.printStackTrace();
        }
        catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        finally {
            // Runs on success and failure alike, so every run closes its profile point.
            profileActivity.close();
        }
        // A task whose own result is Boolean.FALSE looks the same to the post step, except that
        // errorMessage then stays empty.
        return Boolean.FALSE;
    }


    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        try {
            postExecuteBackgroundTask(result);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    //below are abstract methods which need implementation from extending Task

    protected abstract void preExecuteBackgroundTask() throws Exception;

    protected abstract Object executeBackgroundTask(Object... params) throws Exception;

    protected abstract void postExecuteBackgroundTask(Object result) throws Exception;

    protected abstract String getTaskName();

    protected final String getErrorMessage() {
        return errorMessage;
    }
}
