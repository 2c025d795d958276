package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.next;
import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.login.LoginPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Reaching the home screen as a user does, and following the screens it starts. */
final class HomeTestSupport {

    private HomeTestSupport() {
    }

    /** Logs in as student01 on the login page and builds the MainActivity it starts. */
    static MainActivity loginToMain() {
        return next(AppTestSupport.signIn(), MainActivity.class);
    }

    /** From the home screen after a login, opens the first unit (第1章 有理数) and waits for its points. */
    static ChapterSpecificActivity openFirstChapter() {
        return openFirstChapter(loginToMain());
    }

    static ChapterSpecificActivity openFirstChapter(MainActivity main) {
        RecyclerView groups = (RecyclerView) main.findViewById(R.id.rv_main_activity);
        waitFor("the unit groups", () -> groups.getChildCount() > 0);
        ((RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_item_group_main_activity)).getChildAt(0).performClick();
        ChapterSpecificActivity chapter = next(main, ChapterSpecificActivity.class);
        waitFor("the points", () -> ((ViewGroup) chapter.findViewById(R.id.lv_chapter_content)).getChildCount() > 5);
        return chapter;
    }

    /**
     * Clicks a button of the latest dialog once it is on screen (ButterKnife's click listeners stay
     * disabled after a click on a view that was never attached).
     */
    static Dialog clickInDialog(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    /** Clicks the view under root whose text is the given one. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
