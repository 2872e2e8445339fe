/*
 * Shows the stored car's odometer log entries in a list and lets the user add or delete entries.
 * onCreate runs init, which binds the header, list and empty-state views and reads the car id from
 * Preferences. It then starts AsyncGetOdometerLogs, whose result decides whether the list or the
 * empty-state layout is shown and which builds a fresh OdometerListAdapter. Each row shows the
 * reading, a reformatted time, the address and an optional photo. Tapping the photo opens
 * showImageDialog, and a confirmed long press runs AsyncDeleteOdometerLog, which re-runs the fetch
 * when it succeeds.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.ResponseGetOddometerLog;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseWithIdModel;
import com.pelteria.mobility.cariqlib.rest.impl.InsurancePolicyImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.InsurancePolicyInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class OdoLogsDetailsActivity extends BaseActivity {

    /**
     * Created in onCreate before the first fetch starts; both background tasks call through it, so
     * it must be set before either runs.
     */
    InsurancePolicyInterface policyInterface;
    /**
     * Read in init and read again at the start of each background task, so each request uses the
     * header current at that moment.
     */
    private String authHeader;
    /**
     * Empty string when no car id is stored; it is used for the fetch and passed to the add screen
     * as "carId".
     */
    private String mCarId;
    /**
     * Each fetch replaces the whole list rather than filling it in place; the adapter built after
     * a fetch keeps a reference to it.
     */
    List<ResponseGetOddometerLog> responseGetOddometerLogs = new ArrayList<>();
    private RecyclerView odoLogList;
    private OdometerListAdapter adaptor;
    LinearLayout noLogLayout,odoLogHeaders;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_odo_logs_details);
        init();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        odoLogList = (RecyclerView) findViewById(R.id.programminglist);
        odoLogList.setLayoutManager(new LinearLayoutManager(this));

        policyInterface = new InsurancePolicyImpl();
        
        // Started last because its post step needs the views from init, mCarId and a layout
        // manager on odoLogList.
        new AsyncGetOdometerLogs().execute();


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_odo_logs_details, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The add screen gets the car id and a formOdoList flag of true, and this activity
        // finishes, so it is not kept behind the add screen.
        if (id == R.id.tvAddOdo) {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), AddOdometerLogActivity.class);
            intent.putExtra("carId", mCarId);
            intent.putExtra("formOdoList", true);
            startActivity(intent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onBackPressedActivity() {

    }



    @Override
    protected void onResumeActivity() {

    }

    private void init(){

        odoLogHeaders = (LinearLayout) findViewById(R.id.odoLogHeaders);
        noLogLayout = (LinearLayout) findViewById(R.id.nologs);
        authHeader = Utils.getAuthHeader();

        mCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        LogUtils.LOGI("ReportsListActivity", "User car id: " + mCarId);

        LogUtils.LOGI("ReportsListActivity", "User registered on " + Preferences
                .getString(UserSessionEnum.REG_ON.name()));

        // Only logs the car id; the fetch itself is started from onCreate.
        getOdometerLog();
    }

    public void getOdometerLog(){
        LogUtils.LOGI("ReportsListActivity", "User car id: " + mCarId);
    }


    /**
     * Deletes one log entry by id and, when the server returns a response, reloads the whole list
     * through a new AsyncGetOdometerLogs.
     */
    class AsyncDeleteOdometerLog extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Indeterminate, non-cancelable progress dialog that stays up until the post step
            // dismisses it.
            mProgress = ProgressDialog.show(OdoLogsDetailsActivity.this, "", "Please wait...", true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            authHeader = Utils.getAuthHeader();
            // params[0] must be a boxed Long; the long-press handler passes log.getId().
            long id = (long) params[0];

            ResponseWithIdModel res = policyInterface.deleteOdometerLog(authHeader, id);
            // Any non-null response counts as success, and a null response yields false.
            if(res != null) return true;
            return false;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {

            mProgress.dismiss();
            // On true the list is fetched again so the deleted row disappears; on false the task's
            // errorMessage is shown and the list is left as it was.
            if ((boolean) result)
                new AsyncGetOdometerLogs().execute();
            else
                showAlert(errorMessage);
        }

        @Override
        protected String getTaskName() {
            return "DeleteOdometerLog";
        }
    }



    class AsyncGetOdometerLogs extends PelteRiaAsyncTask {
        private ProgressDialog mProgress;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            mProgress = ProgressDialog.show(OdoLogsDetailsActivity.this, "", "Please wait...", true, false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            authHeader = Utils.getAuthHeader();
            responseGetOddometerLogs = new ArrayList<>();
            // The field now points to the fetched list. A new adapter is built on it after the
            // fetch, and the list an adapter already shows is never changed here.
            responseGetOddometerLogs = policyInterface.getListOddoLogs(authHeader, mCarId);
            // Returns true in every case; the post step reads the field, not this result.
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) throws Exception {
            mProgress.dismiss();
            // Zero entries hide the list and its headers and show the empty-state layout;
            // otherwise the reverse happens and a new adapter is set. For example, after the last
            // entry is deleted the re-fetch returns 0 items, so the nologs layout replaces the
            // list.
            if(responseGetOddometerLogs.size() == 0){
                noLogLayout.setVisibility(View.VISIBLE);
                odoLogList.setVisibility(View.GONE);
                odoLogHeaders.setVisibility(View.GONE);

            }else {
                noLogLayout.setVisibility(View.GONE);
                odoLogList.setVisibility(View.VISIBLE);
                odoLogHeaders.setVisibility(View.VISIBLE);
                adaptor = new OdometerListAdapter(responseGetOddometerLogs);
                odoLogList.setAdapter(adaptor);
            }

        }

        @Override
        protected String getTaskName() {
            return "GetOdometerLogs";
        }
    }

    @Override
    protected String getScreenName() {
        return "Odometer Logs";
    }


    public class OdometerListAdapter extends RecyclerView.Adapter<OdometerListAdapter.OdometerListViewHolder> {
        private List<ResponseGetOddometerLog> resList;


        public OdometerListAdapter(List<ResponseGetOddometerLog> resList) {
            // Keeps the reference without copying, so the adapter shows exactly the list that the
            // fetch stored.
            this.resList = resList;

        }

        @Override
        public OdometerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_layout, parent, false);
            return new OdometerListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(OdometerListViewHolder holder, int position) {
            holder.update(resList.get(position));
        }

        @Override
        public int getItemCount() {
            return resList.size();
        }

        public class OdometerListViewHolder extends RecyclerView.ViewHolder  {
            ImageView imgIcon;
            LinearLayout rowLayout;
            TextView tvdate,tvaddress,tvodoreading;
            public OdometerListViewHolder(View itemView) {
                super(itemView);
                imgIcon = itemView.findViewById(R.id.imgIcon);
                tvdate = itemView.findViewById(R.id.tvdate);
                tvaddress = itemView.findViewById(R.id.tvaddress);
                tvodoreading = itemView.findViewById(R.id.tvodoreading);
                rowLayout = itemView.findViewById(R.id.rowLayout);

            }

            /**
             * Fills each view of the row from one log entry and attaches tap and long-press
             * handlers that capture that entry, so a recycled row acts on the entry it was last
             * bound to.
             */
            public void update(final ResponseGetOddometerLog log) {


                // A reading of 12500 is shown as "12500 kms".
                tvodoreading.setText(log.getOdometerReading()+" kms");
                String date = null;
                try {
                    // Converts the created time from "yyyy-MM-dd HH:mm:ss" to "dd MMM, hh:mm a";
                    // on a ParseException the trace is printed and tvdate keeps its previous text.
                    date = DateUtil.getLocalDateTime(log.getCreatedOn(),"yyyy-MM-dd HH:mm:ss","dd MMM, hh:mm a");
                    tvdate.setText(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvaddress.setText(log.getAddress());
                // The image is requested only for a non-empty URL. Otherwise any pending load is
                // cancelled and imgIcon is cleared.
                if (!Utils.isNullOrEmpty(log.getOdometerImageURL())) {
                    Picasso.with(OdoLogsDetailsActivity.this).load(log.getOdometerImageURL()).into(imgIcon);
                } else {
                    Picasso.with(OdoLogsDetailsActivity.this).cancelRequest(imgIcon);
                    imgIcon.setImageDrawable(null);
                }


                // The tap opens the dialog even when the URL is empty, and showImageDialog then
                // skips the image load.
                imgIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showImageDialog(log.getOdometerImageURL());
                    }
                });
                rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A new confirmation is built only when none exists or the old one is
                        // neither added nor visible, so repeated long presses do not stack
                        // dialogs.
                        if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
                            mAlert = PelteRiaDialogFrag.newInstance("Delete", "Are you sure you want to delete?", "Delete", "Cancel");
                            mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                                @Override
                                public void onClick() {
                                        // Only the positive button starts the delete.
                                        new AsyncDeleteOdometerLog().execute(log.getId());
                                }
                            });
                            mAlert.show(getFragmentManager(), "");
                        }

                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });

            }
        }
    }

    private void showImageDialog(String imgaeUrl) {
        ViewGroup viewGroup = findViewById(android.R.id.content);

        // The content view only supplies layout parameters, because attachToRoot is false.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.image_dialog, viewGroup, false);
        ImageView imgDetails = (ImageView) dialogView.findViewById(R.id.imgDetails);
        // A null or empty URL leaves imgDetails as inflated, and the dialog still opens.
        if (!Utils.isNullOrEmpty(imgaeUrl)) {
            Picasso.with(this).load(imgaeUrl).into(imgDetails);

        }
        //Now we need an AlertDialog.Builder object
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //setting the view of the builder to our custom view that we already inflated
        builder.setView(dialogView);
        //finally creating the alert dialog and displaying it
        final AlertDialog alertDialog = builder.create();

        alertDialog.show();
    }

}
