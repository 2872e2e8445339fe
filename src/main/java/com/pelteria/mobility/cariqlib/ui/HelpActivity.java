package com.pelteria.mobility.cariqlib.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelteria.mobility.cariqlib.CQConfigurator;
import com.pelteria.mobility.cariqlib.R;
import com.pelteria.mobility.cariqlib.customviews.CustomMessage;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEventManager;
import com.pelteria.mobility.cariqlib.firebase.FirebaseEvents;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.HelpCategoryResponseModel;
import com.pelteria.mobility.cariqlib.responsemodel.atomic.ResponseJsonModel;
import com.pelteria.mobility.cariqlib.rest.impl.HelpServiceImpl;
import com.pelteria.mobility.cariqlib.ui.helper.PelteRiaAsyncTask;
import com.pelteria.mobility.cariqlib.uiinterface.HelpSupportInterface;
import com.pelteria.mobility.cariqlib.utils.Utils;
import com.pelteria.mobility.cariqlib.utils.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Help and support (drawer HELP, Bagic HELP tile). The user picks one of the server's help
 * categories, types a question and submits it as a support query for this app's flavour.
 */
public class HelpActivity extends BaseActivity {

    @BindView(R.id.spHelpCategory)
    Spinner spHelpCategory;
    @BindView(R.id.etHelpQuestion)
    EditText etHelpQuestion;
    @BindView(R.id.btnSubmitQuery)
    Button btnSubmitQuery;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    private HelpSupportInterface mService;
    private String authHeader;
    private List<HelpCategoryResponseModel> categories = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_help);
        FirebaseEventManager.logFirebaseEvent(this, FirebaseEvents.HELP_PAGE_VIEWED.name(), new Bundle());
        mService = new HelpServiceImpl();
        authHeader = Utils.getAuthHeader();
        // Nothing can be sent until the categories are in.
        btnSubmitQuery.setEnabled(false);
        new AsyncGetCategories().execute();
    }

    @OnClick(R.id.btnSubmitQuery)
    public void submitQuery() {
        String question = etHelpQuestion.getText().toString().trim();
        if (question.isEmpty()) {
            etHelpQuestion.setError(getString(R.string.your_question));
            etHelpQuestion.requestFocus();
            return;
        }
        HelpCategoryResponseModel category = categories.get(spHelpCategory.getSelectedItemPosition());
        new AsyncSubmitQuery(category.getKey(), question).execute();
    }

    private void setCategoryAdapter() {
        List<String> names = new ArrayList<>();
        for (HelpCategoryResponseModel category : categories)
            names.add(category.getValue());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.listitem_spinner, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spHelpCategory.setAdapter(adapter);
    }

    private class AsyncGetCategories extends PelteRiaAsyncTask {

        @Override
        protected void preExecuteBackgroundTask() {
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            List<HelpCategoryResponseModel> response = mService.getCategory(authHeader);
            categories = response != null ? response : new ArrayList<HelpCategoryResponseModel>();
            return true;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            if (!(Boolean) result) {
                showAlert(errorMessage);
            } else if (categories.isEmpty()) {
                showAlert(getString(R.string.help_no_categories));
            } else {
                setCategoryAdapter();
                btnSubmitQuery.setEnabled(true);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncGetCategories.class.getName();
        }
    }

    private class AsyncSubmitQuery extends PelteRiaAsyncTask {
        private final String categoryKey;
        private final String question;

        AsyncSubmitQuery(String categoryKey, String question) {
            this.categoryKey = categoryKey;
            this.question = question;
        }

        @Override
        protected void preExecuteBackgroundTask() {
            hideKeyboard();
            pbLoading.setVisibility(View.VISIBLE);
            btnSubmitQuery.setEnabled(false);
        }

        @Override
        protected Object executeBackgroundTask(Object... params) throws Exception {
            // No attachment; the domain tells the support desk which app the query is from.
            String domain = CQConfigurator.getInstance().getFlavour().name();
            ResponseJsonModel response = mService.submitQueryWithDomain(authHeader, categoryKey, question, null, domain);
            return response != null;
        }

        @Override
        protected void postExecuteBackgroundTask(Object result) {
            pbLoading.setVisibility(View.GONE);
            btnSubmitQuery.setEnabled(true);
            if ((Boolean) result) {
                FirebaseEventManager.logFirebaseEvent(HelpActivity.this, FirebaseEvents.HELP_ASKED.name(), new Bundle());
                CustomMessage.showMessage(mContext, getString(R.string.help_query_submitted));
                etHelpQuestion.setText("");
            } else {
                showAlert(errorMessage);
            }
        }

        @Override
        protected String getTaskName() {
            return AsyncSubmitQuery.class.getName();
        }
    }

    @Override
    protected void onResumeActivity() {
    }

    @Override
    protected void onBackPressedActivity() {
    }

    @Override
    protected String getScreenName() {
        return getString(R.string.title_activity_help);
    }
}
