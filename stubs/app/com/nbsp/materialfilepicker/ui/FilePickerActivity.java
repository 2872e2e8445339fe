package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the MaterialFilePicker library's FilePickerActivity: lists a folder of the
 * external storage (directories first, names sorted, hidden files only when asked), opens a tapped
 * folder, goes up on back, and returns a tapped file's path in RESULT_FILE_PATH.
 */
public class FilePickerActivity extends Activity {
    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String ARG_SHOW_HIDDEN = "arg_show_hidden";

    private File start;
    private File current;
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, file.getPath()));
                    finish();
                }
            }
        });
        setContentView(list);
        start = Environment.getExternalStorageDirectory();
        show(start);
    }

    private void show(File directory) {
        current = directory;
        setTitle(directory.getPath());
        boolean showHidden = getIntent().getBooleanExtra(ARG_SHOW_HIDDEN, false);
        File[] listed = directory.listFiles();
        files.clear();
        if (listed != null) {
            Arrays.sort(listed);
            for (boolean directories : new boolean[]{true, false}) {
                for (File file : listed) {
                    if (file.isDirectory() == directories && (showHidden || !file.isHidden())) {
                        files.add(file);
                    }
                }
            }
        }
        adapter.clear();
        for (File file : files) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
    }

    @Override
    public void onBackPressed() {
        if (!current.equals(start) && current.getParentFile() != null) {
            show(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
