/*
 * Shows the details of the user's selected car. When the view is created it reads the premium flag
 * to show or hide the roadside-assistance button, then starts a background fetch of the car record
 * using the auth header and the stored car id. The fetch turns dates into display strings off the
 * main path, and the post step fills the views or shows the error view. The field carInfo is
 * shared: the fetch writes it, and both the post step and the two call buttons read it, so the
 * buttons do nothing until a fetch has succeeded. The error view's retry runs the same fetch
 * again.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.CarInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import tr.xip.errorview.ErrorView;

public class AboutCarFragment extends BaseFragmentv4 {

    @BindView(R2.id.evError)
    ErrorView evError;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R2.id.rlContainer)
    RelativeLayout rlContainer;
    @BindView(R2.id.tvCarName)
    TextView tvCarName;
    @BindView(R2.id.tvCarModel)
    TextView tvCarModel;
    @BindView(R2.id.tvRegNo)
    TextView tvCarRegistrationNo;
    @BindView(R2.id.tvVariant)
    TextView tvCarVariant;
    @BindView(R2.id.ivCarProfilePic)
    CircleImageView ivCarProfilePic;
    @BindView(R2.id.tvPurchaseDate)
    TextView tvPurchaseDate;
    @BindView(R2.id.tvPurchaseSubtitle)
    TextView tvPurchaseSubtitle;
    @BindView(R2.id.tvOnlineSince)
    TextView tvOnlineSince;
    @BindView(R2.id.tvOnlineSinceSubtitle)
    TextView tvOnlineSinceSubtitle;
    @BindView(R2.id.tvPUCDate)
    TextView tvPUCDate;
    @BindView(R2.id.tvPUCSubtitle)
    TextView tvPUCSubtitle;
    @BindView(R2.id.tvInsuranceDate)
    TextView tvInsuranceDate;
    @BindView(R2.id.tvInsuranceSubtitle)
    TextView tvInsuranceSubtitle;
    @BindView(R2.id.tvEstimatedValue)
    TextView tvEstimatedValue;
    @BindView(R2.id.tvEstimatedValueSubtitle)
    TextView tvEstimatedValueSubtitle;
    @BindView(R2.id.tvOnlineSinceLabel)
    TextView tvOnlineSinceLabel;
    @BindView(R2.id.tvEstimatedValueLabel)
    TextView tvEstimatedValueLabel;
    @BindView(R2.id.tvTopLeft)
    TextView tvFrontLeftPressure;
    @BindView(R2.id.tvTopRight)
    TextView tvFrontRightPressure;
    @BindView(R2.id.tvBottomLeft)
    TextView tvRearLeftPressure;
    @BindView(R2.id.tvBottomRight)
    TextView tvRearRightPressure;
    @BindView(R2.id.rlPuc)
    RelativeLayout rlPuc;
    @BindView(R2.id.rlInsurance)
    RelativeLayout rlInsurance;
    @BindView(R2.id.rlEstimatedValue)
    RelativeLayout rlEstimatedValue;
    @BindView(R2.id.rlOnlineSince)
    RelativeLayout rlOnlineSince;
    @BindView(R2.id.btnCIQRSA)
    Button btnCIQRSA;
    /**
     * Read fresh from preferences on every view creation; it controls only whether the roadside
     * button is visible.
     */
    private boolean isPremiumUser = false;

    /**
     * Stays null until the first fetch returns a record; callRSA and callOEM return early while it
     * is null.
     */
    private AboutCarResponseModel carInfo = null;
    private boolean canUpdate;

    @Override
    protected int getContentView() {
        return R.layout.fragment_about_car;
    }

    @Override
    protected void onCreateView(View v) {
        // A missing preference counts as false, so the roadside button is hidden unless the flag
        // was stored as true.
        isPremiumUser = Preferences.getBoolean(UserSessionEnum.PREMIUM_USER.name(), false);

        if (isPremiumUser) {
            btnCIQRSA.setVisibility(View.VISIBLE);
        } else {
            btnCIQRSA.setVisibility(View.GONE);
        }
        // The fetch starts as soon as the views exist; the retry listener below reruns the same
        // path.
        startTask();
            evError.setOnRetryListener(new ErrorView.RetryListener() {
                @Override
                public void onRetry() {
                    startTask();
                }
            });
    }

    @OnClick(R2.id.btnCIQRSA)
    public void callRSA() {
        // Taps before the details have loaded are ignored, because there is no number to dial yet.
        if (carInfo == null) {
            return;
        }
        makeCall(carInfo.getRoadSide());
    }

    @OnClick(R2.id.btnOEMHotline)
    public void callOEM() {
        if (carInfo == null) {
            return;
        }
        makeCall(carInfo.getHotLine());
    }

    /**
     * Builds a tel: URI, so a number "1800123" becomes "tel:1800123". ACTION_CALL places the call
     * directly rather than opening the dialer, and Android requires the CALL_PHONE permission for
     * it.
     */
    private void makeCall(String phone) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        startActivity(callIntent);
    }

    /**
     * Asks any running fetch to stop before a new one starts. A fresh task object is created each
     * time because an AsyncTask instance can only be executed once.
     */
    private void startTask() {
        if (mDownloadDetails != null && mDownloadDetails.getStatus() == AsyncTask.Status.RUNNING) {
            mDownloadDetails.cancel(true);
        }
        mDownloadDetails = new AsyncGetCarDetails();
        mDownloadDetails.execute();
    }

    @Override
    public void onDestroyView() {
        // The fetch is asked to stop once the views are gone, since its post step writes to them.
        super.onDestroyView();
        mDownloadDetails.cancel(true);
    }
    /**
     * The most recent fetch; startTask replaces it and onDestroyView cancels it.
     */
    AsyncGetCarDetails mDownloadDetails;
    /**
     * Runs three phases in order: show the spinner, fetch and format in the background, then fill
     * or fail in the post step.
     */
    private class AsyncGetCarDetails extends PelteRiaAsyncTask {

        /**
         * Display strings handed from the background step to the post step. An empty date string
         * means no date, and the post step then hides that row.
         */
        private String purchaseDate = "", onlineSince = "",onlineSinceSubtitle="", pucDate = "", pucExpiry = "", insuranceExpiryDate = "", insuranceExpiry,purchaseSubtitle;
        /**
         * Becomes the subtitle of the error view when the fetch reports failure.
         */
        private String errorMessage="";
        @Override
        protected void preExecuteBackgroundTask() throws Exception {
            // Only the spinner is visible while loading, so content from an earlier fetch is
            // hidden during a retry.
            pbLoading.setVisibility(View.VISIBLE);
            evError.setVisibility(View.GONE);
            rlContainer.setVisibility(View.GONE);
        }

        @Override
        protected Object executeBackgroundTask(Object... args) throws Exception {
            CarInterface ci = new CarServiceImpl();

            String authToken = Utils.getAuthHeader();
            String carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
            // With no stored car id the service is not called; returning false makes the post step
            // show the error view.
            if (carId.isEmpty()){
                return false;
            }
            // Stored on the fragment itself, not the task, so the call buttons can use it after
            // the task ends.
            carInfo = ci.getCarDetails(authToken, Long.parseLong(carId));

            // Reformats a date-only value, for example "2019-03-15" becomes "Mar 15, 2019".
            purchaseDate = DateUtil.convertDateFormat(carInfo.getPurchaseDate(), "yyyy-MM-dd", "MMM dd, yyyy");
            // The date difference gets " old" appended; any minus signs are removed later in the
            // post step.
            purchaseSubtitle = Utils.getDateDiff(carInfo.getPurchaseDate(), "yyyy-MM-dd", false);
            purchaseSubtitle = purchaseSubtitle+" old";
            // The online timestamp is split into a date line and a 12-hour time line, for example
            // "2020-01-05 14:30:00" gives "Jan 05, 2020" and "02:30:00 PM".
            onlineSince = DateUtil.convertDateFormat(carInfo.getOnlineDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            onlineSinceSubtitle = DateUtil.convertDateFormat(carInfo.getOnlineDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm:ss a");

            // Insurance and PUC are formatted only when the date is present; otherwise their
            // strings stay empty and the post step hides those rows.
            if (carInfo.getInsuranceExpireDate() != null) {

                    insuranceExpiryDate = DateUtil.convertDateFormat(carInfo.getInsuranceExpireDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
                    insuranceExpiry = Utils.getDateDiff(carInfo.getInsuranceExpireDate(), false);

            }
            if (carInfo.getPucExpireDate() != null) {

                    pucDate = DateUtil.convertDateFormat(carInfo.getPucExpireDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
                    pucExpiry = Utils.getDateDiff(carInfo.getPucExpireDate(), false);


            }


            if (carInfo.getEstimatePrice() != null) {
                Utils.doubleToStringWithComma(String.valueOf(carInfo.getEstimatePrice()));
            }
            if (carInfo.getEstimatePriceDate() != null){
               DateUtil.convertDateFormat(carInfo.getEstimatePriceDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");            }

            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object resultObject) throws Exception {
                // False comes only from the missing car id branch; true means carInfo was set.
                boolean result = (boolean) resultObject;
            pbLoading.setVisibility(View.GONE);
            if (result) {
                canUpdate = true;
                rlContainer.setVisibility(View.VISIBLE);
                evError.setVisibility(View.GONE);

                tvCarName.setText(carInfo.getNickName());
                tvCarModel.setText(carInfo.getMake() + " " + carInfo.getModel());
                tvCarRegistrationNo.setText(carInfo.getRegistrationNumber());
                tvCarVariant.setText(carInfo.getFuelType());
                tvPurchaseDate.setText(purchaseDate);

                // The online-since row is hidden when the online date produced no text.
                if (onlineSince != null && !onlineSince.isEmpty()) {
                    tvOnlineSince.setText(onlineSince);
                    tvOnlineSinceSubtitle.setText(onlineSinceSubtitle);
                } else {
                    rlOnlineSince.setVisibility(View.GONE);
                }
                if (insuranceExpiryDate != null && !insuranceExpiryDate.isEmpty()) {
                    tvInsuranceDate.setText(insuranceExpiryDate);

                    // a '-' in the difference means the date has already passed
                    if (insuranceExpiry.contains("-")) {
                        insuranceExpiry = insuranceExpiry.replaceAll("-","");
                        // For example, a difference of "-2 months" is shown as "Expired 2 months
                        // ago".
                        tvInsuranceSubtitle.setText("Expired " + insuranceExpiry + " ago");
                    } else {
                        tvInsuranceSubtitle.setText("Expires in " + insuranceExpiry);
                    }
                } else {
                    rlInsurance.setVisibility(View.GONE);
                }
                // The purchase age always has its minus signs removed and gets no expired or
                // expires wording.
                purchaseSubtitle = purchaseSubtitle.replaceAll("-","");
                tvPurchaseSubtitle.setText(purchaseSubtitle);
                if (pucDate != null && !pucDate.isEmpty()) {
                    tvPUCDate.setText(pucDate);
                    // Uses the same sign rule as insurance: a '-' means the PUC date has passed.
                    if (pucExpiry.contains("-")) {
                        pucExpiry = pucExpiry.replaceAll("-","");
                        tvPUCSubtitle.setText("Expired " + pucExpiry + " ago");
                    } else {
                        tvPUCSubtitle.setText("Expires in " + pucExpiry);
                    }
                } else {
                    rlPuc.setVisibility(View.GONE);
                }
                // The estimated-value row is hidden whether or not a price was returned.
                rlEstimatedValue.setVisibility(View.GONE);
                String url = carInfo.getImageUrl();
                // With no image URL the load is skipped, and the image view keeps whatever the
                // layout gives it.
                if (url!=null && !url.isEmpty()){
                    RequestCreator creator = Picasso.with(getActivity()).load(url);
                    // noFade shows the loaded image without a fade-in, and the placeholder appears
                    // until the load finishes.
                    creator.noFade();
                    creator.placeholder(R.drawable.ph_car);
                    creator.into(ivCarProfilePic);

                }

                // The record has one front value and one rear value, so each is shown on both
                // wheels of its axle.
                tvFrontLeftPressure.setText(""+carInfo.getFrontTyrePressure());
                tvFrontRightPressure.setText(""+carInfo.getFrontTyrePressure());
                tvRearLeftPressure.setText(""+carInfo.getRearTyrePressure());
                tvRearRightPressure.setText(""+carInfo.getRearTyrePressure());

            } else {
                // Failure shows the error view, whose retry listener starts the fetch again.
                evError.setVisibility(View.VISIBLE);
                evError.setSubtitle(errorMessage);
                rlContainer.setVisibility(View.GONE);
            }
        }

        @Override
        protected String getTaskName() {
            return  "AsyncGetCarDetails";
        }
    }

}
