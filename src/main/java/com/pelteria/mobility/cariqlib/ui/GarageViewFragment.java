/*
 * Shows the linked garage's details and the current car's bills. Creating the view starts a
 * background task that reads the workshop and car ids from shared preferences, then fetches the
 * garage info and one page of bills. Its post step then shows either the details and list or an
 * error view. A spinner covers the wait, and the result is applied only while the fragment is
 * still added.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.BillListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.BillInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.GarageInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.GarageConnectServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.GarageConnectInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragment;

import tr.xip.errorview.ErrorView;

public class GarageViewFragment extends BaseFragment {

    /**
     * Stays 1 here and is passed as the page number of the bills request.
     */
    private int currentPageNo = 1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_garage_view;
    }

    @BindView(R2.id.tvGarageName)
    TextView tvGarageName;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R2.id.rvBills)
    RecyclerView rvBills;
    @BindView(R2.id.container)
    LinearLayout llContainer;
    @BindView(R2.id.evError)
    ErrorView evError;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R2.id.tvBillsTitle)
    TextView tvBillsTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Every view creation launches a new load, so recreating the view refetches both the
        // garage and the bills.
        new AsyncGetGarageInfo().execute();

        return rootView;
    }

    private class AsyncGetGarageInfo extends PelteRiaAsyncTask {

        /**
         * Filled in the background step and read in the post step of the same task.
         */
        private GarageInfo mGarageInfo;
        private PaginationResponseModel<BillInfo> mBill;

        @Override
        protected void preExecuteBackgroundTask() {
            // Only the spinner is visible while loading; the error view and content stay hidden
            // until the result is known.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            llContainer.setVisibility(View.GONE);
        }

        @Override
        protected Boolean executeBackgroundTask(Object... params) {
            final String authHeader = Utils.getAuthHeader(mSharedPrefs);

            // Both ids default to an empty string when absent.
            String workshopId = mSharedPrefs.getString(UserSessionEnum.WORKSHOP_ID.name(), "");
            String carId = mSharedPrefs.getString(UserSessionEnum.CAR_ID.name(), "");

            // Without a workshop id the task fails early, with a message that the post step shows
            // in the error view.
            if (workshopId.isEmpty()) {
                errorMessage = "No workshop found. Please re-login and try again.";
                return false;
            }

            GarageConnectInterface gci = new GarageConnectServiceImpl();

            mGarageInfo = gci.getGarageInfo(authHeader, Long.parseLong(workshopId));

            mBill = gci.getBills(authHeader, currentPageNo, 20L, Long.parseLong(carId));

            // Success is returned once both calls return, whatever their results.
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object obj) {

            boolean result = (Boolean) obj;

            // The task may finish after the fragment is detached; skipping the view updates then
            // avoids touching a screen that is gone.
            if (isAdded()) {
                pbLoading.setVisibility(View.GONE);

                if (result) {
                    llContainer.setVisibility(View.VISIBLE);
                    tvGarageName.setText(mGarageInfo.getWorkshopName());
                    // Address and area go on separate lines, so address "12 Main St" and area
                    // "Westside" show as two lines.
                    tvAddress.setText(mGarageInfo.getAddress() + "\n" + mGarageInfo.getArea());
                    tvPhoneNumber.setText(mGarageInfo.getTelephoneNumber());

                    // The bills title and list appear only for a non-null, non-empty page of rows;
                    // otherwise both are hidden.
                    if (mBill != null && mBill.getRows() != null && !mBill.getRows().isEmpty()) {
                        tvBillsTitle.setVisibility(View.VISIBLE);
                        rvBills.setVisibility(View.VISIBLE);

                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        rvBills.setLayoutManager(layoutManager);

                        rvBills.setAdapter(new BillListAdapter(mBill.getRows()));
                    } else {
                        tvBillsTitle.setVisibility(View.GONE);
                        rvBills.setVisibility(View.GONE);
                    }

                } else {
                    evError.setVisibility(View.VISIBLE);
                    evError.setSubtitle(errorMessage);
                }
            }
        }

        @Override
        protected String getTaskName() {
            // The task's name is this inner class's fully qualified name.
            return AsyncGetGarageInfo.class.getName();
        }
    }
}
