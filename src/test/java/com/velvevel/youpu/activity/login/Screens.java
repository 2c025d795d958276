package com.velvevel.youpu.activity.login;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the login tests: going from screen to screen as a user does. */
final class Screens {

    private Screens() {
    }

    /** Waits until the app has started an activity of that class; the latest start comes first, others met on the way are dropped. */
    static Intent started(Class<?> type) {
        Intent[] found = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            Intent next;
            while (found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The activity of that class the app started, created and shown. */
    static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        shadowOf(activity).setCurrentFocus(field); // a user taps the field before typing
        field.setText(text);
    }

    /** Waits for a dialog that holds a view with that id. */
    static Dialog dialogWith(int id) {
        waitFor("a dialog with " + id, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }
}
