/*
 * Shows the current car's documents in a list, with a progress bar for how many documents are
 * present and a long-press menu for deleting one. onCreateView sets up the service and auth header
 * and then calls initializeViews, which starts getDocList. getDocList runs a single getDocuments
 * call inside a CarIQAPIGroup. Its response is copied into documentBeans and handed to success on
 * the UI thread. Deleting uses the selectedItem and selectedItemPosition saved at long press,
 * sends a deleteDocument call, then removes that row locally and recomputes progress.
 */
package com.pelteria.mobility.cariqlib.ui.fragments;

import android.app.Activity;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.listadapters.DocumentListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DocumentInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.DocumentWalletImpl;
import com.pelteria.mobility.cariqlib.uiinterface.DocumentWalletInterface;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseFragmentv4;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

import tr.xip.errorview.ErrorView;

public class DocumentWalletFragment extends BaseFragmentv4 {

	private static final String TAG = "DocumentWalletFragment";
	@BindView(R2.id.evError)
	ErrorView evError;

	@BindView(R2.id.pbLoading)
	ProgressBar pbLoading;

	@BindView(R2.id.llContainer)
	LinearLayout llContainer;

	@BindView(R2.id.lvDocList)
	RecyclerView rvDocList;

	@BindView(R2.id.pbDocumentProgress)
	ProgressBar pbDocProgress;

	/**
	 * Built in onCreateView and passed to every APIDefinition together with its method name, so it
	 * must exist before any call is built.
	 */
	private DocumentWalletInterface mService;
	private String authHeader;
	private String carId;
	private DocumentListAdapter mAdapter;
	private List<DocumentInfo> documentBeans;
	/**
	 * Set on long press and read by onContextItemSelected, because the context menu callback
	 * receives no row of its own.
	 */
	private DocumentInfo selectedItem;
	private int selectedItemPosition;

	@Override
	protected int getContentView() {
		return R.layout.activity_document_wallet;
	}

	@Override
	protected void onCreateView(View view) {
		// These three fields are filled before initializeViews, because initializeViews triggers
		// getDocList, which builds requests from mService and authHeader.
		mService = new DocumentWalletImpl();
		authHeader = Utils.getAuthHeader();
		carId = Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
		initializeViews();
	}

	private void initializeViews() {
		rvDocList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		rvDocList.setLayoutManager(layoutManager);
		getDocList();
	}

	private void getDocList() {
		// The loader is shown and the error view and container are hidden before the request
		// starts, so a reload never shows stale content.
		preExecute();
		final CarIQAPIGroup apiGroup = new CarIQAPIGroup();
		apiGroup.add(getDocuments());

		apiGroup.start(10000, new CarIQAPIErrorCallback() {
			@Override
			public void onFinish(List<Object> errors) {
				if (errors != null) {
					// Report only the first error
					for (Object obj : errors) {
						if (obj != null) {
							Exception e = (Exception) obj;
							Throwable root = ExceptionUtils.getRootCause(e);
							String message = (root != null ? root : e).getMessage();
							error(message);
							LogUtils.LOGE(TAG, message);
							break;
						}
					}
				}
				// The group is closed in this finish callback on both the error path and the
				// success path.
				apiGroup.close();
			}
		});
	}


	private CarIQAPI getDocuments() {
		APIDefinition apiDefinition = new APIDefinition(mService, "getDocumentsForCar", authHeader);
		CarIQAPI callListDocWallet = new CarIQAPI(apiDefinition, new APICallback() {
			@Override
			public void onCall(Object response) {
				//noinspection unchecked-cast
				List<DocumentInfo> documentBeanList = (List<DocumentInfo>) response;
				// The response is copied into a new list before the activity check, so the
				// fragment keeps its data even if it is detached when the response arrives.
				DocumentWalletFragment.this.documentBeans = new ArrayList<>(documentBeanList);
				final Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				// success changes view visibility and adapters, so it is posted to the UI thread
				// rather than run in this callback.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						success();
					}
				});
			}

