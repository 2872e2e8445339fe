package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

/**
 * Stand-in for the MaterialFilePicker library's builder: starts the FilePickerActivity stand-in
 * for a result; the chosen file's path comes back in the extra FilePickerActivity.RESULT_FILE_PATH.
 */
public class MaterialFilePicker {
    private Activity activity;
    private int requestCode;
    private boolean showHidden;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** Whether a name filter applies to directories too; with no filter set (none is here) it changes nothing. */
    public MaterialFilePicker withFilterDirectories(boolean filterDirectories) {
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean show) {
        this.showHidden = show;
        return this;
    }

    public void start() {
        if (activity == null) {
            throw new RuntimeException("You must pass Activity or Fragment by calling withActivity method");
        }
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.ARG_SHOW_HIDDEN, showHidden);
        activity.startActivityForResult(intent, requestCode);
    }
}
