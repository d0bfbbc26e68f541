/*
 * Runs the home screen of a photo collage app. It shows up to five recent saved images, sends taps
 * on the feature tiles to image selection, the camera or other screens, and manages the ad slots.
 * Every tap first passes a debounce check on the shared lastClickTime, then a storage or camera
 * permission check. A missing permission leads to a dialog or a runtime request, and the request
 * code later decides in onRequestPermissionsResult which screen opens. A capture is written to
 * photoUri, which survives recreation through the saved state, and onActivityResult hands its path
 * to CollageActivity.
 */
package com.solrodor.collage.photo.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.collagelib.CollageActivity;
import com.solrodor.collage.photo.customview.RoundImage;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.LocaleContextWrapper;
import unnamed.PermissionDialog;
import unnamed.PermissionSettingDialog;
import unnamed.PhotoFileLoadTask;
import unnamed.ProOfferFlow;
import unnamed.RateAppDialog;
import unnamed.StartupManager;
import unnamed.MediaUtils;
import unnamed.ViewEffects;

/**
 * Acts as the PermissionSettingDialog callback: onResult switches on the same codes 0, 1, 2 and 4
 * that the click handler passes to PermissionSettingDialog.newInstance.
 */
public class MainActivity extends AppCompatActivity implements PermissionSettingDialog.PermissionSettingCallBack {
    /**
     * The views are bound by ButterKnife in onCreate and unbound in onDestroy, so they may be
     * touched only between those two calls.
     */
    @BindView(R.id.bz)
    RoundImage btnCamera;
    @BindView(R.id.jy)
    RelativeLayout mainLayout;
    @BindView(R.id.c7)
    RoundImage btnCollagePhoto;
    @BindView(R.id.bv)
    ImageView btnAds;
    @BindView(R.id.image1)
    RoundImage image1;
    @BindView(R.id.image4)
    RoundImage image4;
    @BindView(R.id.image3)
    RoundImage image3;
    @BindView(R.id.image2)
    RoundImage image2;
    @BindView(R.id.image5)
    RoundImage image5;
    @BindView(R.id.gh)
    ConstraintLayout ctImageSave;
    @BindView(R.id.hk)
    FrameLayout galleryFragmentContainer;
    @BindView(R.id.ct)
    ImageView btnSetting;
    @BindView(R.id.cz)
    TextView btnViewAll;
    @BindView(R.id.cl)
    RoundImage btnMirror;
    @BindView(R.id.ca)
    RoundImage btnFreeStyle;
    @BindView(R.id.cc)
    RoundImage btnScrapBook;
    /**
     * Set true by requestCameraPermission and false by requestStoragePermissionFor; on a permanent
     * denial it picks PermissionDialog over PermissionSettingDialog.
     */
    private boolean permissionFromCamera;
    Unbinder unbinder;
    /**
     * Kept so onPause can cancel a running exit countdown.
     */
    private CountDownTimer exitTimer;
    /**
     * True only while an exit countdown runs; a back press in that state finishes the activity.
     */
    private boolean exitPressed;

    /**
     * Used as the camera capture request code and as the storage request code of
     * requestStoragePermission.
     */
    int requestCodeCapture = 100;
    /**
     * createOutputFile builds a file only when its argument equals this value; openCamera passes
     * this field itself, so the check always matches there.
     */
    int imageType = 1;
    /**
     * Folder name under the public Pictures directory, also used as the log tag when that folder
     * can't be created.
     */
    String albumName = "Photo Collage";
    /**
     * Target of the current camera capture, read by onActivityResult and kept across recreation in
     * the saved state.
     */
    Uri photoUri;
    int imageCornerRadius = 0;
    /**
     * One value shared by every clickable view, so an accepted tap on any view also debounces taps
     * on all the others.
     */
    private long lastClickTime = 0;
    /**
     * Storage request codes follow the dialog permission codes: 0 maps to 11, 1 to 22, 2 to 33 and
     * 4 to 55, while 44 is kept for the camera request.
     */
    int requestCodeCollage = 11;
    int requestCodeBlur = 22;
    int requestCodeScrapBook = 33;
    int requestCodeCamera = 44;
    int requestCodeMirror = 55;

