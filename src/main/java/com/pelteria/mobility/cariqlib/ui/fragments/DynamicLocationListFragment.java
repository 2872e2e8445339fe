/*
 * Lists the current car's location share links one page at a time, with share and delete actions
 * for each entry. getShareLinks builds a CarIQAPIGroup holding a single getDynamicShares call, and
 * keeps that group in dynamicShareApiGroup until the response or failure arrives. onListEnd uses
 * that field to avoid overlapping requests and asks for the next page while hasMore is set.
 * isFirstTime switches preExecute, success and error between the full-screen loading or empty
 * state and the footer progress used for later pages. delete asks for confirmation in a dialog,
 * then calls deleteShareLink, which removes the row once the server call returns.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.viewdelegates.listview.OnListEndListener;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.listadapters.DynamicShareListAdapterNew;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DynamicShareInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.PaginationResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.DynamicShareServiceImpl;
import com.pelteria.mobility.cariqlib.ui.BaseToolbarActivity;
import com.pelteria.mobility.cariqlib.uiinterface.DynamicShareInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFragV4;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.LinkedList;

import tr.xip.errorview.ErrorView;

public class DynamicLocationListFragment extends BaseFragmentv4 implements OnListEndListener, DynamicShareListAdapterNew.DynamicShareCallback {

	/**
	 * Sent as the page size and compared with the row count of each response to detect the last
	 * page.
	 */
	private static final Integer PAGE_SIZE = 10;
	@BindView(R2.id.lvShares)
	RecyclerView lvShares;
	@BindView(R2.id.evError)
	ErrorView evError;
	@BindView(R2.id.pbLoading)
	ProgressBar pbLoading;
	private DynamicShareInterface mService;
	private String authHeader, carId;
	private DynamicShareListAdapterNew mAdapter;
	private LinkedList shareList;
	/**
	 * The first request asks for page 1, and the number is incremented after each successful
	 * response.
	 */
	private Integer currentPageNo = 1;
	/**
	 * Cleared only in success, so a failed first load keeps the next attempt in full-screen mode.
	 */
	private boolean isFirstTime = true;
	private DynamicShareInfo selectedItem;
	private int selectedItemPosition;
	private View footerView;
	/**
	 * Non-null only while a page request is pending; onListEnd relies on this.
	 */
	private CarIQAPIGroup dynamicShareApiGroup;
	private boolean hasMore = true;
	private View view;

	@Override
	protected int getContentView() {
		return R.layout.fragment_share_list;
	}

	@Override
	protected void onCreateView(View view) {
		((BaseToolbarActivity) getActivity()).setHeaderIcon(R.drawable.ic_loc_share_corico);
		FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.LOCATION_SHARING_PAGE_VIEWED.name(), new Bundle());
		authHeader = Utils.getAuthHeader();
		carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
		mService = new DynamicShareServiceImpl();

		// Inflated once here so preExecute, success and error can toggle its visibility across
		// page loads.
		footerView = inflater.inflate(R.layout.component_progressbar, null);
		initView();
	}

	private void initView() {
		lvShares.setHasFixedSize(true);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		lvShares.setLayoutManager(linearLayoutManager);

		getShareLinks();
	}

	private void getShareLinks() {
		preExecute();
		dynamicShareApiGroup = new CarIQAPIGroup();
		dynamicShareApiGroup.add(getDynamicShares());

		dynamicShareApiGroup.start(0, null);
	}

	private CarIQAPI getDynamicShares() {
		APIDefinition apiDefinition;
		// Each request is built from the current page number, so a later call fetches the next
		// page.
		apiDefinition = new APIDefinition(mService, "getDynamicShares", authHeader, Long.parseLong(carId), currentPageNo, PAGE_SIZE);
		CarIQAPI callGetDynamicShares = new CarIQAPI(apiDefinition, new APICallback() {
			@Override
			public void onCall(Object response) {
				// The group is closed and cleared before the list update, so the next onListEnd
				// can start a new request.
				dynamicShareApiGroup.close();
				dynamicShareApiGroup = null;
				currentPageNo++;
				PaginationResponseModel paginationResponseModel = (PaginationResponseModel<DynamicShareInfo>) response;
				LinkedList<DynamicShareInfo> temp = new LinkedList<>(paginationResponseModel.getRows());
				// A page shorter than PAGE_SIZE is the last one
				if (temp.size() < PAGE_SIZE) {
					hasMore = false;
					LogUtils.LOGI("DynamicLocationListFrag", "Doesn't have any more records");
				}
				// The first response replaces the list and later responses append to it.
				if (isFirstTime) {
					shareList = new LinkedList<>(temp);
				} else {
					shareList.addAll(temp);
				}

				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Exceptions from success are only printed, so a failure while updating
						// the views does not propagate from the posted Runnable.
						try {
							success();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void onFailure(Exception e) {
				// Clearing the group on failure lets a later onListEnd try the same page again,
				// because currentPageNo was not incremented.
				dynamicShareApiGroup.close();
				dynamicShareApiGroup = null;
				LogUtils.LOGE("DynamicLocationListFrag", e.getMessage());
				error(e.getMessage());
			}

		}, true, CacheStorage.getInstance());
		return callGetDynamicShares;
	}

	@Override
	public void onListEnd() {
		// Nothing is requested while a load is pending or after a short page has ended paging.
		if (dynamicShareApiGroup == null) {
			if (hasMore) {
				getShareLinks();
			}
		}
	}

	private void success() {
		LogUtils.LOGD("DynamicLocationListFrag", "Success");

		if (isFirstTime) {
			isFirstTime = false;
			if (pbLoading != null) {
				pbLoading.setVisibility(View.GONE);
			}
			// On the first load the adapter is built over shareList, or the empty-state message is
			// shown with no retry button.
			if (shareList != null && shareList.size() > 0) {
				evError.setVisibility(View.GONE);
				lvShares.setVisibility(View.VISIBLE);
				LogUtils.LOGD("DynamicLocationListFrag", "Setting adapter");

				mAdapter = new DynamicShareListAdapterNew(getActivity(), shareList, this);

				lvShares.setAdapter(mAdapter);
			} else {
				LogUtils.LOGD("DynamicLocationListFrag", "No share list found.");
				evError.setVisibility(View.VISIBLE);
				lvShares.setVisibility(View.GONE);
				evError.setTitle("Nothing here");
				evError.setSubtitle("Please create a share link to share");
				evError.setImage(R.drawable.ic_cloud_error);
				evError.showRetryButton(false);
				LogUtils.LOGD("DynamicLocationListFrag", "Should be set..");
			}
		} else {
			// On later pages only the footer is hidden and the adapter is told its data changed.
			footerView.setVisibility(View.GONE);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void preExecute() {
		if (isFirstTime) {
			pbLoading.setVisibility(View.VISIBLE);
			evError.setVisibility(View.GONE);
			lvShares.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
		} else {
			footerView.setVisibility(View.VISIBLE);
		}
	}

	private void error(final String errorMessage) {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The same split as preExecute: a failed first load fills the error view, and a
				// failed later page just hides the footer.
				if (isFirstTime) {
					pbLoading.setVisibility(View.GONE);
					evError.setVisibility(View.VISIBLE);
					evError.setSubtitle(errorMessage);
					lvShares.setVisibility(View.GONE);
				} else {
					footerView.setVisibility(View.GONE);
				}
			}
		});
	}

	private void deleteShareLink(View view, DynamicShareInfo selectedItem, final int position) {
		final CarIQAPIGroup apiGroup = new CarIQAPIGroup();
		APIDefinition apiDefinition;
		// The share id of the chosen item is the extra argument sent to deleteDynamicShare.
		apiDefinition = new APIDefinition(mService, "deleteDynamicShare", authHeader, selectedItem.getShareId());

		CarIQAPI callDelLink = new CarIQAPI(apiDefinition, new APICallback() {
			@Override
			public void onCall(Object response) {
				ResponseJsonModel returned = (ResponseJsonModel) response;
				returned.toString();
				Activity activity = getActivity();
				// If the fragment is detached, the group is still closed without touching the
				// list.
				if (activity == null) {
					apiGroup.close();
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						shareList.remove(position);
						// Rows after the removed position are rebound so their positions stay
						// correct, as in the document list.
						mAdapter.notifyItemRemoved(position);
						mAdapter.notifyItemRangeChanged(position, shareList.size());
						apiGroup.close();
					}
				});
			}

			@Override
			public void onFailure(Exception e) {
				apiGroup.close();
				LogUtils.LOGE("DynamicLocationListFrag", e.getMessage());
			}

		}, true, CacheStorage.getInstance());

		apiGroup.add(callDelLink);

		apiGroup.start(0, null);
	}

	@Override
	public void share(DynamicShareInfo item, int position) {
		FirebaseEventManager.logFirebaseEvent(getActivity(), FirebaseEvents.LOCATION_SHARING_BUTTON_CLICKED.name(), new Bundle());
		// Sends a plain-text ACTION_SEND intent carrying the item's URL, shown through a chooser.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location ");
		intent.putExtra(Intent.EXTRA_TEXT, "Track my location real-time " + item.getUrl());
		startActivity(Intent.createChooser(intent, "Share via"));
	}

	@Override
	public void delete(View view, DynamicShareInfo item, int position) {
		// The view, item and position are stored in fields, because the dialog's positive listener
		// reads them when it is clicked.
		this.view = view;
		selectedItem = item;
		selectedItemPosition = position;

		// A new dialog is created only when none exists or the previous one is neither added nor
		// visible, which prevents stacked confirmations.
		if ((mAlert == null) || (!mAlert.isAdded() && !mAlert.isVisible())) {
			mAlert = PelteRiaDialogFragV4.newInstance("Delete", "Are you sure you want to delete \"" + item.getName() + "\"", "Delete", "Cancel");
			mAlert.setPositiveClickListener(new PelteRiaDialogFragV4.OnClickListener() {
				@Override
				public void onClick() {
					deleteShareLink(DynamicLocationListFragment.this.view, DynamicLocationListFragment.this.selectedItem, DynamicLocationListFragment.this.selectedItemPosition);
				}
			});
			mAlert.show(getFragmentManager(), "");
		}
	}

	@Override
	public void onFirstItemVisible(boolean firstItemVisible) {

	}

}
