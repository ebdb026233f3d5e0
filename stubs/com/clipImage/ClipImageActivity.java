// Stand-in for the local image-crop module's com.clipImage.ClipImageActivity (never published): no crop screen
// here, so the picture given in the "path" extra comes back whole as the result's "path".
package com.clipImage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ClipImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("path", getIntent().getStringExtra("path")));
        finish();
    }
}