			@Override
			public void onFailure(Exception e) {
				LogUtils.LOGE(TAG, e.getMessage());
			}

		}, true, CacheStorage.getInstance());
		return callListDocWallet;
	}

	private void preExecute() {
		pbLoading.setVisibility(View.VISIBLE);
		evError.setVisibility(View.GONE);
		llContainer.setVisibility(View.GONE);
	}

	private void success() {
		LogUtils.LOGD(TAG, "Success");
		pbLoading.setVisibility(View.GONE);
		// A null or empty list takes the else branch. There no adapter is created and
		// refreshProgress is not called, so the progress bar keeps its previous value.
		if (documentBeans != null && documentBeans.size() > 0) {
			evError.setVisibility(View.GONE);
			llContainer.setVisibility(View.VISIBLE);
			LogUtils.LOGD(TAG, "Setting adapter");

			mAdapter = new DocumentListAdapter(getActivity(), documentBeans, new DocumentListAdapter.ChangeDateCallback() {
				@Override
				public void onLongPress(DocumentInfo documentInfo, View view, int position) {
					// The row and its position are stored before the menu opens, because
					// onContextItemSelected reads them later. The list is registered on each long
					// press, just before it opens its own context menu.
					selectedItemPosition = position;
					selectedItem = documentInfo;
					registerForContextMenu(rvDocList);
					getActivity().openContextMenu(rvDocList);
				}

				@Override
				public void showDocumentDetails(DocumentInfo documentInfo, int position) {
				}
			});
			rvDocList.setAdapter(mAdapter);
			refreshProgress();
		} else {
			LogUtils.LOGD(TAG, "No documents found.");
			evError.setVisibility(View.VISIBLE);
			llContainer.setVisibility(View.GONE);
			evError.setTitle("No documents");
			evError.setSubtitle("Please add documents");
			evError.showRetryButton(false);
			LogUtils.LOGD(TAG, "Should be set..");
		}
	}

	private void error(final String errorMessage) {
		if (getActivity() == null) {
			LogUtils.LOGW(TAG, "Unable to show error. Activity is null");
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				pbLoading.setVisibility(View.GONE);
				evError.setVisibility(View.VISIBLE);
				evError.setSubtitle(errorMessage);
				llContainer.setVisibility(View.GONE);
			}
		});
	}

	private void deleteDocument(DocumentInfo documentInfo, final int position) {
		final CarIQAPIGroup apiGroup = new CarIQAPIGroup();
		// The document id is the extra argument passed to the deleteDocument call, and position is
		// captured here for the local removal.
		APIDefinition apiDefinition = new APIDefinition(mService, "deleteDocument", authHeader, documentInfo.getDocId());
		CarIQAPI callDelLink = new CarIQAPI(apiDefinition, new APICallback() {
			@Override
			public void onCall(Object response) {
				ResponseJsonModel returned = (ResponseJsonModel) response;
				returned.toString();
				final Activity activity = getActivity();
				// If the fragment is detached, the group is still closed, but the list and adapter
				// are left unchanged.
				if (activity == null) {
					apiGroup.close();
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						documentBeans.remove(position);
						// notifyItemRangeChanged follows the removal so rows after the deleted one
						// rebind with their new positions. For example, deleting position 0 of 3
						// leaves 2 rows, and rows 0 and 1 are rebound.
						mAdapter.notifyItemRemoved(position);
						mAdapter.notifyItemRangeChanged(position, documentBeans.size());
						refreshProgress();
						apiGroup.close();
					}
				});
			}

			@Override
			public void onFailure(Exception e) {
				apiGroup.close();
				LogUtils.LOGE(TAG, e.getMessage());
			}

		}, true, CacheStorage.getInstance());

		apiGroup.add(callDelLink);

		apiGroup.start(0, null);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Item id 2 is the only entry and must match the id checked in onContextItemSelected.
		menu.add(0, 2, 0, getString(R.string.delete));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 2) {
			deleteDocument(selectedItem, selectedItemPosition);
		}
		// Returns true for every menu item, so a selection is always reported as handled.
		return true;
	}

	/**
	 * Progress is the adapter's item count as a percentage of 2 required documents. For example, 1
	 * document gives 1/2*100 = 50. Three documents give 150, which ProgressBar limits to its
	 * maximum.
	 */
	private void refreshProgress() {
		float documentCount = mAdapter.getItemCount();
		float requiredDoc = 2;
		float completion = (documentCount / requiredDoc) * 100;
		pbDocProgress.setProgress((int) completion);
	}
}
