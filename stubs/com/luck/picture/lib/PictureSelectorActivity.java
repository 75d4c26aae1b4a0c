package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Stand-in for the outside picture selector's screen; c_2 opens the picked file in a viewer.
 */
public class PictureSelectorActivity extends Activity {
    public class c_2 implements View.OnClickListener {
        public final String path;

        public c_2(String path) {
            this.path = path;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path))));
        }
    }
}
