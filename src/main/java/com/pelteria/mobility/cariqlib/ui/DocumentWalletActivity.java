/*
 * Shows the document list fetched from the document wallet service and lets the user open, create
 * or delete entries. onCreate sets up the collapsing toolbar and the flavour flags, and
 * initializeViews installs an empty adapter and calls getDocList. When getDocuments' callback
 * delivers a result, it replaces documentBeans, and success() builds the adapter that handles taps
 * and long presses. A tap either opens the document's image path externally or hands the item to
 * CreateDocumentActivity. A long press offers a delete dialog that ends in deleteDocument.
 * documentBeans, mAdapter, selectedItem and selectedItemPosition are shared by these callbacks,
 * and refreshProgress recomputes the progress bar from the adapter's row count after each change.
 */
package com.pelteria.mobility.cariqlib.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.R2;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.database.CacheStorage;
import com.pelteria.mobility.cariqlib.enums.UserSessionEnum;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.flavour.configuration.FlavorHelper;
import com.pelteria.mobility.cariqlib.listadapters.DocumentListAdapter;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.DocumentInfo;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.DocumentWalletImpl;
import com.pelteria.mobility.cariqlib.uiinterface.DocumentWalletInterface;
import com.pelteria.mobility.cariqlib.utils.CQConfiguratorIf;
import com.pelteria.mobility.cariqlib.utils.Preferences;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaBaseActivity;
import com.pelteria.mobility.cariqlib.utils.ui.PelteRiaDialogFrag;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dormelor.pelteria.cariqutilities.cache.APICallback;
import com.dormelor.pelteria.cariqutilities.cache.APIDefinition;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPI;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIErrorCallback;
import com.dormelor.pelteria.cariqutilities.cache.CarIQAPIGroup;
import com.dormelor.pelteria.cariqutilities.logger.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.exception.ExceptionUtils;

import tr.xip.errorview.ErrorView;

/**
 * mContext and mAlert are not declared here and come from PelteRiaBaseActivity. onCreate() is the
 * base class's no-argument setup hook.
 */
public class DocumentWalletActivity extends PelteRiaBaseActivity {
    private static final String TAG = "DocumentWalletActivity";
    /**
     * Service object passed to every APIDefinition. The method names "getDocumentsForCar" and
     * "deleteDocument" are called on it by name.
     */
    private DocumentWalletInterface mService;
    private DocumentListAdapter mAdapter;
    private String authHeader;
    @BindView(R2.id.fab)
    FloatingActionButton fab;
    @BindView(R2.id.ivCenterIcon)
    ImageView ivCenterIcon;
    @BindView(R2.id.app_bar)
    AppBarLayout appBar;
    @BindView(R2.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R2.id.evError)
    ErrorView evError;
    @BindView(R2.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R2.id.lvDocList)
    RecyclerView rvDocList;
    @BindView(R2.id.pbDocumentProgress)
    ProgressBar pbDocProgress;
    @BindView(R2.id.llContainer)
    LinearLayout llContainer;
    /**
     * Replaced wholesale when the fetch succeeds, then shrunk in place by deleteDocument. The
     * adapter built in success() is given this same list.
     */
    private List<DocumentInfo> documentBeans;
    private ActionBar actionBar;
    /**
     * The item and position captured at the last long press. The delete dialog listener and
     * onContextItemSelected both act on these values.
     */
    private DocumentInfo selectedItem;
    private int selectedItemPosition;
    /**
     * Elapsed-realtime timestamp of the last accepted row tap, used for a two-second debounce. It
     * starts at 0, and time since boot is normally well past 2000 ms, so the first tap passes.
     */
    private long mLastClickTime = 0;
    /**
     * Set once in onCreate. Together with isBhartiAXA it chooses the header icon, grid versus
     * linear layout, and whether a tap opens the file or the editor.
     */
    private boolean isTagic=false;
    private boolean isBhartiAXA=false;

