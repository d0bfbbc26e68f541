/*
 * Shows a saved image whose path arrives as the "imagePath" intent extra, and offers navigation
 * and sharing from it. onCreate reads the path, then starts LoadBitmapTask on the thread pool
 * executor. The task decodes the file off the main thread using the screen's pixel dimensions and,
 * back on the main thread, either displays the bitmap or shows a toast and closes the screen. On
 * each resume a rate dialog is scheduled one second later, unless it was already shown in this
 * instance or the persisted "check_rate_app" flag is set.
 */
package com.solrodor.collage.photo.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.solrodor.collage.photo.R;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import unnamed.BitmapLoader;
import unnamed.LocaleContextWrapper;
import unnamed.RateAppDialog;
import unnamed.MediaUtils;

public class SaveImageActivity extends AppCompatActivity {

    Bundle extras;
    private String imagePath;
    private ImageView imageView;
    /**
     * Set only after the dialog has actually been shown, so later resumes of the same instance do
     * not schedule another one.
     */
    private boolean rateDialogShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaUtils.applyImmersiveWindow(getWindow());
        setContentView(R.layout.a8);
        MediaUtils.Companion.createAppFolder();
        extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imagePath");
        }

        imageView = findViewById(R.id.mn);
        new LoadBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Hawk.get("check_rate_app", false) && !rateDialogShown) {
            // The delay means the activity may be closing when this runs; showRateDialog rechecks
            // isFinishing, and if it skips, rateDialogShown stays false and the next resume tries
            // again.
            new Handler().postDelayed(() -> showRateDialog(), 1000);
        }
    }

    private void showRateDialog() {
        if (!isFinishing()) {
            RateAppDialog.Factory.create(this).show();
            rateDialogShown = true;
        }
    }

    public void myClickHandler(View view) {
        switch (view.getId()) {
            // Brings MainActivity forward with the activities above it cleared, then opens
            // SaveActivity on top of it before this screen finishes; reversing the two starts
            // would put SaveActivity underneath MainActivity.
            case R.id.bw:
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                startActivity(new Intent(this, SaveActivity.class));
                finish();
                break;
            case R.id.bx:
                finish();
                break;

            case R.id.cd:
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;

            // Shares a content URI from FileProvider whose authority is the package name plus
            // ".fileprovider", which must match the provider's declared authority; a missing file
            // gives a toast instead.
            case R.id.cu:
                if (new File(imagePath).exists()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath)));
                    startActivity(share);
                } else {
                    Toast.makeText(this, getString(R.string.b7), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    class LoadBitmapTask extends AsyncTask<Void, Void, Bitmap> {
        DisplayMetrics displayMetrics;
        BitmapLoader bitmapLoader;

        private LoadBitmapTask() {
            displayMetrics = getResources().getDisplayMetrics();
            bitmapLoader = new BitmapLoader();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return loadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap loadBitmap(Void... params) {
            try {
                // The screen width and height in pixels are passed to BitmapLoader as a
                // two-element array, width first.
                return bitmapLoader.load(new int[]{
                        this.displayMetrics.widthPixels,
                        this.displayMetrics.heightPixels
                }, imagePath);
            } catch (Exception e) {
                // Any exception during loading is logged and turned into a null result, which
                // showBitmap treats as failure.
                Log.d("ErrorSave=", String.valueOf(e.getMessage()));
                return null;
            }
        }

        protected void showBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
                return;
            }
            // A null bitmap ends the screen after the toast, so the user is never left on an empty
            // image view.
            Toast.makeText(SaveImageActivity.this, getString(R.string.b1), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
