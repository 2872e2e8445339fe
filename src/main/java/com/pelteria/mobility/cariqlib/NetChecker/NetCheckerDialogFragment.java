/*
 * Lists a fixed set of web endpoints, probes each one on a background thread and updates each row
 * as its result arrives, and lets the user capture and save a screenshot of the screen.
 * onCreateView fills urlArray with every entry IN_PROGRESS and hands it to UrlCheckAdapter.
 * onResume starts a thread that runs checkInterNet, which registers each entry's title and URL
 * with a NetChecker. NetChecker reports back per title; each callback hops to the UI thread
 * through runOnUi, finds the entry by title and pushes the new status into the adapter. The
 * screenshot button starts a storage permission request through Dexter and writes image files
 * under external storage.
 */
package com.pelteria.mobility.cariqlib.NetChecker;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.NetChecker.NetCheckerClass.NetChecker;
import com.pelteria.mobility.cariqlib.NetChecker.NetCheckerClass.NetcheckerPingResponseIfc;
import com.pelteria.mobility.cariqlib.NetChecker.Pojo.UrlPojo;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.SERVER;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.log.PelteRiaLogger;
import com.pelteria.mobility.cariqlib.services.Screenshot;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NetCheckerDialogFragment extends Fragment {
    private static final String path = Environment.getExternalStorageDirectory() + "/PelteRia/";
    HashMap<String, String> map = new HashMap<>();
    SpannableString content;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private UrlCheckAdapter mAdapter;
    /**
     * Entries shown in the list. Titles act as keys: every callback and the adapter find an entry
     * by title and stop at the first match, so with duplicate titles only the first entry would
     * ever be updated.
     */
    ArrayList<UrlPojo> urlArray = new ArrayList<>();
    /**
     * Receives the captured bitmap. storeScreenshot shows it briefly and then hides it again.
     */
    private ImageView ivScreenshot;

    private PelteRiaLogger pelteRiaLogger;


    /**
     * The logger is tagged with this class's simple name.
     */
    public NetCheckerDialogFragment() {
        pelteRiaLogger = Utils.getChipLogger(NetCheckerDialogFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Logged each time the view is created, so a recreated view logs the event again.
        FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.START_NETCHECKER.name(), new Bundle());
        View view = inflater.inflate(R.layout.dialog_netchecker, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);

        View rlView = view.findViewById(R.id.main);
        ivScreenshot = view.findViewById(R.id.ivScreenshot);

        content = new SpannableString("Send");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        content = new SpannableString("Cancel");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

        pelteRiaLogger.debug("Started Net-Checker...");

        // The index picks an entry from SERVER.getServers(), so the first row probes that server's
        // /tests/testTimeout/1000 path rather than a fixed host.
        int defaultServer = CQConfigurator.getInstance().getDefaultServerIndex();

        // The field outlives view recreation, so without this clear a recreated view would list
        // every endpoint twice.
        urlArray.clear();
        // Every entry starts IN_PROGRESS, which the adapter draws as a spinner until a callback
        // replaces the status.
        urlArray.add(new UrlPojo(getString(R.string.app_name), SERVER.getServers().get(defaultServer) + "/tests/testTimeout/1000", false, Status.IN_PROGRESS));
        urlArray.add(new UrlPojo("Google", "https://www.google.com/", false, Status.IN_PROGRESS));
        urlArray.add(new UrlPojo("RBI", "https://www.rbi.org.in/", false, Status.IN_PROGRESS));
        urlArray.add(new UrlPojo("Microsoft", "https://www.microsoft.com/en-in", false, Status.IN_PROGRESS));
        urlArray.add(new UrlPojo("Youtube", "https://www.youtube.com/", false, Status.IN_PROGRESS));


        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter
        mAdapter = new UrlCheckAdapter(urlArray);
        recyclerView.setAdapter(mAdapter);

        Button btnTakeScreenshot = view.findViewById(R.id.btnTakeScreenshot);
        // Hidden when FlavorHelper.isTAGIC() is true; the listener below is still attached, but a
        // GONE button cannot be tapped.
        if (FlavorHelper.isTAGIC()) {
            btnTakeScreenshot.setVisibility(View.GONE);
        }
        btnTakeScreenshot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request returns without waiting for the user, so the capture and
                // file writes below run in the same click; any write failure only prints a stack
                // trace.
                initPermissions();

                // The capture goes through ivScreenshot's root view, so it covers the whole
                // visible screen, not only this fragment.
                Bitmap bitmap = Screenshot.takescreenshotOfRootView(ivScreenshot);
                // Saves a full-quality copy into the Netchecker folder, named after the current
                // time in milliseconds.
                storeScreenshot(bitmap, "Netchecker");
                ivScreenshot.setImageBitmap(bitmap);

                // A second copy at JPEG quality 40 is written to test.jpg at the storage root.
                // FileOutputStream truncates the file, so each click replaces the previous
                // test.jpg.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                File f = new File(Environment.getExternalStorageDirectory() + File.separator + "test.jpg");
                byte[] byteArray = stream.toByteArray();

                FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.SEND_NETCHECKER_LOG.name(), new Bundle());
                try {
                    f.createNewFile();
                    // try-with-resources closes the stream even when write throws; the IOException
                    // then reaches the catch below.
                    try (FileOutputStream fo = new FileOutputStream(f)) {
                        fo.write(byteArray);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        return view;
    }

    /**
     * Every resume starts a fresh probe thread, so coming back to the fragment reruns all checks.
     * Rows keep their last status until new callbacks overwrite it, unless the view was recreated
     * and reset them to IN_PROGRESS.
     */
    @Override
    public void onResume() {
        super.onResume();


        Thread netChecker = new Thread(new Runnable() {
            @Override
            public void run() {
                checkInterNet();
            }
        });

        netChecker.start();

    }


    /**
     * Runs on the background thread started in onResume. The listener maps each outcome onto an
     * entry: a ping response becomes SUCCESS with the measured milliseconds, a timeout becomes
     * TIMEOUT with 0 ms, and an exception becomes FAIL with 0 ms.
     */
    private void checkInterNet() {

        NetcheckerPingResponseIfc netcheckerPingResponse = new NetcheckerPingResponseIfc() {

            @Override
            public void onPingResponse(String urlName, int responseTimeInMilliSeconds, int responseCode) {

                // urlArray and the adapter are only changed on the UI thread. If the fragment has
                // already detached, runOnUi drops the update.
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        for (UrlPojo pojo : urlArray) {
                            if (pojo.getTitle().equals(urlName)) {
                                int index = urlArray.indexOf(pojo);
                                pojo.setStatus(Status.SUCCESS);
                                pojo.setTimeTaken(responseTimeInMilliSeconds);
                                urlArray.set(index, pojo);
                                // The adapter holds the same UrlPojo objects in its own list, so
                                // updateSingleData matches by title and redraws only that row.
                                mAdapter.updateSingleData(pojo);
                                break;
                            }
                        }
                    }
                });

                // The response code is only logged; any response counts as SUCCESS whatever its
                // code.
                pelteRiaLogger.debug("[Pong] Webservice " + urlName + ", response Time " + responseTimeInMilliSeconds
                        + " MilliSeconds, Response Code:" + responseCode);
                System.out.println("[Pong] Webservice " + urlName + ", response Time " + responseTimeInMilliSeconds
                        + " MilliSeconds, Response Code:" + responseCode);
            }

            @Override
            public void onTimeout(String urlName) {

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        for (UrlPojo pojo : urlArray) {
                            if (pojo.getTitle().equals(urlName)) {
                                int index = urlArray.indexOf(pojo);
                                pojo.setStatus(Status.TIMEOUT);
                                // Time is zeroed so the row cannot keep a stale value; the adapter
                                // shows "Timeout" in place of the time anyway.
                                pojo.setTimeTaken(0);
                                urlArray.set(index, pojo);
                                mAdapter.updateSingleData(pojo);
                                break;
                            }
                        }
                    }
                });

                pelteRiaLogger.debug("[Timeout] Webservice " + urlName + " Timed out!!!");
                System.out.println("[Timeout] Webservice " + urlName + " Timed out!!!");
            }

            @Override
            public void onException(String urlName, Exception exception) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        for (UrlPojo pojo : urlArray) {
                            if (pojo.getTitle().equals(urlName)) {
                                int index = urlArray.indexOf(pojo);
                                pojo.setStatus(Status.FAIL);
                                pojo.setTimeTaken(0);
                                urlArray.set(index, pojo);
                                mAdapter.updateSingleData(pojo);
                                break;
                            }
                        }
                    }
                });
                pelteRiaLogger.debug("[Exception] Webservice " + urlName + " Threw Exception: "
                        + exception.getMessage() + "!!!");
                System.out.println("[Exception] Webservice " + urlName + " Threw Exception: "
                        + exception.getMessage() + "!!!");
            }
        };

        NetChecker checker = new NetChecker(
                10000,
                netcheckerPingResponse
        );

        // Each entry is registered under its title, which is the urlName that later comes back in
        // the callbacks above.
        for (int i = 0; i < urlArray.size(); i++) {
            checker.addPlugin(urlArray.get(i).getTitle(), urlArray.get(i).getUrl());
        }

        checker.check();
    }


    /**
     * getActivity() returns null once the fragment is detached, for example when a slow probe
     * answers after the user has left. The runnable is then dropped instead of failing.
     */
    private void runOnUi(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }

    //PERMISSION HANDLING

    private void initPermissions() {
        // The token "initPermissions" is handed back unchanged to onPermissionGranted, so callers
        // can tell which request finished.
        askPermissions("initPermissions", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Single-permission hook. It does nothing here; PermissionListener calls it before the list
     * overload.
     */
    protected void onPermissionGranted(String token, String permission) {
        // to be overriden.
    }

    /**
     * Called when the permissions were already held and after every Dexter result, whether granted
     * or denied. It checks WRITE_EXTERNAL_STORAGE directly instead of reading the list and shows
     * an alert when that permission is missing.
     */
    protected void onPermissionGranted(String token, List<String> permissions) {
        // Verify that the storage permission has been granted.
        if (!Utils.hasPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Utils.showAlert(getActivity().getFragmentManager(), "Please, allow Storage permission.");

        }
    }


    /**
     * When every permission is already held, no request is made and onPermissionGranted receives
     * the full list at once. Otherwise Dexter asks the user and PermissionListener reports back.
     * onSameThread delivers Dexter's callbacks on the calling thread, which here is the UI thread
     * of the click.
     */
    protected void askPermissions(String token, String... permissions) {
        if (!Utils.hasPermissions(getActivity(), permissions)) {
            // Permission is not granted; request the permission
            Dexter.withActivity(getActivity())
                    .withPermissions(Arrays.asList(permissions))
                    .withListener(new PermissionListener(token))
                    .onSameThread()
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            // Any exception in building the snackbar, such as a detached fragment
                            // with a null activity, is caught and printed so it cannot escape the
                            // error callback.
                            try {
                                // With no view in focus, the snackbar is shown on the
                                // screen's content view.
                                View focus = getActivity().getCurrentFocus();
                                Snackbar.make(focus != null ? focus : getActivity().findViewById(android.R.id.content),
                                        "Permissions not granted! Go to settings and grant permissions.", Snackbar.LENGTH_LONG).show();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }).check();

        } else {
            // Permission has already been granted
            onPermissionGranted(token, Arrays.asList(permissions));
        }
    }

    /**
     * Adapts Dexter's multi-permission callbacks to this fragment's onPermissionGranted hooks and
     * keeps the caller's token for them.
     */
    public class PermissionListener implements MultiplePermissionsListener {

        private String token;

        public PermissionListener(String token) {
            this.token = token;
        }

        /**
         * Dexter calls this once the user has answered, whatever the outcome. Both hooks run, so
         * denied permissions also reach onPermissionGranted, which then rechecks for itself.
         */
        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            onPermissionGranted("", token);
            onPermissionGranted(token, getGrantedPermissionsList(report));
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
            // Skips any rationale and goes straight on to the system dialog; if neither continue
            // nor cancel is called, Dexter leaves the request pending.
            permissionToken.continuePermissionRequest();

        }

        /**
         * Only granted names are collected; denied permissions are left out of the list.
         */
        private List<String> getGrantedPermissionsList(MultiplePermissionsReport report) {
            List<PermissionGrantedResponse> responses = report.getGrantedPermissionResponses();
            List<String> permissions = new ArrayList<>();
            for (PermissionGrantedResponse response : responses) {
                permissions.add(response.getPermissionName());
            }
            return permissions;
        }
    }

    //PERMISSION HANDLING ENDS

    public void storeScreenshot(Bitmap bitmap, String folderNm) {

        // The folder is created under the external storage root on first use, and later saves
        // reuse it.
        String extr = Environment.getExternalStorageDirectory().toString();

        File mFolder = new File(extr + "/" + folderNm);
        if (!mFolder.exists()) {
            mFolder.mkdirs();
        }
        // The file name is the current millisecond count, so each capture gets a new file; two
        // saves in the same millisecond would write to the same name.
        String s = String.format("%d.jpg", System.currentTimeMillis());
        File f = new File(mFolder, s);

        try {
            FileOutputStream fos = new FileOutputStream(f);
            // Saved at full JPEG quality, unlike the quality-40 copy written by the click handler.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

            // briefly show the captured image
            ivScreenshot.setVisibility(View.VISIBLE);

            // Handler() binds to the looper of the calling thread, here the UI thread of the
            // click. After 700 ms it hides the preview, and shows the toast only while the
            // fragment still has an activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivScreenshot.setVisibility(View.GONE);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Screenshot successfully saved!", Toast.LENGTH_LONG).show();
                    }
                }
            }, 700);


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
