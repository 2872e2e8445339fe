/*
 * Shows the current car's trips as a paged list that grows as the user scrolls, and lets a long
 * press delete a trip. AsyncGetAvailableTripsTask fetches ten rows per page into the shared
 * loadedTrips list and advances currentPageNo. onListEnd starts the next page while currentPageNo
 * does not exceed maxPageCount, and isFirstTime chooses between the full-screen spinner and error
 * view or a footer spinner. A delete removes the row from loadedTrips before DeleteTripTask calls
 * the server, and that task puts the row back on ERROR. Tapping a row opens
 * DisplayTripDetailsActivity and hands it the trip through a sticky EventBus post.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.CustomListView;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.enums.ResponseStatus;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.listadapters.AvailableTripsAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.AvailableTripsResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.rest.impl.TripsListServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.TripsListInterface;
import com.pelteria.mobility.cariqlib.utils.LogUtility;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormelor.pelteria.cariqutilities.ExceptionUtil;
import com.dormelor.pelteria.cariqutilities.UnauthorizedException;

import de.greenrobot.event.EventBus;

import java.util.LinkedList;
import java.util.List;

import retrofit.RetrofitError;

import tr.xip.errorview.ErrorView;

public class TripsHomeActivity extends BaseActivity implements OnListEndListener {
    @BindView(R2.id.lvMyTrips)
    CustomListView lvMyTrips;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R2.id.evError)
    ErrorView evError;
    @BindView(R2.id.fab)
    FloatingActionButton fab;

    /**
     * List position saved by the long-press handler; the delete action uses it to take the row out
     * and, on ERROR, to reinsert it at the same place.
     */
    private int selectedItemPosition;

    private AvailableTripsAdapter mTripsAdapter;
    private AvailableTripsResponseModel selectedItem;

    private TripsListInterface mTripsListService;

    /**
     * Latest load task. onListEnd checks its status to avoid starting a second load, and the leave
     * paths cancel it.
     */
    private AsyncGetAvailableTripsTask getAvailableTripsTask;
    private String authHeader;

    private List<AvailableTripsResponseModel> tripsList;

    private PaginationResponseModel paginationResponseModel;

    /**
     * Next page to request, counting from 1. It is incremented only after a non-empty page
     * arrives, so a failed or empty page is asked for again with the same number.
     */
    private int currentPageNo = 1;

    /**
     * Total pages reported by the server, 1 until a first-load response sets it. Example: with 3
     * pages, loads run for pages 1 to 3 and currentPageNo ends at 4, which makes onListEnd stop.
     */
    private int maxPageCount = 1;
    /**
     * True until the first load succeeds. While true, loads use the full-screen spinner and error
     * view; afterwards they use the footer row, and failures leave the list untouched.
     */
    private boolean isFirstTime = true;
    private String mCarId;
    private View footerView;

    /**
     * Rows shown by the adapter: created on the first non-empty page, grown by each page and
     * shrunk by delete.
     */
    private LinkedList<AvailableTripsResponseModel> loadedTrips;

    String additionalInfo = null;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_trips_home);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.TRIPS_PAGE_VIEWED.name(), new Bundle());
        // Optional extra; when present, the details screen opens on top while this list still
        // loads underneath.
        additionalInfo =  getIntent().getStringExtra("additionalInfo");
        if(additionalInfo != null) {
            try {
                Intent i = new Intent();
                i.setClass(mContext, DisplayTripDetailsActivity.class);
                i.putExtra("additionalInfo", additionalInfo);
                startActivity(i);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        mTripsListService = new TripsListServiceImpl();
        authHeader = Utils.getAuthHeader();
        // Read once here and parsed to a long for every page request.
        mCarId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        if (mCarId.isEmpty()) {
            UnauthorizedException ex = new UnauthorizedException("Car Id not found.");
            LogUtility.NoteLog(ex);
            onBackPressed();
            CustomMessage.showMessage(mContext, getString(R.string.car_not_found));
        }

        lvMyTrips.setScrollListener(this);

        // Progress row for later pages; this one instance is added before and removed after each
        // such load.
        footerView = getLayoutInflater().inflate(R.layout.component_progressbar, null);

        lvMyTrips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A footer added with addFooterView(View) has no data item, so the null check
                // ignores taps on the progress row.
                AvailableTripsResponseModel availableTrip = (AvailableTripsResponseModel) parent.getItemAtPosition(position);
                if (availableTrip != null) {
                    Intent i = new Intent();
                    i.setClass(mContext, DisplayTripDetailsActivity.class);
                    startActivity(i);
                    // Posted sticky so DisplayTripDetailsActivity, which is created after
                    // startActivity returns, still receives the trip when it subscribes.
                    EventBus.getDefault().postSticky(availableTrip);
                }
            }
        });

        evError.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry builds a fresh task. After a failed first load isFirstTime is still true,
                // so the full-screen spinner comes back.
                startTask();
            }
        });

        lvMyTrips.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                selectedItemPosition = position;

                // The menu opens straight from the long press; the position saved above tells
                // onContextItemSelected which row was meant.
                registerForContextMenu(lvMyTrips);
                openContextMenu(lvMyTrips);
                return true;
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel any page load before leaving for the trip generator; this screen finishes
                // after starting it.
                if (getAvailableTripsTask != null) {
                    getAvailableTripsTask.cancel(true);
                }

                Intent i = new Intent();
                i.setClass(mContext, GenerateTripActivity.class);
                startActivity(i);
                finish();
            }
        });
        // Only the BikeIQ flavour shows this button. onCreateOptionsMenu hides the menu's generate
        // action on that flavour, so each flavour has exactly one way into the generator.
        if (!FlavorHelper.isBikeIQ())
            fab.setVisibility(View.GONE);

        startTask();
    }

    @Override
    protected void onBackPressedActivity() {
        // Same cancel as the generate paths, then finish.
        if (getAvailableTripsTask != null) {
            getAvailableTripsTask.cancel(true);
        }
        finish();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_trips_home);
    }

    @Override
    public void onFirstItemVisible(boolean isFirstItemVisible) {
    }

    @Override
    public void onListEnd() {
        // Loads another page only while pages remain and no load is pending or running, so scroll
        // events during a load do nothing. A failed later page is tried again on the next scroll
        // to the end.
        if (currentPageNo <= maxPageCount) {
            if (getAvailableTripsTask == null || getAvailableTripsTask.getStatus()
                    == AsyncTask.Status.FINISHED) {
                startTask();
            }
        }
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same flow as the fab: cancel the load, open the generator and close this list.
        if (R.id.action_generate == id) {
            if (getAvailableTripsTask != null) {
                getAvailableTripsTask.cancel(true);
            }
            Intent i = new Intent();
            i.setClass(mContext, GenerateTripActivity.class);
            startActivity(i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trips_home, menu);
        // Returning false keeps the inflated menu from being shown on BikeIQ, where the fab takes
        // its place.
        if (FlavorHelper.isBikeIQ())
            return false;
        else
            return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        // Id 2 is the only entry, and onContextItemSelected checks for that id.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.delete));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            // The row leaves the list before the server call, so it disappears at once;
            // selectedItem keeps it for the delete request and for reinsertion on ERROR.
            selectedItem = loadedTrips.get(selectedItemPosition);
            loadedTrips.remove(selectedItemPosition);
            mTripsAdapter.notifyDataSetChanged();
            new DeleteTripTask().execute();
        }
        return true;
    }

    private void startTask() {
        // Each load, retry or next page gets a new task object, and the field points at the latest
        // one for onListEnd to check.
        getAvailableTripsTask = new AsyncGetAvailableTripsTask();
        getAvailableTripsTask.execute(false);
    }

    /**
     * Loads page currentPageNo and appends its rows to loadedTrips.
     */
    private class AsyncGetAvailableTripsTask extends PelteRiaAsyncTask {
        @Override
        protected void preExecuteBackgroundTask() {
            // The first load swaps the whole screen for the spinner; later pages keep the list
            // visible and add the footer progress row.
            if (isFirstTime) {
                pbLoading.setVisibility(View.VISIBLE);
                lvMyTrips.setVisibility(View.GONE);
                evError.setVisibility(View.GONE);
            } else {
                lvMyTrips.addFooterView(footerView);
            }
        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {
            try {
                paginationResponseModel =
                        mTripsListService.getAvailableTripsList(authHeader, 10, currentPageNo, Long.parseLong(mCarId));
                if (paginationResponseModel != null) {
                    if (isFirstTime) {
                        // The page count is taken only while isFirstTime is set, so later pages
                        // never refresh it.
                        maxPageCount = paginationResponseModel.getTotalPages();
                    }

                    // The rows wait in tripsList and are appended to loadedTrips in
                    // postExecuteBackgroundTask, next to the adapter refresh.
                    tripsList = paginationResponseModel.getRows();

                    if (tripsList.size() > 0) {
                        if (loadedTrips == null) {
                            loadedTrips = new LinkedList<>();
                        }

                        // The adapter is built once around loadedTrips; later pages only change
                        // that list and call notifyDataSetChanged.
                        if (mTripsAdapter == null) {
                            mTripsAdapter = new AvailableTripsAdapter(mContext, loadedTrips);
                        }
                        currentPageNo++;

                        return ResponseStatus.SUCCESS;
                    } else {
                        // An empty page gives EMPTY, which shows the no-trips view only on the
                        // first load; on later pages only the footer is removed.
                        errorMessage = "No Trips available";
                        return ResponseStatus.EMPTY;
                    }
                }
                // A null response counts as SUCCESS with nothing added, because
                // postExecuteBackgroundTask skips the append when the model is null.
                return ResponseStatus.SUCCESS;
            } catch (UnauthorizedException e) {
                // Each failure path stores a message for the error view and logs the exception,
                // then falls through to ERROR.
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

            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            ResponseStatus responseStatus = (ResponseStatus) result;

            // Undoes preExecuteBackgroundTask by hiding the spinner or dropping the footer.
            if (isFirstTime) {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
            } else {
                lvMyTrips.removeFooterView(footerView);
            }

            if (responseStatus == ResponseStatus.SUCCESS) {
                if (paginationResponseModel != null) {
                    loadedTrips.addAll(tripsList);
                }
                evError.setVisibility(View.GONE);
                lvMyTrips.setVisibility(View.VISIBLE);

                // The adapter is attached on the first success only, and that success ends
                // first-load mode.
                if (isFirstTime) {
                    lvMyTrips.setAdapter(mTripsAdapter);
                    isFirstTime = false;
                } else {
                    mTripsAdapter.notifyDataSetChanged();
                }
            } else if (ResponseStatus.ERROR == responseStatus) {
                // A failure after the first success leaves the list as it is and shows no message.
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    lvMyTrips.setVisibility(View.GONE);
                    evError.setSubtitle(errorMessage);
                }
            } else if (ResponseStatus.EMPTY == responseStatus) {
                if (isFirstTime) {
                    evError.setVisibility(View.VISIBLE);
                    lvMyTrips.setVisibility(View.GONE);
                    evError.setTitle(errorMessage);
                    evError.setImage(R.drawable.ic_cloud);
                    // An empty result shows no retry button.
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
                }
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetAvailableTripsTask.class.getName();
        }
    }

    private class DeleteTripTask extends PelteRiaAsyncTask {
        /**
         * Its own message field, separate from the one the list task writes.
         */
        private String errorMessage = "";

        @Override
        protected void preExecuteBackgroundTask() {
            // The list is hidden during the delete and shown again by every outcome except EMPTY
            // and an emptied list.
            pbLoading.setVisibility(View.VISIBLE);
            lvMyTrips.setVisibility(View.GONE);
        }

        @Override
        protected ResponseStatus executeBackgroundTask(Object... params) {
            try {
                Object responseModel =
                        mTripsListService.deleteTrip(authHeader, selectedItem.getTripId());
                if (responseModel != null) {
                    return ResponseStatus.SUCCESS;
                } else {
                    errorMessage = "No Trips available";
                    return ResponseStatus.EMPTY;
                }


            } catch (UnauthorizedException e) {
                e.printStackTrace();
                errorMessage = ExceptionUtil.getException(e);
                LogUtility.NoteLog(e);
            } catch (RetrofitError e) {
                e.printStackTrace();
                errorMessage = "Unable to connect to server. Please try again later.";
                LogUtility.NoteLog(e);
            } catch (Exception e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
                LogUtility.NoteLog(e);
            }

            return ResponseStatus.ERROR;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            ResponseStatus responseStatus = (ResponseStatus) result;

            pbLoading.setVisibility(View.INVISIBLE);

            switch (responseStatus) {
                case SUCCESS:
                    CustomMessage.showMessage(mContext, "Trip deleted successfully");
                    // loadedTrips already lacks the row, so this refresh only redraws the list.
                    mTripsAdapter.notifyDataSetChanged();
                    lvMyTrips.setVisibility(View.VISIBLE);
                    // Deleting the last row shows the same empty view as an empty first load.
                    if (loadedTrips.isEmpty()) {
                        evError.setVisibility(View.VISIBLE);
                        lvMyTrips.setVisibility(View.GONE);
                        evError.setTitle("No trips available");
                        evError.setImage(R.drawable.ic_cloud);
                        evError.showRetryButton(false);
                        evError.showSubtitle(false);
                    }
                    break;
                // On failure the removed row returns to its place in the list.
                case ERROR:
                    loadedTrips.add(selectedItemPosition, selectedItem);
                    mTripsAdapter.notifyDataSetChanged();
                    lvMyTrips.setVisibility(View.VISIBLE);
                    CustomMessage.showMessage(mContext, errorMessage);
                    break;
                // EMPTY keeps the row removed and replaces the list with an error view that has no
                // retry button.
                case EMPTY:
                    evError.setVisibility(View.VISIBLE);
                    lvMyTrips.setVisibility(View.GONE);
                    evError.setTitle(errorMessage);
                    evError.setImage(R.drawable.ic_cloud_error);
                    evError.showRetryButton(false);
                    evError.showSubtitle(false);
                    break;
            }
        }

        @Override
        protected String getTaskName() {
            return DeleteTripTask.class.getName();
        }
    }
}
