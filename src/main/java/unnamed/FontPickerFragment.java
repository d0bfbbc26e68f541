/*
 * Lets the user type a text, pick a font from a three-column grid and pick a color, all for one
 * TextSticker. That sticker either arrives in the "text_data" argument or is created centered on
 * the screen. onCreateView wires the preview, the input field and the buttons, and
 * onActivityCreated loads the font names once on AsyncTask's pool and builds the grid adapter.
 * Choosing a font or a color updates both the preview and the sticker right away. The sticker's
 * text is set only when the user confirms, just before the sticker is handed to the listener. The
 * window stays fullscreen until onDestroy clears the flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.collage.photo.R;
import com.solrodor.collage.photo.activities.MirrorNewActivity;
import com.solrodor.collage.photo.collagelib.CollageActivity;

import java.util.ArrayList;

public class FontPickerFragment extends Fragment implements View.OnClickListener {
    /**
     * Font and color choices are written into this sticker as they happen; its text changes only
     * on confirm.
     */
    private TextSticker fontStyle;
    private OnFontChangedListener listener;
    /**
     * Filled by the font load task; onFontSelected and the adapter index positions into this list.
     */
    private ArrayList<String> fontNames = new ArrayList<>();
    private TypefaceAdapter fontAdapter;
    private TextView previewText;
    private EditText inputField;
    private ProgressBar loadingBar;
    private RecyclerView fontList;
    /**
     * Read from getActivity in onCreateView and again in onActivityCreated; the confirm path
     * fetches it once more if it is null.
     */
    private Activity hostActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ba, container, false);

        hostActivity = getActivity();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments fontStyle stays null, and a new sticker is built further down.
            fontStyle = (TextSticker) arguments.getSerializable("text_data");
        }

        previewText = rootView.findViewById(R.id.ot);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            previewText.setPaintFlags(previewText.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        previewText.setOnClickListener(this);

        inputField = rootView.findViewById(R.id.h0);

        loadingBar = rootView.findViewById(R.id.l0);
        fontList = rootView.findViewById(R.id.l7);

        inputField.setInputType(inputField.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_FILTER);
        inputField.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison is 0 only for the empty string, so typed text is mirrored into
                // the preview, and an emptied field puts the placeholder back.
                if (s.toString().compareToIgnoreCase("") != 0) {
                    previewText.setText(s.toString());
                } else {
                    previewText.setText("Photo Collage");
                }
                // Keeps the caret at the end after each change.
                inputField.setSelection(inputField.getText().length());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                inputField.setSelection(inputField.getText().length());
            }
        });
        inputField.setFocusableInTouchMode(true);

        if (fontStyle == null) {
            fontStyle = new TextSticker(hostActivity.getResources().getDimension(R.dimen.x5), getResources().getColor(R.color.b_));

            float screenWidth = getResources().getDisplayMetrics().widthPixels;
            float screenHeight = getResources().getDisplayMetrics().heightPixels;

            Rect bounds = new Rect();
            // 13 is the length of "Photo Collage", so the whole placeholder is measured.
            fontStyle.paint.getTextBounds("Photo Collage", 0, 13, bounds);
            // Centers the measured text on the screen. For example, a 1080-pixel width and a
            // 401-pixel bound give 540 - 200 = 340, because bounds.width() / 2 is integer
            // division.
            fontStyle.originX = (screenWidth / 2.0f) - (bounds.width() / 2);
            fontStyle.originY = (screenHeight / 2.0f) - (bounds.height() / 2);
            inputField.setText("");
            previewText.setText(getString(R.string.a6));
        } else {

            // The placeholder is kept out of the input field, so the field starts empty for it.
            if (!fontStyle.text.equals("Photo Collage")) {
                inputField.setText(fontStyle.text, TextView.BufferType.EDITABLE);
            }

            Log.e("FontFragment", fontStyle.text);
            previewText.setTextColor(fontStyle.paint.getColor());
            previewText.setText(fontStyle.text);
            // If the saved font path fails to load, the preview keeps its current typeface.
            if (fontStyle.getFontPath() != null) {
                Typeface tf = FontLoader.load(hostActivity, fontStyle.getFontPath());
                if (tf != null) {
                    previewText.setTypeface(tf);
                }
            }
        }
        // Missing arguments or a missing "isAddFont" count as true and pick the add title.
        if (arguments == null || arguments.getBoolean("isAddFont", true)) {
            ((TextView) rootView.findViewById(R.id.ol)).setText(getString(R.string.a2));
        } else {
            ((TextView) rootView.findViewById(R.id.ol)).setText(getString(R.string.ay));
        }

        // co opens the color picker, cn confirms and c1 closes; the preview's own tap is
        // registered above.
        rootView.findViewById(R.id.co).setOnClickListener(this);
        rootView.findViewById(R.id.cn).setOnClickListener(this);
        rootView.findViewById(R.id.c1).setOnClickListener(this);
        Log.d("FontFragment", "OnCreateView");

        // Cleared again by showStatusBar in onDestroy.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return rootView;
    }

    public interface OnFontChangedListener {
        void onFontChosen(TextSticker fontStyle);
    }

    public void setListener(OnFontChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        hostActivity = getActivity();
        // Fonts load once per fragment instance. A later onActivityCreated with a filled list
        // skips loading and gives the new view the adapter of the loaded fonts.
        if (this.fontNames.size() == 0 && hostActivity != null) {
            // Runs on AsyncTask's shared thread pool rather than its default serial executor.
            new FontLoadTask(hostActivity, new FontLoadTask.FontLoadCallback() {
                @Override
                public void onFontLoadStart() {
                    if (loadingBar != null) {
                        loadingBar.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFontsLoaded(ArrayList<String> fontNames) {
                    // Refills the existing list instead of replacing it, so the adapter and
                    // onFontSelected use the same instance.
                    FontPickerFragment.this.fontNames.clear();
                    FontPickerFragment.this.fontNames.addAll(fontNames);
                    // If any of these views is gone when loading ends, the names are kept but no
                    // adapter is built. A later onActivityCreated then finds the list filled and
                    // fontAdapter null, so it attaches nothing.
                    if (!(fontList == null || previewText == null || loadingBar == null)) {
                        fontAdapter = new TypefaceAdapter(hostActivity, FontPickerFragment.this.fontNames, position -> onFontSelected(position));
                        fontList.setHasFixedSize(true);
                        fontList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        fontList.setAdapter(fontAdapter);
                        loadingBar.setVisibility(View.INVISIBLE);
                    }
                }

                private void onFontSelected(int position) {
                    // The sticker takes the font name even when the typeface fails to load and the
                    // preview stays unchanged.
                    Typeface tf = FontLoader.load(hostActivity, FontPickerFragment.this.fontNames.get(position));
                    if (tf != null) {
                        previewText.setTypeface(tf);
                    }
                    fontStyle.setFont(FontPickerFragment.this.fontNames.get(position), hostActivity);
                }
            }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (fontAdapter != null) {
            // A fresh GridLayoutManager is needed because RecyclerView refuses a layout manager
            // that is already attached to another RecyclerView.
            fontList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            fontList.setAdapter(fontAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.co:
                try {
                    // The picker starts from the preview's current color. Only the positive button
                    // applies a color, through onColorSelected, and any exception while building
                    // or showing the dialog is printed and swallowed.
                    ColorPickerBuilder.with(getActivity()).setTitle("Choose color").initialColor(this.previewText.getCurrentTextColor()).wheelType(ColorWheelView.WheelType.FLOWER).density(12).setOnColorSelectedListener(color -> onColorPicked(color)).setPositiveButton("Ok", (di, color, allColors) -> onColorSelected(di, color, allColors)).setNegativeButton("Cancel", (dialog, color) -> onColorCancelled(dialog, color)).build().show();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.c1:
                // The flag is static and shared, and it is cleared before the editor closes.
                if (SelectionItem.isEditing) {
                    SelectionItem.isEditing = false;
                    // The host is tried as CollageActivity first. A ClassCastException, or any
                    // other exception thrown by its closeTextEditor, falls back to the
                    // MirrorNewActivity cast.
                    try {
                        ((CollageActivity) hostActivity).closeTextEditor();
                        return;
                    } catch (Exception e) {
                        ((MirrorNewActivity) hostActivity).closeTextEditor();
                        return;
                    }
                } else {
                    try {
                        ((CollageActivity) hostActivity).closeFontPicker();
                        return;
                    } catch (Exception e) {
                        ((MirrorNewActivity) hostActivity).closeFontPicker();
                        return;
                    }
                }
            case R.id.cn:
                String input = this.previewText.getText().toString();
                // Placeholder or empty text is rejected.
                if (input.compareToIgnoreCase("Photo Collage") == 0 || input.length() == 0) {
                    if (hostActivity == null) {
                        hostActivity = getActivity();
                    }
                    Toast toast = Toast.makeText(hostActivity, getString(R.string.ac), Toast.LENGTH_SHORT);
                    // Halves the toast's default offsets around the center.
                    toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                    toast.show();
                    return;
                }
                // The editor closes before the text is stored and before the listener is called.
                try {
                    ((CollageActivity) hostActivity).closeTextEditor();
                } catch (Exception e) {
                    ((MirrorNewActivity) hostActivity).closeTextEditor();
                }
                this.fontStyle.text = input;
                // Clearing the input fires the watcher, which sets the placeholder into the
                // preview; the next line then empties the preview.
                this.inputField.setText("");
                this.previewText.setText("");
                ((InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
                // Without a listener, the sticker is not delivered and only a toast appears.
                if (this.listener != null) {
                    this.listener.onFontChosen(this.fontStyle);
                    return;
                } else {
                    Toast.makeText(getActivity(), "Null", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.ot:
                this.inputField.requestFocusFromTouch();
                ((InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.inputField, 0);
                String t = this.previewText.getText().toString();
                // The placeholder, in any casing, becomes an empty input instead of editable text.
                if (t.compareToIgnoreCase("Photo Collage") != 0) {
                    this.inputField.setText(t);
                    this.inputField.setSelection(this.inputField.getText().length());
                } else {
                    this.inputField.setText("");
                }
                // onClick runs on the main thread, so this Handler posts resetCaret to the main
                // thread 200 ms after focus and keyboard were requested.
                new Handler().postDelayed(() -> resetCaret(), 200);
                return;
            default:
                return;
        }
    }


    private void resetCaret() {
        // Sends a synthetic down then up at the view's origin, then moves the caret to the end.
        this.inputField.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0));
        this.inputField.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0.0f, 0.0f, 0));
        this.inputField.setSelection(this.inputField.getText().length());
    }

    private void onColorSelected(DialogInterface dialog, int color, Integer[] allColors) {
        // Color goes to both the preview and the sticker's paint, so the color chosen here is kept
        // when the user confirms.
        this.previewText.setTextColor(color);
        this.fontStyle.paint.setColor(color);
    }

    private static void onColorCancelled(DialogInterface dialog, int color) {
    }

    private static void onColorPicked(int color) {
    }

    private void showStatusBar() {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onDestroy() {
        // Leaves fullscreen before the fragment is torn down.
        showStatusBar();
        if (this.fontAdapter != null) {
            // Empties the adapter's typefaces and takes its rows off the bus before the fragment
            // goes away.
            this.fontAdapter.setTypefaces(new ArrayList<Typeface>());
            this.fontAdapter.release();
        }
        super.onDestroy();
    }
}