    @BindView(R.id.li)
    RelativeLayout rlContainer;
    /**
     * Mirrors the list shown in the thumbnails, so openWatchImage can map slot index 0 to 4 back
     * to a file path.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the window flags are in place when the layout is
        // inflated.
        MediaUtils.applyImmersiveWindow(getWindow());
        setContentView(R.layout.a5);
        // Binding must come before setupImageCorners, which reads the bound views.
        unbinder = ButterKnife.bind(this);
        setupImageCorners();
        StartupManager.start(this);

        // onCreate runs again whenever the activity is recreated, so the offer flow starts on each
        // creation, not just the first launch.
        showOfferAd("offer_from_auto_show");
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context before any resource is read, so strings and layouts loaded later
        // go through the wrapped context.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    public void onDestroy() {
        // Unbinds before the superclass call; after this the bound fields are cleared, which the
        // null check in showRecentImages depends on.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Until "check_rate_app" is stored as true, every back press shows the rate dialog and the
        // activity stays open; after that, the first press warns and arms the countdown, and a
        // second press within it exits.
        boolean checkRateApp = Hawk.get("check_rate_app", false);
        if (!checkRateApp) {
            // The guard keeps a dialog from being shown on an activity that is already finishing.
            if (!isFinishing())
                RateAppDialog.Factory.create(this)
                        .withActivity(this)
                        .show();
        } else {
            if (exitPressed) {
                super.onBackPressed();
            } else {
                Toast.makeText(this, getString(R.string.c3), Toast.LENGTH_SHORT).show();
                startExitTimer();
            }
        }

    }

    // A second back press within two seconds exits.
    private void startExitTimer() {
        exitPressed = true;
        // Total of 2000 ms ticking every 1000 ms; onTick does nothing, and only onFinish clearing
        // the flag matters.
        exitTimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                exitPressed = false;
            }
        };
        exitTimer.start();
    }


    @Override
    public void onPause() {
        // A cancelled timer never reaches onFinish, so the flag is cleared here; after returning
        // to the screen, two presses are needed again.
        if (exitTimer != null) {
            exitPressed = false;
            exitTimer.cancel();
        }

        super.onPause();
    }


    private void setupImageCorners() {
        // Turns 8 dp into pixels for the current screen, which is 16 px at density 2.0 by the
        // usual dp conversion; the five thumbnails get the press effect below but not this radius.
        imageCornerRadius = MediaUtils.Companion.dpToPx(this, 8.0F);
        btnCollagePhoto.cornerRadius = imageCornerRadius;
        btnCamera.cornerRadius = imageCornerRadius;
        btnMirror.cornerRadius = imageCornerRadius;
        btnFreeStyle.cornerRadius = imageCornerRadius;
        btnScrapBook.cornerRadius = imageCornerRadius;

        ViewEffects.applyPressEffect(btnCollagePhoto);
        ViewEffects.applyPressEffect(btnCamera);
        ViewEffects.applyPressEffect(btnMirror);
        ViewEffects.applyPressEffect(btnFreeStyle);
        ViewEffects.applyPressEffect(btnScrapBook);

        ViewEffects.applyPressEffect(image1);
        ViewEffects.applyPressEffect(image2);
        ViewEffects.applyPressEffect(image3);
        ViewEffects.applyPressEffect(image4);
        ViewEffects.applyPressEffect(image5);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so images saved in other screens show up in the
        // recent panel.
        loadRecentImages();
        loadMainAd();
        loadFunctionAd();
        // Runs after both loads have started; a main ad that loads later is still checked against
        // isAdsEnabled inside showMainAd.
        updateAdVisibility();
    }

    private void showOfferAd(String source) {
        // updateAdVisibility is passed as the callback, so the ad button and container are
        // refreshed once the offer flow reports back.
        new ProOfferFlow(this, this::updateAdVisibility).show(source);
    }

    private void updateAdVisibility() {
        // Only hides things: rlContainer is never made visible here, which is left to showMainAd.
        btnAds.setVisibility(AdManager.isAdsEnabled(this) ? View.VISIBLE : View.GONE);
        if (!AdManager.isAdsEnabled(this)) {
            rlContainer.setVisibility(View.GONE);
        }
    }

    private void loadFunctionAd() {
        // Only loads; showFunctionAd shows this same "_it_function" interstitial.
        AdManager.loadInterstitial(this, "_it_function");
    }

    private void loadMainAd() {
        // A missing ad is loaded first and shown from the onAdLoaded callback; an ad that is
        // already ready is shown at once.
        if (!AdManager.isReady(this, "_ad_main")) {
            AdManager.loadAd(this, "_ad_main", new AdCallback() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    showMainAd();
                }
            });
        } else {
            showMainAd();
        }
    }


    private void showMainAd() {
        // The load callback can arrive after the user has left, so nothing is shown on a finishing
        // activity.
        if (isFinishing()) return;
        if (AdManager.isAdsEnabled(this) && AdManager.isReady(this, "_ad_main")) {
            rlContainer.setVisibility(View.VISIBLE);
            AdManager.showInContainer(MainActivity.this, "_ad_main", rlContainer, R.layout.bl);
            try {
                // Picks a slide-in from the left or the right at random, lasting 200 ms.
                if (new Random().nextBoolean()) {
                    YoYo.with(Techniques.SlideInLeft).duration(200).playOn(rlContainer);
                } else {
                    YoYo.with(Techniques.SlideInRight).duration(200).playOn(rlContainer);
                }
            } catch (Exception ignored) {

            }
            // Recorded only after the ad has been placed in the container.
            AdManager.markShown(this, "_ad_main");
        } else {
            rlContainer.setVisibility(View.GONE);
        }
    }


    private void loadRecentImages() {
        // Runs on the thread-pool executor, so it doesn't wait behind other AsyncTasks on the
        // default serial executor; the path list comes back through showRecentImages.
        new PhotoFileLoadTask(this, this::showRecentImages).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showRecentImages(ArrayList<String> fileList) {
        // ctImageSave is null once onDestroy has unbound the views, so a result that arrives late
        // is dropped.
        if (ctImageSave == null) {
            return;
        }
        // Replaces the stored paths with the new list, so the indexes used by openWatchImage match
        // the thumbnails on screen.
        selectedImagePaths.clear();
        selectedImagePaths.addAll(fileList);

        // An empty list hides the whole recent panel and leaves the thumbnails untouched.
        if (fileList.size() == 0) {
            ctImageSave.setVisibility(View.GONE);
            return;
        }

        ctImageSave.setVisibility(View.VISIBLE);

        // Slot views are found by the names "image1" to "image5" through getIdentifier; all five
        // are hidden first, so slots from a longer earlier list don't stay on screen.
        for (int i = 0; i < 5; i++) {
            String name = "image" + (i + 1);
            int imageResId = getResources().getIdentifier(name, "id", getPackageName());
            RoundImage imgPhoto = ctImageSave.findViewById(imageResId);
            imgPhoto.setVisibility(View.INVISIBLE);
        }

        // Fills the first min(5, n) slots; with n = 3, image1 to image3 get files 0 to 2 and are
        // shown and enabled.
        for (int i = 0; i < Math.min(5, fileList.size()); i++) {
            String name = "image" + (i + 1);
            int imageResId = getResources().getIdentifier(name, "id", getPackageName());
            loadImageInto(fileList.get(i), imageResId);
        }

        // The remaining slots stay hidden and are disabled; with n = 3, image4 and image5 can no
        // longer be tapped.
        if (fileList.size() < 5) {
            for (int i = fileList.size(); i < 5; i++) {
                String name = "image" + (i + 1);
                int imageResId = getResources().getIdentifier(name, "id", getPackageName());
                RoundImage imgPhoto = ctImageSave.findViewById(imageResId);
                imgPhoto.setEnabled(false);
            }
        }
    }

    private void loadImageInto(String imagePath, int imageId) {
        // Enables the slot again, since an earlier, shorter list may have disabled it; Glide then
        // loads the file into it asynchronously.
        RoundImage imgPhoto = ctImageSave.findViewById(imageId);
        imgPhoto.setVisibility(View.VISIBLE);
        imgPhoto.setEnabled(true);
        Glide.with(this)
                .load(new File(imagePath))
                .into(imgPhoto);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked for a grant, since every request made here asks for at
        // most one permission.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!isFinishing()) {
                    // Closes whichever permission dialog may still be open before the chosen
                    // screen is launched.
                    PermissionSettingDialog.Companion.getInstance(this).dismiss();
                    PermissionDialog.Companion.getInstance(this).dismiss();
                }
                if (requestCode == requestCodeCollage) {
                    openSelectImage(false, false, false, false);

                } else if (requestCode == requestCodeBlur) {
                    openSelectImage(true, false, false, false);

                } else if (requestCode == requestCodeScrapBook) {
                    openSelectImage(false, true, false, false);
                } else if (requestCode == requestCodeCamera) {
                    // Camera also needs storage; the storage request uses requestCodeCapture, and its
                    // grant lands in the final else branch, which opens the camera.
                    if (MediaUtils.Companion.hasStoragePermission(this)) {
                        openCamera();
                        showFunctionAd();
                    } else {
                        requestStoragePermission();
                    }
                } else if (requestCode == requestCodeMirror) {
                    openSelectImage(false, false, false, true);
                    showFunctionAd();
                } else {
                    openCamera();
                    showFunctionAd();
                }
            }
        } else {
            // An empty result array means the request was interrupted, and only a toast is shown.
            Toast.makeText(this, getString(R.string.b2), Toast.LENGTH_SHORT).show();
        }

        // Checks each denied entry: with no rationale to show, the denial is treated as permanent,
        // so a dialog is shown and the method returns; below API 23 showRationale stays false.
        for (int i = 0, len = permissions.length; i < len; i++) {
            String permission = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                boolean showRationale = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showRationale = shouldShowRequestPermissionRationale(permission);
                }

                // Denied permanently: point the user to the permission dialog instead.
                if (!showRationale) {
                    if (permissionFromCamera) {
                        if (!isFinishing())
                            PermissionDialog.Companion.getInstance(this).setActivity(this).show();
                    } else {
                        if (!isFinishing()) {
                            PermissionSettingDialog.Companion.getInstance(this).setActivity(this).show();
                        }
                    }
                    return;
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can push this activity out of memory while it captures, so the target Uri
        // is saved for onActivityResult.
        outState.putParcelable("file_uri", photoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the capture target, so a result delivered after recreation still finds its
        // file.
        photoUri = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // A null photoUri raises the caught NullPointerException and nothing is opened.
            if (requestCode == requestCodeCapture && resultCode == RESULT_OK) {
                // The path comes from photoUri and not from the result intent, because
                // EXTRA_OUTPUT told the camera to write to that file; cancelled captures and other
                // request codes do nothing.
                Intent intent = new Intent(this, CollageActivity.class);
                intent.putExtra("selected_image_path", photoUri.getPath());
                startActivity(intent);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flags map to extras as follows: isFreeStyle goes to "is_blur", isFilters to "is_shape",
     * and the other two go to keys of their own; the function interstitial is shown after the
     * screen starts.
     */
    public void openSelectImage(boolean isFreeStyle, boolean isScrapBook, boolean isFilters, boolean isMirror) {
        Intent intent = new Intent(this, SelectImageActivity.class);
        intent.putExtra("is_blur", isFreeStyle);
        intent.putExtra("is_shape", isFilters);
        intent.putExtra("is_scrap_book", isScrapBook);
        intent.putExtra("is_mirror", isMirror);
        startActivity(intent);
        showFunctionAd();
    }

