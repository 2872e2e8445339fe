/*
 * Shows one car's details. On creation the activity logs a page-view event and runs a background
 * task that fetches the car by the id stored in preferences and formats its dates, expiry
 * differences and price. On the UI thread, the task then fills the bound views or shows an error
 * view whose retry restarts the task. The fetched model is kept in carInfo, which the update menu
 * item and the roadside and hotline call buttons read after loading. canUpdate blocks the update
 * action until a load succeeds.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CircleImageView;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AboutCarResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.CarServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.CarInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

import tr.xip.errorview.ErrorView;

/**
 * About car activity
 */
public class AboutCarActivity extends BaseActivity {

	@BindView(R.id.tvCarName) TextView tvCarName;
	@BindView(R.id.tvCarModel) TextView tvCarModel;
	@BindView(R.id.tvCarRegistrationNo) TextView tvCarRegistrationNo;
	@BindView(R.id.tvCarVariant) TextView tvCarVariant;
	@BindView(R.id.tvPurchaseDate) TextView tvPurchaseDate;
	@BindView(R.id.tvOnlineSince) TextView tvOnlineSince;
	@BindView(R.id.tvOnlineSinceSubtitle) TextView tvOnlineSinceSubtitle;
	@BindView(R.id.tvInsuranceDate) TextView tvInsuranceDate;
	@BindView(R.id.tvInsuranceSubtitle) TextView tvInsuranceSubtitle;
	@BindView(R.id.tvPurchaseSubtitle) TextView tvPurchaseSubtitle;
	@BindView(R.id.tvPUCDate) TextView tvPUCDate;
	@BindView(R.id.tvPUCSubtitle) TextView tvPUCSubtitle;
	@BindView(R.id.tvEstimatedValue) TextView tvEstimatedValue;
	@BindView(R.id.tvEstimatedValueSubtitle) TextView tvEstimatedValueSubtitle;
	@BindView(R.id.ivCarProfilePic) CircleImageView ivCarProfilePic;

    @BindView(R.id.btnCIQRSA)Button btnCIQRSA;
    @BindView(R.id.btnodolog)Button btnodolog;

	@BindView(R.id.rlOnlineSince) RelativeLayout rlOnlineSince;
	@BindView(R.id.rlInsurance) RelativeLayout rlInsurance;
	@BindView(R.id.rlEstimatedValue) RelativeLayout rlEstimatedValue;
	@BindView(R.id.rlPuc) RelativeLayout rlPuc;
    @BindView(R.id.imgOdometer) ImageView imgOdometer;
    @BindView(R.id.tvKms) TextView txtKms;
    @BindView(R.id.odometerLayout) RelativeLayout odometerLayout;
    @BindView(R.id.tvDateInfo) TextView txtDateInfo;

	@BindView(R.id.tvEstimatedValueLabel) TextView tvEstimatedValueLabel;
	@BindView(R.id.tvOnlineSinceLabel) TextView tvOnlineSinceLabel;

	@BindView(R.id.tvFrontLeftPressure) TextView tvFrontLeftPressure;
	@BindView(R.id.tvFrontRightPressure) TextView tvFrontRightPressure;
	@BindView(R.id.tvRearLeftPressure) TextView tvRearLeftPressure;
	@BindView(R.id.tvRearRightPressure) TextView tvRearRightPressure;

	@BindView(R.id.pbLoading) ProgressBar pbLoading;
	@BindView(R.id.evError) ErrorView evError;
	@BindView(R.id.rlContainer) RelativeLayout rlContainer;

	CarInterface mCarService;
	AsyncGetCarDetails mDownloadDetails;
	/**
	 * Becomes true only in a successful post hook, after carInfo has been assigned, so the update
	 * item is inert before then.
	 */
	private boolean canUpdate = false;
	/**
	 * Written on the background thread by the task, then read on the UI thread by the post hook,
	 * the menu and the call buttons; null until the first fetch returns.
	 */
	private AboutCarResponseModel carInfo = null;

	@Override
	protected String getScreenName() {
		return getString(R.string.title_activity_about_car);
	}

