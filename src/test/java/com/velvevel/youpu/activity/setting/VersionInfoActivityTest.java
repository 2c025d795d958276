/*
 * Checks the update check twice against the server's versions data. With the data as served, the
 * dialog says the app is current. After the entry under key "3" has its version set to 460, a
 * second check must offer an upgrade. Dialogs are read through ShadowDialog.getLatestDialog, so
 * the first dialog is dismissed before the second click.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.accountcenter.VersionInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** 版本信息 → 检查更新, against the release list of the server. */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoActivityTest {

    @Test
    public void checkUpdateTellsCurrentOrNewer() {
        StubServer server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        VersionInfoActivity page = Robolectric.setupActivity(VersionInfoActivity.class);
        page.findViewById(R.id.btn_check_update).performClick();
        // The wait also requires the content view, since the latest dialog can be one without it.
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content) != null);
        assertEquals("当前已经是最新版本", content());
        ShadowDialog.getLatestDialog().dismiss();

        // Raising that entry's version number is what turns the answer into an upgrade offer.
        server.data("versions").getAsJsonObject().getAsJsonObject("3").addProperty("version", 460);
        page.findViewById(R.id.btn_check_update).performClick();
        waitFor("the upgrade offer", () -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content) != null
                && "发现新版本，是否升级".equals(content()));
    }

    private static String content() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_common_content)).getText().toString();
    }
}