    public Uri getOutputUri(int imageType) {
        File file = createOutputFile(imageType);
        // Returns null whenever createOutputFile yields no file.
        return file == null ? null : Uri.fromFile(file);
    }

    public File createOutputFile(int imageType) {
        // The target folder is Pictures/Photo Collage in public external storage, created when it
        // is missing.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!dir.exists()) {
            // A failed mkdirs is logged and gives null, so no capture file is made.
            if (!dir.mkdirs()) {
                Log.d(albumName, "Oops! Failed create " + albumName + " directory");
                return null;
            }
        }

        // The yyyyMMdd_HHmmss pattern gives eight date digits, an underscore and six time digits,
        // so two names differ only when the captures fall in different seconds.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (imageType == this.imageType) {
            return new File(dir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
        }
        return null;
    }

    /**
     * Asks for write storage under requestCodeCapture, so a grant opens the camera; it does
     * nothing if the permission is already held, and it leaves permissionFromCamera as it was.
     */
    public void requestStoragePermission() {
        int storagePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), requestCodeCapture);
        }
    }

    /**
     * Returns true when storage is already granted; otherwise it starts a request under the code
     * mapped from permissionCode and returns false, and a code such as 3 starts no request yet
     * still returns false.
     */
    public boolean requestStoragePermissionFor(int permissionCode) {
        permissionFromCamera = false;
        int storagePermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            switch (permissionCode) {
                case 0:
                    ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), requestCodeCollage);
                    break;
                case 1:
                    ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), requestCodeBlur);
                    break;
                case 2:
                    ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), requestCodeScrapBook);
                    break;
                case 4:
                    ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), requestCodeMirror);
                    break;
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true when the camera is already allowed; otherwise it asks under
     * requestCodeCapture's sibling code 44 and returns false.
     */
    public boolean requestCameraPermission() {
        permissionFromCamera = true;
        int cameraPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), requestCodeCamera);
        } else
            return true;
        return false;
    }


    // Each click goes through a debounce check that stores the accepted click time.
    @OnClick({R.id.bz, R.id.c7, R.id.ct, R.id.bv, R.id.cl, R.id.cc, R.id.ca, R.id.cz, R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cz:
                // timeElapsed compares against lastClickTime; the mark callback stores the time
                // of an accepted click.
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markSaveClick))
                    startActivity(new Intent(this, SaveActivity.class));
                break;
            case R.id.ct:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markSettingClick))
                    startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.image1:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markImage1Click))
                    openWatchImage(0);
                break;
            case R.id.image2:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markImage2Click))
                    openWatchImage(1);
                break;
            case R.id.image3:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markImage3Click))
                    openWatchImage(2);
                break;
            case R.id.image4:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markImage4Click))
                    openWatchImage(3);
                break;
            case R.id.image5:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markImage5Click))
                    openWatchImage(4);
                break;
            case R.id.cl:
                // Clears the shared selection before starting; below API 23 there are no runtime
                // permissions, so the selection screen opens at once.
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markMirrorClick)) {
                    clearSelectedImages();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        openSelectImage(false, false, false, true);
                        return;
                    }

                    if (MediaUtils.Companion.hasStoragePermission(this)) {
                        openSelectImage(false, false, false, true);
                    } else {
                        // Permission code 4 comes back through onResult, which opens the mirror
                        // selection.
                        PermissionSettingDialog.Companion.newInstance(this, 4, this).setActivity(this).show();
                    }
                }
                break;
            case R.id.bz:
                // The camera needs both camera and storage permission; when either is missing,
                // PermissionDialog reports back through handleCameraGranted. Below API 23 the
                // camera opens without the function ad.
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markCameraClick)) {
                    clearSelectedImages();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        openCamera();
                        return;
                    }

                    if (MediaUtils.Companion.hasCameraPermission(this) && MediaUtils.Companion.hasStoragePermission(this)) {
                        openCamera();
                        showFunctionAd();
                    } else {
                        if (!isFinishing())
                            PermissionDialog.Companion.newInstance(this, this::handleCameraGranted).setActivity(this).show();
                    }
                }
                break;
            case R.id.bv:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markAdsClick))
                    startActivity(new Intent(this, AdsBaseActivity.class).putExtra("key_ads", "_it_trigger"));
                break;
            case R.id.c7:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markCollageClick))
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        openSelectImage(false, false, false, false);
                    } else {
                        if (MediaUtils.Companion.hasStoragePermission(this)) {
                            openSelectImage(false, false, false, false);
                        } else {
                            // Permission code 0 comes back through onResult as the plain collage
                            // selection.
                            PermissionSettingDialog.Companion.newInstance(this, 0, this).setActivity(this).show();
                        }
                    }
                break;
            case R.id.cc:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markScrapBookClick))
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        openSelectImage(false, true, false, false);
                    } else {
                        if (MediaUtils.Companion.hasStoragePermission(this)) {
                            openSelectImage(false, true, false, false);
                        } else {
                            // Permission code 2 comes back through onResult as the scrapbook
                            // selection.
                            PermissionSettingDialog.Companion.newInstance(this, 2, this).setActivity(this).show();
                        }
                    }
                break;
            case R.id.ca:
                if (MediaUtils.Companion.timeElapsed(lastClickTime, this::markFreeStyleClick))
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        openSelectImage(true, false, false, false);
                    } else {
                        if (MediaUtils.Companion.hasStoragePermission(this)) {
                            openSelectImage(true, false, false, false);
                        } else {
                            // Permission code 1 comes back through onResult as the free-style
                            // selection, which is sent as "is_blur"; this last case has no break
                            // because the switch ends here.
                            PermissionSettingDialog.Companion.newInstance(this, 1, this).setActivity(this).show();
                        }
                    }
        }
    }

    /**
     * Every mark method stores the accepted click time in the one shared field; they differ only
     * in the view whose handler passes them.
     */
    private void markCollageClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markFreeStyleClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markScrapBookClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markCameraClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void handleCameraGranted(boolean isGranted) {
        // A refusal does nothing; with the camera granted, storage is the second step, requested
        // under requestCodeCapture so its grant opens the camera.
        if (isGranted) {
            if (MediaUtils.Companion.hasStoragePermission(this)) {
                openCamera();
                showFunctionAd();
            } else {
                requestStoragePermission();
            }
        }
    }

    private void markMirrorClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markSaveClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markSettingClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markImage1Click(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markImage2Click(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markImage3Click(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markImage4Click(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markImage5Click(long clickTime) {
        lastClickTime = clickTime;
    }

    private void markAdsClick(long clickTime) {
        lastClickTime = clickTime;
    }

    private void clearSelectedImages() {
        // Empties both selection lists held by SelectImageActivity's companion, so a new mirror or
        // camera flow starts with nothing selected.
        SelectImageActivity.Companion.getSelectedIds().clear();
        SelectImageActivity.Companion.getSelectedOrientations().clear();
    }

    private void openCamera() {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A fresh file Uri is made for each capture and stored before launch, so onActivityResult
        // and the saved state both read this one.
        photoUri = getOutputUri(imageType);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intentCamera, requestCodeCapture);
    }

    private void openWatchImage(int index) {
        // An index past the list is ignored; with three stored paths, taps on slots 3 and 4 open
        // nothing.
        if (selectedImagePaths.size() > 0 && selectedImagePaths.size() > index)
            if (selectedImagePaths.get(index) != null) {
                startActivity(new Intent(this, WatchImageActivity.class).putExtra("image", selectedImagePaths.get(index)));
            }
    }

    @Override
    public void onResult(boolean isSuccess, int permissionCode) {
        // A failed result does nothing, and codes other than 0, 1, 2 and 4 are ignored; only the
        // mirror case adds the function ad here.
        if (isSuccess) {
            switch (permissionCode) {
                case 0:
                    openSelectImage(false, false, false, false);
                    break;
                case 1:
                    openSelectImage(true, false, false, false);
                    break;
                case 2:
                    openSelectImage(false, true, false, false);
                    break;
                case 4:
                    openSelectImage(false, false, false, true);
                    showFunctionAd();
                    break;
            }
        }
    }

    /**
     * Called after a feature screen or the camera is launched.
     */
    private void showFunctionAd() {
        // Shows the interstitial that loadFunctionAd loads in onResume.
        AdManager.showInterstitial(this, "_it_function");
    }
}