    @OnClick(R2.id.fab)
    public void onFabClick() {
        Intent createDocument = new Intent(this, CreateDocumentActivity.class);
        startActivity(createDocument);
        // Finishing means the wallet is not kept behind the create screen, so returning needs a
        // fresh launch that runs onCreate and fetches the list again.
        this.finish();
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_document_wallet);
    }

    @Override
    protected void onCreate() {
        // The layout has to be set first, because the toolbar lookup on the next lines needs it.
        setContentView(R.layout.activity_document_wallet);
        mService = new DocumentWalletImpl();
        authHeader = Utils.getAuthHeader();
        Preferences.getString(UserSessionEnum.CAR_ID.name(), "");
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Fades the centre icon out as the app bar collapses and shows it again as the bar
        // expands.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when fully expanded and negative while collapsing, so offset
                // is the visible height. For example, with height 600 and minimum height 112 the
                // threshold is 224, and verticalOffset -400 gives 200, which hides the icon.
                int offset = verticalOffset + collapsingToolbar.getHeight();
                int minimumHeight = 2 * ViewCompat.getMinimumHeight(collapsingToolbar);
                if (offset < minimumHeight) {
                    ivCenterIcon.animate().alpha(0.0f).setDuration(1000);
                    ivCenterIcon.setVisibility(View.GONE);
                } else {
                    ivCenterIcon.setVisibility(View.VISIBLE);
                    ivCenterIcon.animate().alpha(1.0f).setDuration(1);
                }
            }
        });
        collapsingToolbar.setTitle(getScreenName());
        // Flavour checks are done once here. success() and the tap handler read the stored flags
        // instead of querying again.
        isTagic = CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.TAGIC);
        isBhartiAXA = FlavorHelper.isBhartiAxa();
        ivCenterIcon.setImageResource(isTagic || isBhartiAXA ?R.drawable.ic_digital_documents : R.drawable.ic_document);
        initializeViews();
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.DOCUMENT_WALLET_LIST_VIEWED.name(), new Bundle());
        // Only the LOGIC flavour recolours the floating button, using red_normal.
        if (CQConfigurator.getInstance().getFlavour().equals(CQConfiguratorIf.FLAVOUR.LOGIC))
            fab.setBackgroundTintList(Utils.getColorStateListWithColor(this, getResources().getColor(R.color.red_normal)));
    }

    /**
     * Installs a placeholder adapter over an empty list with no callback, then starts the fetch.
     * success() later swaps in the real adapter and layout manager.
     */
    private void initializeViews() {
        rvDocList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvDocList.setLayoutManager(mLayoutManager);
        documentBeans = new ArrayList<>();
        mAdapter = new DocumentListAdapter(mContext, documentBeans,null);
        rvDocList.setAdapter(mAdapter);
        getDocList();
    }

    @Override
    protected void onBackPressedActivity() {

    }

    @Override
    protected void onResumeActivity() {

    }

    /**
     * preExecute shows the spinner before the single-call group starts. The group's error callback
     * reports at most one failure through error(), and it closes the group whether or not objects
     * is null.
     */
    private void getDocList() {
        preExecute();
        CarIQAPIGroup carIQAPIGroup = new CarIQAPIGroup();
        carIQAPIGroup.add(getDocuments());
        carIQAPIGroup.start(10000, new CarIQAPIErrorCallback() {
            @Override
            public void onFinish(List<Object> objects) {
                if (objects != null) {
                    // Only the first reported error is shown
                    for (Object object : objects) {
                        if (object != null) {
                            // Each non-null entry is cast to Exception. The root cause's message
                            // is preferred, and when getRootCause returns null the exception's own
                            // message is used.
                            Throwable rootCause = ExceptionUtils.getRootCause((Exception) object);
                            String message = (rootCause != null ? rootCause : (Exception) object).getMessage();
                            error(message);
                            LogUtils.LOGE(TAG, message);
                            break;
                        }
                    }
                    carIQAPIGroup.close();
                } else {
                    carIQAPIGroup.close();
                }
            }
        });
    }

    /**
     * A non-null image path is handed to ACTION_VIEW, so any app that can handle the URI opens it.
     * A null path only shows a snackbar and logs no event.
     */
    private void displayDocument(DocumentInfo itm) {
        if (itm.getImagePath() != null) {
            String downloadUrl = itm.getImagePath();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            FirebaseEventManager.logFirebaseEvent(DocumentWalletActivity.this, FirebaseEvents.DOCUMENT_ATTACHMENT_VIEWED.name(), new Bundle());
        } else {
            CustomMessage.showSnackBar(rvDocList,"No document uploaded...!",R.color.colorPrimaryDark);
        }
    }

    private CarIQAPI getDocuments() {
        // authHeader is passed as the single argument to getDocumentsForCar. The cast to Object
        // makes it one vararg element instead of a String array.
        APIDefinition apiDefinition = new APIDefinition(mService, "getDocumentsForCar", (Object) authHeader);
        return new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object object) {
                // A new list is built from the result, so the placeholder adapter from
                // initializeViews keeps the old empty list. That is why success() creates a new
                // adapter instead of notifying the old one.
                documentBeans = new ArrayList<>((List<DocumentInfo>) object);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    success();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.LOGE(TAG, e.getMessage());
                pbLoading.setVisibility(View.GONE);
                evError.setVisibility(View.VISIBLE);
                evError.showRetryButton(false);
                llContainer.setVisibility(View.GONE);
            }
        }, true, CacheStorage.getInstance());
    }


    /**
     * Resets to the loading state. success(), error() and onFailure each hide pbLoading again.
     */
    private void preExecute() {
        pbLoading.setVisibility(View.VISIBLE);
        evError.setVisibility(View.GONE);
        llContainer.setVisibility(View.GONE);
    }

    /**
     * A null or empty documentBeans shows the "No documents" error view with no retry button.
     * Otherwise the list container is shown and a fresh adapter is attached.
     */
    private void success() {
        LogUtils.LOGD(TAG, "Success");
        pbLoading.setVisibility(View.GONE);
        if (documentBeans != null && documentBeans.size() > 0) {
            evError.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
            LogUtils.LOGD(TAG, "Setting adapter");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
            // The layout is vertical linear by default, and a two-column grid when either flavour
            // flag is set. Both managers are built, but only one is attached.
            if(!isTagic && !isBhartiAXA)
                rvDocList.setLayoutManager(layoutManager);
            else rvDocList.setLayoutManager(gridLayoutManager);
            mAdapter = new DocumentListAdapter(this, documentBeans, new DocumentListAdapter.ChangeDateCallback() {


                @Override
                public void showDocumentDetails(DocumentInfo itm, int position) {

                    // Taps closer than 2000 ms to the last accepted one are ignored. With an
                    // accepted tap at t, a tap at t+1500 is dropped and one at t+2100 goes through
                    // and resets the timer.
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    Intent intent = new Intent(mContext, CreateDocumentActivity.class);
                    // TAGIC e-document
                    if (isTagic || isBhartiAXA) {
                        displayDocument(itm);
                    }
                    else {
                        // A sticky event stays on the bus, so a subscriber that registers after
                        // startActivity still receives the item.
                        EventBus.getDefault().postSticky(itm);
                        startActivity(intent);
                        DocumentWalletActivity.this.finish();
                    }
                    FirebaseEventManager.logFirebaseEvent(DocumentWalletActivity.this, FirebaseEvents.DOCUMENT_SELECTED.name(), new Bundle());
                }

                @Override
                public void onLongPress(DocumentInfo itm, View v, int position) {
                    selectedItemPosition = position;
                    selectedItem = itm;
                    // A new dialog is built only when none exists or the previous one is neither
                    // added nor visible, so repeated long presses do not stack dialogs.
                    if (mAlert == null || (!mAlert.isAdded() && !mAlert.isVisible())) {
                        mAlert = PelteRiaDialogFrag.newInstance(
                                "Delete",
                                "Are you sure you want to delete \"" + itm.getItsType() + "\"",
                                "Delete", "Cancel");

                        mAlert.setPositiveClickListener(new PelteRiaDialogFrag.OnClickListener() {
                            @Override
                            public void onClick() {
                                deleteDocument(selectedItem, selectedItemPosition);
                                FirebaseEventManager.logFirebaseEvent(DocumentWalletActivity.this, FirebaseEvents.DOCUMENT_DELETED.name(),new Bundle());
                            }
                        });

                        // Items whose category equals "REFERENCED", ignoring case, get a snackbar
                        // and no dialog, even though mAlert has already been replaced.
                        if (itm.getCategory()!=null && itm.getCategory().equalsIgnoreCase("REFERENCED")){
                            CustomMessage.showSnackBar(rvDocList,itm.getItsType()+ " cannot be deleted...!",R.color.colorPrimaryDark);
                        }
                        else{
                            mAlert.show(getFragmentManager(), "");
                        }
                    }

                }
            });
            // Sets the initial progress value from the new adapter's item count.
            rvDocList.setAdapter(mAdapter);

            refreshProgress();
        } else {
            LogUtils.LOGD(TAG, "No documents found.");
            evError.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
            evError.setTitle("No documents");
            evError.setSubtitle("Please add documents");
            evError.setImage(R.drawable.ic_cloud_error);
            evError.showRetryButton(false);
            LogUtils.LOGD(TAG, "Should be set..");
        }
    }

    /**
     * Returns early when mContext is null. Otherwise the view changes are posted to the UI thread,
     * because the group error callback may run elsewhere.
     */
    private void error(final String errorMessage) {
        if (mContext == null) {
            LogUtils.LOGW(TAG, "Unable to show error. Activity is null");
            return;
        }
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (pbLoading != null || evError != null || llContainer != null) {
                    pbLoading.setVisibility(View.GONE);
                    evError.setVisibility(View.VISIBLE);
                    evError.setSubtitle(errorMessage);
                    llContainer.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * The position argument is not used for removal, since the list is searched again by the item
     * when the reply arrives.
     */
    private void deleteDocument(DocumentInfo itm, int position) {
        CarIQAPIGroup carIQAPIGroup = new CarIQAPIGroup();
        // The position was captured at long press. The row is looked up again when the server
        // replies, because the list may have changed since then.
        APIDefinition apiDefinition = new APIDefinition(mService, "deleteDocument", authHeader, itm.getDocId());
        CarIQAPI carIQAPI = new CarIQAPI(apiDefinition, new APICallback() {
            @Override
            public void onCall(Object result) {
                ((ResponseJsonModel) result).toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // indexOf finds the row by equals, so if the item was already removed the
                        // index is -1 and no rows change.
                        int index = documentBeans.indexOf(itm);
                        if (index >= 0) {
                            documentBeans.remove(index);
                            mAdapter.notifyItemRemoved(index);
                            // Rebinds the rows from the removed index onward so that their stored
                            // positions shift down by one.
                            mAdapter.notifyItemRangeChanged(index, documentBeans.size());
                        }
                        // Runs even when nothing was removed, so the bar always matches the
                        // adapter count after a reply.
                        refreshProgress();
                        carIQAPIGroup.close();
                    }
                });

            }

            @Override
            public void onFailure(Exception e) {
                // A failed delete leaves the list and the progress bar unchanged and only logs the
                // message.
                carIQAPIGroup.close();
                LogUtils.LOGE(TAG, e.getMessage());
            }
        }, true, CacheStorage.getInstance());

        carIQAPIGroup.add(carIQAPI);
        // No group-level error callback is given, so failures are handled only by the onFailure
        // above.
        carIQAPIGroup.start(0, null);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Menu item id 2 must match the case in onContextItemSelected.
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.delete));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Id 2 deletes the last long-pressed item. Every item, matched or not, is reported as
        // handled by returning true.
        switch (item.getItemId()) {

            case 2:
                deleteDocument(selectedItem, selectedItemPosition);
                break;
        }
        return true;

    }

    /**
     * The progress is the row count divided by 2, times 100. For example, 1 row gives 50, 2 rows
     * give 100, and 3 give 150, which ProgressBar clamps to its maximum.
     */
    private void refreshProgress() {
        float progress = (float) mAdapter.getItemCount() / 2;
        progress = progress * 100;
        pbDocProgress.setProgress((int) progress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK triggers a redraw of the current list and a progress
        // update. The list is not fetched again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mAdapter.notifyDataSetChanged();
            refreshProgress();
        }
    }

}
