/*
 * Shows a screen after a crash that lets the user either send the app's log file to the server or
 * go back to login. Sending is two chained requests: a metadata call describing the log (category,
 * application name, user id) returns an id, and only then is the log file itself uploaded under
 * that id. Both requests run through executeAPI with the shared CacheStorage instance, and a
 * failure in either shows the same toast. The upload reads the log file from the PelteRiaApp log
 * writer, so it relies on the initialisation done in onCreate.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.PelteRiaApp;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.UploadLogfileServiceImpl;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;

import java.io.File;
import java.util.HashMap;

import retrofit.mime.TypedFile;

public class CrashReportActivity extends PelteRiaBaseActivity {
    private static final String ERROR_DIR = Environment.getExternalStorageDirectory() + "/PelteRia/";

    @Override
    protected String getScreenName() {
        return "Report Crash";
    }

    /**
     * Bound to the send button; it starts the upload at its metadata step, not at the file step.
     */
    @OnClick(R.id.btSendLogFile)
    public void onSendLog() {
        uploadLogFileMetaData();
    }

    @Override
    protected void onResumeActivity() {
    }

    @OnClick(R.id.btRestart)
    public void onRestartClick(){
        startActivity(new Intent(this,LoginActivity_new.class));
        // Finishing removes this screen from the back stack, so pressing back on the login screen
        // does not return to the crash report.
        finish();
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_crash_report);
        // The context is set and the app initialised on this screen too, because the upload path
        // reads static PelteRiaApp state such as the log writer.
        PelteRiaApp.setContext(getApplicationContext());
        PelteRiaApp.getInstance().init(getApplication());
    }

    @Override
    protected void onBackPressedActivity() {
    }

    private void uploadLogFileMetaData(){


        String token = Utils.getAuthHeader();
        // Metadata fields for the first request; the user comes from the id stored in preferences
        // under ENTERED_USER_ID, and the application name comes from the app's string resources.
        HashMap<String,String> map = new HashMap<>();
        map.put("applicationVersion", "1.8.0");
        map.put("subCategory", "Analysis");
        map.put("application", getString(R.string.app_name));
        map.put("category", "Log");
        map.put("user", Preferences.getString(UserSessionEnum.ENTERED_USER_ID.name()));

        // Names the uploadFileData method of the upload service, with the map and the auth header
        // as its arguments.
        APIDefinition uploadLogfileReq = new APIDefinition(new UploadLogfileServiceImpl(),"uploadFileData",map,Utils.getAuthHeader());

        // The metadata call returns the id under which the log file itself is uploaded
        CarIQAPI apiGetLogfileUploadID = new CarIQAPI(uploadLogfileReq, new APICallback() {
            @Override
            public void onCall(Object object) {
                // The cast expects the metadata call to yield a ResponseWithIdModel; its id links
                // the file upload to this metadata record.
                ResponseWithIdModel uploadLogFileModel = (ResponseWithIdModel) object;
                uploadLogFile(uploadLogFileModel.getId());
            }

            @Override
            public void onFailure(Exception e) {
                showSendFailure();
            }
        },true, CacheStorage.getInstance());
        executeAPI(apiGetLogfileUploadID);

    }

    /**
     * Second step, reached from the metadata callback with the id it returned. It takes whatever
     * file the app's log writer currently holds.
     */
    public void uploadLogFile(String id){
        File logFile = PelteRiaApp.getCarIQlogwritter().getFile();
        // Wrapped as a Retrofit typed file with a text MIME type, so it can be sent as a file part
        // of the request.
        TypedFile logTypedFile = new TypedFile("application/txt",logFile);

        APIDefinition uploadLogFileRequest = new APIDefinition(new UploadLogfileServiceImpl(),"uploadFile",logTypedFile, id, Utils.getAuthHeader());

        CarIQAPI apiGetUploadLogFileRep = (new CarIQAPI(uploadLogFileRequest, new APICallback() {
            @Override
            public void onCall(Object object) {

                ResponseJsonModel uploadLogFile = (ResponseJsonModel) object;
                // Success is shown in two ways: an alert dialog through the fragment manager and a
                // long toast.
                Utils.showAlert(getFragmentManager(), "Thank You!","Log file sent successfully!");
                Toast.makeText(CrashReportActivity.this, "Log file sent successfully!", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(Exception e) {
                showSendFailure();
            }
        },false, CacheStorage.getInstance()));

        executeAPI(apiGetUploadLogFileRep);
    }

    /**
     * The failure callbacks run on a pool thread; a toast needs the main thread.
     */
    private void showSendFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CrashReportActivity.this, "Log file could not be sent.", Toast.LENGTH_LONG).show();
            }
        });
    }

}
