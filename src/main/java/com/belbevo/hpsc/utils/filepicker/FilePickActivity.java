/*
 * Browses the external storage tree one folder at a time in a plain ListView and returns the
 * tapped file's path. show() is the only place that changes the current folder. It records the
 * folder, retitles the screen, and refills both the files list and the adapter in the same sorted
 * order, so a tapped position indexes files directly. onBackPressed walks up through the folder
 * field until it reaches root, then leaves the screen without setting a result.
 */
package com.belbevo.hpsc.utils.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the folders and the files whose suffix is in the "Suffix" extra, from the shared storage
 * down. A folder opens, Back goes up; a file is handed back as "selectedFile" (a FileModel).
 */
public class FilePickActivity extends Activity {
    /**
     * Fixed top of the browse. onBackPressed compares against it with equals to know when to stop
     * going up.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private File folder;
    /**
     * Kept in step with the adapter's rows: index i here is row i on screen.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private List<String> suffixes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "Suffix" extra must be present. Its entries are compared against lowercased
        // extensions without the dot, so an entry only matches if written like "pdf".
        suffixes = Arrays.asList(getIntent().getStringArrayExtra("Suffix"));
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                if (file.isDirectory()) {
                    show(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("selectedFile", new FileModel(file.getPath())));
                    finish();
                }
            }
        });
        setContentView(listView);
        show(root);
    }

    private void show(File folder) {
        this.folder = folder;
        setTitle(folder.getName());
        File[] found = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String name = file.getName();
                // Takes the text after the last dot and lowercases it, so "Report.PDF" gives
                // "pdf". With no dot, lastIndexOf is -1 and the whole name is compared.
                return file.isDirectory() || suffixes.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            }
        });
        files.clear();
        // listFiles gives null when the folder cannot be listed, which leaves the list empty.
        if (found != null) {
            // File ordering compares whole paths, so folders and files are sorted together in one
            // sequence rather than grouped.
            Arrays.sort(found);
            files.addAll(Arrays.asList(found));
        }
        adapter.clear();
        // The trailing slash marks the rows that open a folder instead of returning a result.
        for (File file : files)
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
    }

    @Override
    public void onBackPressed() {
        // Only root exits the screen. Any other folder steps to its parent, which stays under root
        // because browsing starts there and only goes down.
        if (folder.equals(root))
            super.onBackPressed();
        else
            show(folder.getParentFile());
    }
}