	@Override
	protected void onBackPressedActivity() {
        // Outside the BAGIC flavour, back always opens the dashboard and closes this screen; in
        // the BAGIC flavour this method does nothing.
        if (!CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.BAGIC)) {
            startActivity(new Intent(this, DashboardActivityUpdated.class));
            finish();
        }
	}

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_about_car);
		FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.CAR_INFO_PAGE_VIEWED.name(), new Bundle());
		// The service must exist before startTask, since the background step calls
		// mCarService.getCarDetails.
		mCarService = new CarServiceImpl();
		startTask();

		// Retry goes through startTask, so a fetch still running is cancelled before a fresh one
		// starts.
		this.evError.setOnRetryListener(new ErrorView.RetryListener() {
			@Override
			public void onRetry() {
				startTask();
			}
		});
	}

	@Override
	protected void onResumeActivity() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_about_car, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_update) {
			if (canUpdate) {
				Intent intent = new Intent();
				intent.setClass(mContext, UpdateCarActivity.class);
				startActivity(intent);
				finish();
				// The model is marked unconsumed and posted sticky, so EventBus retains it for
				// UpdateCarActivity to receive when it subscribes after starting.
				carInfo.setIsConsumed(false);
				EventBus.getDefault().postSticky(carInfo);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs the fetch in three steps: the pre hook shows only the spinner, the background step
	 * loads and formats, and the post hook hides the spinner and shows details or the error.
	 */
	private class AsyncGetCarDetails extends PelteRiaAsyncTask {

		/**
		 * The empty-string defaults let the post hook treat a value that never arrived as empty
		 * and hide its row.
		 */
		private String purchaseDate = "";
		private String purchaseSubtitle;
		private String onlineSince = "";
		private String onlineSinceSubtitle = "";
		/**
		 * Left null unless an insurance date exists; it is set together with insuranceExpiryDate,
		 * so the post hook reads it only after that date passed the empty check.
		 */
		private String insuranceExpiry;
		private String insuranceExpiryDate = "";
		private String pucDate = "";
		private String pucExpiry = "";
		private String estimateDate = "";
		private String estimatedValue = "";

		@Override
		protected void preExecuteBackgroundTask() {
			pbLoading.setVisibility(View.VISIBLE);
			evError.setVisibility(View.GONE);
			rlContainer.setVisibility(View.GONE);
		}

		@Override
		protected Boolean executeBackgroundTask(Object... objects) throws ParseException {
			final String authHeader = Utils.getAuthHeader();
			String carIdStr = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
			// With no stored car id the task reports failure, and the post hook shows the error
			// view instead of the details.
			if (carIdStr.isEmpty()) {
				return false;
			} else {
				carInfo = mCarService.getCarDetails(authHeader, Long.parseLong(carIdStr));
                // The purchase date arrives as yyyy-MM-dd, while the other dates carry a time,
                // yyyy-MM-dd HH:mm:ss; all are shown as MMM dd, yyyy.
                purchaseDate = DateUtil.convertDateFormat(carInfo.getPurchaseDate(), "yyyy-MM-dd", "MMM dd, yyyy");
                if (carInfo.getPurchaseDate() != null) {
                    purchaseSubtitle = Utils.getDateDiff(carInfo.getPurchaseDate(), "yyyy-MM-dd", false);
                }
                purchaseSubtitle += " old";
                onlineSince = DateUtil.convertDateFormat(carInfo.getOnlineDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
                // The online time is converted to local time and shown separately as a 12-hour
                // clock with seconds.
                onlineSinceSubtitle = DateUtil.getLocalDateTime(carInfo.getOnlineDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm:ss a");
                if (carInfo.getInsuranceExpireDate() != null) {
                    insuranceExpiryDate = DateUtil.convertDateFormat(carInfo.getInsuranceExpireDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
                    insuranceExpiry = Utils.getDateDiff(carInfo.getInsuranceExpireDate(), false);
                }
                if (carInfo.getPucExpireDate() != null) {
                    pucDate = DateUtil.convertDateFormat(carInfo.getPucExpireDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
					// pucDate and pucExpiry are filled together for the same reason as the
					// insurance pair.
					pucExpiry = Utils.getDateDiff(carInfo.getPucExpireDate(), false);
				}

				if (carInfo.getEstimatePrice() != null) {
					// The price goes through String.valueOf before Utils adds grouping commas.
					estimatedValue = Utils.doubleToStringWithComma(String.valueOf(carInfo.getEstimatePrice()));
				}
                if (carInfo.getEstimatePriceDate() != null) {
                    estimateDate = DateUtil.convertDateFormat(carInfo.getEstimatePriceDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
				}
				return true;
			}
		}

		@Override
		protected void postExecuteBackgroundTask(Object o) {
			Boolean success = (Boolean) o;
			pbLoading.setVisibility(View.GONE);
			// The background step returns false only when no car id is stored, which leads to the
			// error branch below.
			if (success) {
				canUpdate = true;
				rlContainer.setVisibility(View.VISIBLE);
				evError.setVisibility(View.GONE);

				tvCarName.setText(carInfo.getNickName());
				tvCarModel.setText(carInfo.getMake() + " " + carInfo.getModel());
				tvCarRegistrationNo.setText(carInfo.getRegistrationNumber());
				tvCarVariant.setText(carInfo.getFuelType());
				tvPurchaseDate.setText(purchaseDate);

				// A row is hidden when its formatted text is null or empty, and the bound text
				// views inside it are left untouched.
				if (onlineSince == null || onlineSince.isEmpty()) {
					rlOnlineSince.setVisibility(View.GONE);
				} else {
					tvOnlineSince.setText(onlineSince);
					tvOnlineSinceSubtitle.setText(onlineSinceSubtitle);
				}

				if (insuranceExpiryDate == null || insuranceExpiryDate.isEmpty()) {
					rlInsurance.setVisibility(View.GONE);
				} else {
					tvInsuranceDate.setText(insuranceExpiryDate);
					// A negative difference means the date has already passed
					if (insuranceExpiry.contains("-")) {
						insuranceExpiry = insuranceExpiry.replaceAll("-", "");
						tvInsuranceSubtitle.setText("Expired " + insuranceExpiry + " ago");
					} else {
						tvInsuranceSubtitle.setText("Expires in " + insuranceExpiry);
					}
				}

				// Removing every '-' drops the sign of the difference, so the age reads as a
				// positive span followed by " old".
				purchaseSubtitle = purchaseSubtitle.replaceAll("-", "");
				tvPurchaseSubtitle.setText(purchaseSubtitle);

				if (pucDate == null || pucDate.isEmpty()) {
					rlPuc.setVisibility(View.GONE);
				} else {
					tvPUCDate.setText(pucDate);
					// Same sign rule as insurance: a '-' marks a passed date and is stripped to
					// give "Expired ... ago"; otherwise the text is "Expires in ...".
					if (pucExpiry.contains("-")) {
						pucExpiry = pucExpiry.replaceAll("-", "");
						tvPUCSubtitle.setText("Expired " + pucExpiry + " ago");
					} else {
						tvPUCSubtitle.setText("Expires in " + pucExpiry);
					}
				}

				if (estimatedValue == null || estimatedValue.isEmpty()) {
					rlEstimatedValue.setVisibility(View.GONE);
				} else {
					tvEstimatedValue.setText(Utils.getCurrencySymbol() + estimatedValue);
					// When no estimate date came back, estimateDate keeps its empty default and
					// the subtitle reads only "As of ".
					tvEstimatedValueSubtitle.setText("As of " + estimateDate);
				}

				String imageUrl = carInfo.getImageUrl();
				if (imageUrl != null && !imageUrl.isEmpty()) {
					RequestCreator request = Picasso.with(mContext).load(imageUrl);
					// Fading is off and both memory and network caching are skipped, so the image
					// is fetched again on each load, with ph_car shown until it arrives.
					request.noFade();
					request.memoryPolicy(MemoryPolicy.NO_CACHE);
					request.networkPolicy(NetworkPolicy.NO_CACHE);
					request.placeholder(R.drawable.ph_car);
					request.into(ivCarProfilePic);
				}

                // Both front views show the single front pressure and both rear views show the
                // single rear pressure; appending "" turns each value into text.
                tvFrontLeftPressure.setText(carInfo.getFrontTyrePressure() + "");
                tvFrontRightPressure.setText(carInfo.getFrontTyrePressure() + "");
                tvRearLeftPressure.setText(carInfo.getRearTyrePressure() + "");
                tvRearRightPressure.setText(carInfo.getRearTyrePressure() + "");

			} else {
				evError.setVisibility(View.VISIBLE);
				// errorMessage comes from the PelteRiaAsyncTask base and is shown as the error
				// view's subtitle.
				evError.setSubtitle(errorMessage);
				rlContainer.setVisibility(View.GONE);
			}
		}

		@Override
		protected String getTaskName() {
			// The task's name is its class name, returned to the PelteRiaAsyncTask base.
			return AsyncGetCarDetails.class.getName();
		}
	}

	private void startTask() {
		// Only a task in RUNNING state is cancelled, with interruption allowed. A new instance is
		// always created, because an AsyncTask can be executed only once.
		if(mDownloadDetails != null
				&& mDownloadDetails.getStatus() == AsyncTask.Status.RUNNING ) {
			mDownloadDetails.cancel(true);
		}
		mDownloadDetails = new AsyncGetCarDetails();
		mDownloadDetails.execute();
	}

	@OnClick(R.id.btnCIQRSA)
	public void callRSA(){
        // The field is copied to a local and checked, so a tap before the first load returns does
        // nothing.
        AboutCarResponseModel carInfo = this.carInfo;
        if(carInfo==null){
            return;
        }
		String mobileNo = carInfo.getRoadSide();
		makeCall(mobileNo);
	}

	@OnClick(R.id.btnodolog)
	public void odometerDetails(){
		Intent intent = new Intent();
		// The odometer log screen opens on top of this one without finishing it, unlike the update
		// path.
		intent.setClass(mContext,OdoLogsDetailsActivity.class);
		startActivity(intent);
	}


	@OnClick(R.id.btnCIQOEM) public void callOEM(){
        // Same null guard as callRSA, but dials the car's hotline number instead of the roadside
        // number.
        AboutCarResponseModel carInfo = this.carInfo;
        if(carInfo==null){
            return;
        }
        String mobileNo = carInfo.getHotLine();
		makeCall(mobileNo);
	}

	private void makeCall(String hotLine) {
		// ACTION_CALL places the call directly instead of opening the dialer, which on Android
		// requires the CALL_PHONE permission.
		Intent i = new Intent(Intent.ACTION_CALL);
		i.setData(Uri.parse("tel:" + hotLine));
		startActivity(i);
	}
}
