/*
 * Lists per-day trip summaries in pages, going back to the user's registration date. onCreate
 * reads session values in init and starts the first AsyncTrips task; later pages start from
 * onListEnd while hasMore is set and no task is running. Each task picks a page end date, clamps
 * it with getToDate, steps back one day and fetches PAGE_SIZE entries; on the first page it also
 * puts a computed entry for today in front. onPostExecute appends the entries to mLLTrips, the
 * list the adapter shows. Tapping a day with nonzero distance posts its date as a sticky event and
 * opens TripDetailsActivity, which reads it in onEvent.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.TripsListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TravelTimeResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.TripListResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.TripsServiceImpl;
import com.pelteria.mobility.cariqlib.uiinterface.TripsInterface;
import com.pelteria.mobility.cariqlib.utils.DateUtil;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class TripsActivity extends BaseActivity implements OnListEndListener {

	private final String TAG = TripsActivity.class.getSimpleName();
	@BindView(R.id.lvTrips)
	CustomListView lvTrips;
	@BindView(R.id.evError)
	ErrorView evError;
	@BindView(R.id.pbLoading)
	ProgressBar pbLoading;
	private TripsListAdapter mTripAdapter;
	private TripsInterface mTripsService;
	/**
	 * Backing list handed to the adapter; only onPostExecute adds to it, on the UI thread.
	 */
	private LinkedList<TripListResponseModel> mLLTrips;
	private String mCarId;
	private TripListResponseModel mTripModel;
	/**
	 * True until the first successful page. It chooses between the full-screen spinner or error
	 * and the list footer, and between today and the last loaded trip as the page end.
	 */
	private boolean isFirstTime = true;
	private static int PAGE_SIZE = 10;
	private String authHeader;
	private String toDate = "";
	/**
	 * Cleared by an empty or null page, or when getToDate clamps to the registration date; once it
	 * is false, onListEnd starts no more tasks.
	 */
	private boolean hasMore = true;
	private View footerView;
	private AsyncTrips mTripsTask;
	/**
	 * Parsed in init from the REG_ON preference with the pattern yyyy-MM-dd HH:mm:ss.S; getToDate
	 * compares page ends against it.
	 */
	private Date registrationDate = null;

	@Override
	protected void onCreate() {
		setContentView(R.layout.activity_trips);
		// Must run before startTask, since the task reads authHeader, mCarId and registrationDate.
		init();
		lvTrips.setScrollListener(this);

		// Inflated without a parent and attached to the list only after the first successful page.
		footerView = getLayoutInflater().inflate(
				R.layout.component_progressbar, null);
		lvTrips.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mTripModel = (TripListResponseModel) parent.getItemAtPosition(position);
				// Days with zero distance do not open the detail screen.
				if (mTripModel != null && mTripModel.getKmCovered() != 0.0D) {
					// Posted sticky, so the date is still delivered to TripDetailsActivity's
					// onEvent after that activity starts.
					EventBus.getDefault().postSticky(mTripModel.getTripDate());
					Intent toActivity = new Intent();
					toActivity.setClass(mContext, TripDetailsActivity.class);
					startActivity(toActivity);
				}

			}
		});

		evError.setOnRetryListener(new ErrorView.RetryListener() {
			@Override
			public void onRetry() {
				startTask();
			}
		});

		startTask();

	}

	@Override
	protected void onBackPressedActivity() {
		// Cancels any running page load before finishing.
		if (mTripsTask != null)
			mTripsTask.cancel(true);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		init();

	}

	private void init() {
		mTripsService = new TripsServiceImpl();
		authHeader = Utils.getAuthHeader();
		mCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
		String date = Preferences.getString(UserSessionEnum.REG_ON.name());
		LogUtils.LOGI(TAG, "User registered on " + date);
		registrationDate = DateUtil.convertStringIntoDate(
				"yyyy-MM-dd HH:mm:ss.S", date);
	}

	@Override
	public void onFirstItemVisible(boolean isFirst) {

	}

	@Override
	public void onListEnd() {
		// Starts a page only if no task has run yet or the last one has FINISHED, so list-end
		// events do not start overlapping loads.
		if (hasMore)
			if (mTripsTask == null
					|| mTripsTask.getStatus() == AsyncTask.Status.FINISHED)
				startTask();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_trips, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	private class AsyncTrips extends AsyncTask<Void, Void, ResponseStatus> {
		private String errorMessage = "";
		private List<TripListResponseModel> mNewTrips;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (isFirstTime) {
				pbLoading.setVisibility(View.VISIBLE);
				lvTrips.setVisibility(View.GONE);
				evError.setVisibility(View.GONE);
			} else {
				footerView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected ResponseStatus doInBackground(Void... params) {
			try {
				if (isFirstTime) {
					toDate = DateUtil.getStringFromDate(new Date(), "yyyy-MM-dd");
				} else {
					// Later pages end at the date of the last loaded trip.
					TripListResponseModel tripModel = mLLTrips.getLast();
					toDate = tripModel.getTripDate();
				}

				toDate = getToDate(toDate);

				// The request end is one day before the clamped page end. On the first page that
				// is yesterday, since today is added separately below; on later pages it is the
				// day before the last loaded trip.
				toDate = DateUtil.minusDay(toDate);
				List<TripListResponseModel> trips = mTripsService.getTripList(
						authHeader, Long.parseLong(mCarId), toDate, PAGE_SIZE);

				if (trips != null) {
					// adding today's trip details as first element
					if (isFirstTime) {

						// Today's totals come from a separate call; a null response throws and is
						// caught by the Exception branch.
						TravelTimeResponseModel response = mTripsService
								.getTravelTimeAndDistanceForToday(authHeader,
										Long.parseLong(mCarId));

						double distance = response.getDistance();
						double hours = (response.getHours());
						// Today's entry is added only when both distance and hours are positive;
						// its speed is distance over hours, so 30 over 0.5 gives 60.
						if (distance > 0.0D && hours > 0) {
							double speed = distance / hours;
							TripListResponseModel todaysTrip = new TripListResponseModel(
									DateUtil.getStringFromDate(new Date(), "yyyy-MM-dd"), response.getDistance(),
									speed);
							trips.add(0, todaysTrip);
						}
					}

					if (trips.size() > 0) {
						if (mLLTrips == null) {
							mLLTrips = new LinkedList<TripListResponseModel>();
						}
						// The new trips are kept here and appended in onPostExecute, so mLLTrips
						// is changed only on the UI thread.
						mNewTrips = trips;
						if (mTripAdapter == null) {
							mTripAdapter = new TripsListAdapter(mContext,
									mLLTrips);
						}
						return ResponseStatus.SUCCESS;
					} else {
						// An empty page ends paging and reports EMPTY.
						hasMore = false;
						errorMessage = "No activity available";
						return ResponseStatus.EMPTY;
					}
				} else {
					// A null list also ends paging and falls through to ERROR with an empty
					// message.
					hasMore = false;
				}

			} catch (UnauthorizedException e) {
				errorMessage = ExceptionUtil.getException(e);
				LogUtility.NoteLog(e);
			} catch (RetrofitError e) {
				e.printStackTrace();
				errorMessage = "Unable to connect to server. Please try again later.";
				LogUtility.NoteLog(e);
			} catch (Exception e) {
				errorMessage = e.getMessage();
				e.printStackTrace();
				LogUtility.NoteLog(e);
			}
			// Reached for a null list or for any caught exception.
			return ResponseStatus.ERROR;
		}

		@Override
		protected void onPostExecute(ResponseStatus response) {
			super.onPostExecute(response);
			if (isFirstTime) {
				if (pbLoading != null)
					pbLoading.setVisibility(View.GONE);
			} else {
				footerView.setVisibility(View.GONE);
			}
			if (response == ResponseStatus.SUCCESS) {
				mLLTrips.addAll(mNewTrips);
				evError.setVisibility(View.GONE);
				lvTrips.setVisibility(View.VISIBLE);
				if (isFirstTime) {
					// The footer is attached once, before setAdapter. isFirstTime is cleared only
					// here, so a failed first page is retried as a first page.
					lvTrips.addFooterView(footerView);
					lvTrips.setAdapter(mTripAdapter);
					isFirstTime = false;
				} else {
					mTripAdapter.notifyDataSetChanged();
				}
			} else if (ResponseStatus.ERROR == response) {
				// Errors on later pages leave the list on screen. After an exception hasMore stays
				// set, unless getToDate already cleared it, so reaching the list end tries again.
				if (isFirstTime) {
					evError.setVisibility(View.VISIBLE);
					lvTrips.setVisibility(View.GONE);
					evError.setSubtitle(errorMessage);
				}
			} else if (ResponseStatus.EMPTY == response) {
				// An empty first page shows a message with no retry button and no subtitle.
				if (isFirstTime) {
					evError.setVisibility(View.VISIBLE);
					lvTrips.setVisibility(View.GONE);
					evError.setTitle(errorMessage);
					evError.setImage(R.drawable.ic_cloud_error);
					evError.showRetryButton(false);
					evError.showSubtitle(false);
				}
			}
		}
	}

	@Override
	protected void onResumeActivity() {

	}

	private void startTask() {
		mTripsTask = new AsyncTrips();
		mTripsTask.execute();
	}

	@Override
	protected String getScreenName() {
		return getString(R.string.title_activity_trips);
	}

	/**
	 * Returns the page end unchanged when registrationDate is earlier. Otherwise, including an
	 * equal instant, it returns the registration day and clears hasMore, so this becomes the last
	 * page.
	 */
	private String getToDate(final String date) {
		
		final Date pageEndDate = DateUtil.getDateFromFormattedDateString(date, "yyyy-MM-dd");
		
		LogUtils.LOGI(TAG, "Current Data " + pageEndDate + " -- reg date " + registrationDate);
		int status = registrationDate.compareTo(pageEndDate);
		
		 LogUtils.LOGI(TAG, "date status "+ status);
		// registration date is before current date
		if(status < 0) {
			 LogUtils.LOGI(TAG, " returning current date "+ pageEndDate);
			return DateUtil.getStringFromDate(pageEndDate, "yyyy-MM-dd");
		}else {
			LogUtils.LOGI(TAG, " returning registration date as end.."+ registrationDate);
			hasMore = false;
			return DateUtil.getStringFromDate(registrationDate, "yyyy-MM-dd");
		}

	}
}
