/*
 * Lists the user's emergency contacts fetched through SOSServiceImpl. The FAB and the adapter's
 * edit callback both hand off to AddEmergencyContactActivity, and the delete callback confirms in
 * a dialog before deleting. One inner task, AsyncEmergencyContact, both loads and deletes. Its
 * Boolean argument chooses whether the contact whose id is stored in contactID is deleted first,
 * and then the list is always fetched again and a new adapter is set.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.eventbus.model.CarUpdatedEvent;
import com.pelteria.mobility.cariqlib.listadapters.EmergencyContactListAdapter;
import com.pelteria.mobility.cariqlib.requestmodel.EmergencyContactRespPojo;
import com.pelteria.mobility.cariqlib.rest.impl.SOSServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

public class EmergencyContactListActivity extends BaseActivity {


    private EmergencyContactListAdapter contactListAdapter;
    @BindView(R.id.lvContacts)
    RecyclerView lvContacts;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.evError)
    ErrorView evError;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private RecyclerView.LayoutManager layoutManager;
    AdapterClickCallback adapterClickCallback;
    /**
     * Holds the id confirmed in the delete dialog. It is written before the delete task starts and
     * is read inside executeBackgroundTask, which is how the id reaches the background work.
     */
    int contactID;
    @BindView(R.id.txtNoData)
    TextView txtNoData;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_s_o_s_emergency_contact);
        lvContacts.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        lvContacts.setLayoutManager(layoutManager);
        // false means load only; nothing is deleted on the first load.
        new AsyncEmergencyContact().execute(false);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openEmergencyContactActivity(null);
            }
        });

        adapterClickCallback = new AdapterClickCallback() {
            @Override
            public void editCallback(EmergencyContactRespPojo emergencyContactRespPojo) {
                openEmergencyContactActivity(emergencyContactRespPojo);
            }

            @Override
            public void deleteCallback(final Integer id) {
                // A new dialog is built only when none exists or the previous one is neither added
                // nor visible, so repeated delete taps while a dialog is up do not stack dialogs.
                if (mAlert == null || (!mAlert.isAdded() &&
                        !mAlert.isVisible())) {
                    mAlert = PelteRiaDialogFrag.
                            newInstance("Delete", "Do you want to delete this emergency contact?", "Delete", "Cancel");

                    mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                        @Override
                        public void onClick() {
                            contactID = id;
                            // A sticky post keeps this event available to EventBus subscribers
                            // that register later.
                            EventBus.getDefault().postSticky(new CarUpdatedEvent());
                            // true makes the task delete the contact in contactID before it
                            // reloads the list.
                            new AsyncEmergencyContact().execute(true);
                        }
                    });
                    mAlert.show(getFragmentManager(), "");
                }
            }
        };
    }

    /**
     * Receives null for a new contact or the selected contact for editing, under the extra key
     * emergencyContactRespPojo. It then finishes this activity so the list is not kept beneath the
     * editor.
     */
    private void openEmergencyContactActivity(EmergencyContactRespPojo emergencyContactRespPojo) {
        Intent iEmergencyContact = new Intent(EmergencyContactListActivity.this, AddEmergencyContactActivity.class);
        iEmergencyContact.putExtra("emergencyContactRespPojo", emergencyContactRespPojo);
        startActivity(iEmergencyContact);
        finish();
    }


    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    @Override
    protected String getScreenName() {
        return "Emergency Contacts";
    }


    private class AsyncEmergencyContact extends PelteRiaAsyncTask {
        List<EmergencyContactRespPojo> emergencyContactRespPojos;
        SOSServiceImpl sosService;

        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Each run starts with a new service and an empty list, and switches the screen to its
            // loading state.
            sosService = new SOSServiceImpl();
            emergencyContactRespPojos = new ArrayList<>();

            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            lvContacts.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... input) throws Exception {
            boolean result = false;
            // First argument tells whether the selected contact is deleted before reloading
            boolean isDelete = (Boolean) input[0];
            if (isDelete) {
                sosService.deletesSOSEvent(Utils.getAuthHeader(), "" + contactID);
            }
            emergencyContactRespPojos = sosService.getEmergencyContact(Utils.getAuthHeader());
            // Any non-null list, even an empty one, counts as success; only a null list reports
            // failure.
            if (emergencyContactRespPojos != null) {
                result = true;
            }
            return result;
        }

        @Override
        protected void postExecuteBackgroundTask(Object input) throws Exception {
            // The input is the Boolean returned by executeBackgroundTask.
            boolean isSuccess = (Boolean) input;
            pbLoading.setVisibility(View.GONE);
            if (!isSuccess) {
                // On failure only the spinner is hidden, so the list and error views keep the
                // hidden state set in preExecuteBackgroundTask.
                showAlert(errorMessage);
            } else {
                // Each successful load with contacts creates a new adapter. An empty result shows
                // txtNoData, but lvContacts stays hidden from preExecuteBackgroundTask. For
                // example, after the last contact is deleted the refetch returns zero items, so
                // only the no-data text appears.
                if (emergencyContactRespPojos.size() > 0) {
                    txtNoData.setVisibility(View.GONE);
                    evError.setVisibility(View.GONE);
                    lvContacts.setVisibility(View.VISIBLE);
                    contactListAdapter = new EmergencyContactListAdapter(emergencyContactRespPojos, adapterClickCallback);
                    lvContacts.setAdapter(contactListAdapter);
                } else {
                    txtNoData.setVisibility(View.VISIBLE);
                }
            }
        }


        @Override
        protected String getTaskName() {
            return "AsyncAddEmergencyContact ";
        }
    }

    /**
     * Implemented once in onCreate and handed to each new adapter. editCallback receives the
     * contact to edit and deleteCallback receives the contact's id.
     */
    public interface AdapterClickCallback {
        void editCallback(EmergencyContactRespPojo emergencyContactRespPojo);

        void deleteCallback(Integer id);

    }
}
