// Stand-in for Android-PickerView's OptionsPickerView (not served on Maven Central): a one-column picker shown as an AlertDialog list.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Context context;
    private final ArrayList<String> items = new ArrayList<>();
    private String title;
    private OnOptionsSelectListener listener;
    private AlertDialog dialog;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    public void setPicker(ArrayList<String> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** Sets the title. */
    public void a(String title) {
        this.title = title;
    }

    /** Shows the picker; choosing row i calls onOptionsSelect(i, 0, 0). */
    public void d() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // Tapping a row reports it at once and closes the list, whereas the library's picker shows
        // wheels and reports their positions only when its confirm button is pressed.
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    if (listener != null) {
                        listener.onOptionsSelect(which, 0, 0);
                    }
                })
                .create();
        dialog.show();
    }
}
