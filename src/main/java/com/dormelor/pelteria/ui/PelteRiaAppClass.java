/*
 * Sets up the application process: multidex, preferences and a crash handler when the base context
 * is attached, then the library instance and Firebase in onCreate. Any uncaught exception ends the
 * process after its stack trace is noted and either the login screen or a crash-report activity is
 * launched.
 */
package com.dormelor.pelteria.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.libinstance.PelteRiaLibStaledException;
import com.pelteria.mobility.cariqlib.ui.LoginActivity_new;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.google.firebase.FirebaseApp;

public class PelteRiaAppClass extends Application {
    private final String TAG = PelteRiaAppClass.class.getSimpleName();
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        Preferences.init(this);
        // Replaces the process-wide default handler, so uncaught exceptions from every thread come
        // here and the previous handler is not called.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handleUncaughtException(thread, e));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PelteRiaApp.getInstance().init(this);

        try {
            // A Firebase setup failure is printed and ignored so startup continues.
            FirebaseApp.initializeApp(this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    private void handleUncaughtException (Thread thread, Throwable e)
    {
        e.printStackTrace();
        // Only the exception and its direct cause are checked; a PelteRiaLibStaledException nested
        // deeper counts as generic and opens the crash-report screen instead of login.
        if(!(e instanceof PelteRiaLibStaledException) && !(e.getCause() instanceof PelteRiaLibStaledException)) {
            Log.e(TAG, "handleUncaughtException: Exception is Generic", e);
                Intent intent = new Intent();
                // The intent names no class and is resolved by this action string alone, so the
                // crash-report activity has to declare this action.
                intent.setAction(".ui.CrashReportActivity.SEND_LOG");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); // required when starting from Application
                startActivity(intent);

                LogUtility.NoteLog(Utils.exceptionStackTraceToString(e));
                System.exit(1); // kill off the crashed app
        }
        else {
            Log.e(TAG, "handleUncaughtException: Exception is instanceof PelteRiaLibStaledException", e);
            Intent intent = new Intent(this, LoginActivity_new.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            LogUtility.NoteLog(Utils.exceptionStackTraceToString(e));
            System.exit(1);
        }
    }
}
