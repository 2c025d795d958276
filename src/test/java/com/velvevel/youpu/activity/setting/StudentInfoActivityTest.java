/*
 * Three tests of the student-info screen. The first builds the screen directly after
 * logInAsStudent, reads the user's fields and checks that the area row starts nothing. It then
 * goes through the textbook choice and back, and leaves the page. The other two reach the screen
 * from the 我 tab and pick a new avatar from the photo popup, one from the gallery and one from the
 * camera; each leads to UpLoadPictureActivity. The gallery test also uploads the picture and signs
 * in again to see the scaled avatar.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.UpLoadPictureActivity;
import com.velvevel.youpu.activity.setting.studentinfo.ChoiceMaterialSujectAcitvity;
import com.velvevel.youpu.mvp.userinfo.studentinfo.StudentInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubcamera.CameraActivity;

/**
 * 学生信息 as this build has it (AppConfig.analyticsEnabled): the rows show the user, only the
 * avatar and textbook rows respond, leaving saves the user info and closes the page; a new
 * avatar, from the gallery or the camera, goes to the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoActivityTest {

    @Test
    public void showsTheStudentAndReturnsFromTheTextbookChoice() {
        AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", StudentInfoActivity.class.getName());
        StudentInfoActivity page = Robolectric.buildActivity(StudentInfoActivity.class, intent).setup().get();
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the screens the login started
        }
        assertEquals("小明", ((TextView) page.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("初中", ((TextView) page.findViewById(R.id.tv_phase_studying)).getText().toString());
        assertEquals("初一", ((TextView) page.findViewById(R.id.tv_my_grade_number)).getText().toString());
        assertEquals("男", ((TextView) page.findViewById(R.id.tv_gender)).getText().toString());

        page.findViewById(R.id.rl_area).performClick();
        // A row that starts nothing leaves no pending request, so null here means the click was
        // ignored.
        assertNull("locked row", shadowOf(page).getNextStartedActivityForResult());

        page.findViewById(R.id.rl_teaching_material_version).performClick();
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        ChoiceMaterialSujectAcitvity choice = Robolectric.buildActivity(ChoiceMaterialSujectAcitvity.class, started.intent).setup().get();
        choice.tv_head_left.performClick();
        // The choice screen's back button sets its result, and the test hands that result back to
        // the page, since Robolectric does not deliver it between separately built activities.
        shadowOf(page).receiveResult(started.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());

        page.tv_head_left.performClick();
        waitFor("the user info saved and the page closed", page::isFinishing);
        // Leaving the page is expected to set result code 102.
        assertEquals(102, shadowOf(page).getResultCode());
    }

    @Test
    public void anUploadedAvatarShowsOnTheMeTabAfterANewLogin() throws IOException {
        AppTestSupport.server();
        StudentInfoActivity page = SettingsScreens.studentInfo(SettingsScreens.meTab());
        // A 64×32 PNG written to the page's cache directory gives the gallery result a real file
        // to read.
        File photo = new File(page.getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        page.findViewById(R.id.rl_student_information_header).performClick();
        photoMenu(R.id.bt_popup_select_photo_item);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // The gallery result comes back as RESULT_OK with a file Uri to that PNG; the page then
        // starts the upload screen for a result.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        UpLoadPictureActivity upload = Robolectric.buildActivity(UpLoadPictureActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        upload.findViewById(R.id.btn_upload_picture).performClick();
        waitFor("the upload", upload::isFinishing);

        // the upload screen sends it at a quarter of its size
        ImageView head = (ImageView) SettingsScreens.meTab().findViewById(R.id.iv_userinfo_fragment_head_icon);
        // Signing in again builds a fresh 我 tab that loads the avatar from the server. At a
        // quarter size, 64×32 becomes 16×8, so the wait is on the width and then the height is
        // checked.
        waitFor("the uploaded avatar", () -> head.getDrawable().getIntrinsicWidth() == 16);
        assertEquals(8, head.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesToTheUpload() {
        AppTestSupport.server();
        StudentInfoActivity page = SettingsScreens.studentInfo(SettingsScreens.meTab());
        page.findViewById(R.id.rl_student_information_header).performClick();
        photoMenu(R.id.bt_popup_select_photo_camera_item);
        Intent capture = shadowOf(page).getNextStartedActivityForResult().intent;
        // The capture intent must resolve to the test camera activity, so that activity can be
        // built from a copy of the intent and its result passed back.
        assertEquals(CameraActivity.class.getName(), page.getPackageManager().resolveActivity(capture, 0).activityInfo.name);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, new Intent(capture)).setup().get();
        shadowOf(page).receiveResult(capture, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        // the camera's 320-pixel picture, shown at a quarter of its size as a gallery one is
        UpLoadPictureActivity upload = Robolectric.buildActivity(UpLoadPictureActivity.class,
                shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        // 320 pixels at a quarter is 80.
        assertEquals(80, ((ImageView) upload.findViewById(R.id.iv_upload_picture)).getDrawable().getIntrinsicWidth());
    }

    private static void photoMenu(int item) {
        // The photo menu is the latest popup window known to the application's shadow; the item id
        // picks gallery or camera.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }
}
