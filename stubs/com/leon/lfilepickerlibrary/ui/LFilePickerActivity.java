// Stand-in for LFilePicker's picker screen LFilePickerActivity (no registry serves it): lists the files under the
// start path that have one of the given extensions and pass the size limit, lets the user tick up to the maximum
// number and returns their paths as the "paths" string list.
package com.leon.lfilepickerlibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class LFilePickerActivity extends Activity {

    public static final String EXTRA_START_PATH = "startPath";
    public static final String EXTRA_IS_GREATER = "isGreater";
    public static final String EXTRA_FILE_SIZE = "fileSize";
    public static final String EXTRA_MAX_NUM = "maxNum";
    public static final String EXTRA_FILE_TYPES = "fileTypes";

    private final ArrayList<String> files = new ArrayList<>();
    private ListView listView;
    private int maxNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String startPath = intent.getStringExtra(EXTRA_START_PATH);
        maxNum = intent.getIntExtra(EXTRA_MAX_NUM, Integer.MAX_VALUE);
        collect(new File(startPath != null ? startPath : Environment.getExternalStorageDirectory().getPath()),
                intent.getStringArrayExtra(EXTRA_FILE_TYPES), intent.getBooleanExtra(EXTRA_IS_GREATER, true),
                intent.getLongExtra(EXTRA_FILE_SIZE, 0));

        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, files));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.getCheckedItemCount() > maxNum) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(LFilePickerActivity.this, "最多可选择" + maxNum + "个文件", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    if (listView.isItemChecked(i)) {
                        paths.add(files.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("paths", paths));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done);
        setContentView(root);
    }

    private void collect(File dir, String[] types, boolean isGreater, long size) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, types, isGreater, size);
            } else if (hasType(child, types) && (isGreater ? child.length() > size : child.length() < size)) {
                files.add(child.getAbsolutePath());
            }
        }
    }

    private static boolean hasType(File file, String[] types) {
        if (types == null) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (name.endsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
