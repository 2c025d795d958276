/*
 * Tests the chapter screen reached from the home screen. It covers the header and the star
 * drawables of each point, and the unit test the screen starts. It also covers the paid unlock of
 * the chapter's answer records, the recharge prompt when the balance is too low, and the video
 * button of the begin-test dialog.
 */
package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.HomeTestSupport.click;
import static com.velvevel.youpu.activity.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.TreasureRechargeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChapterSpecificActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void showsPointsWithStarsStartsTheUnitTestAndOpensTheRecordsAfterUnlocking() {
        ChapterSpecificActivity chapter = HomeTestSupport.openFirstChapter();
        assertEquals("第1章  - 有理数", text(chapter.findViewById(R.id.tv_head_context)));
        // The header shows the chapter's completed stars over its total, 3 of 12 here.
        assertEquals("3/12", text(chapter.findViewById(R.id.tv_head_right)));
        View tested = HomeTestSupport.find(chapter.findViewById(R.id.lv_chapter_content), "用正负数表示相反意义的量");
        View row = (View) tested.getParent();
        // The point that has a grade shows a yellow third star, while the untested point shows
        // gray even in its first star.
        assertEquals(R.drawable.star_yellow, star(row, R.id.iv_chapter_point_star3));
        View untested = (View) HomeTestSupport.find(chapter.findViewById(R.id.lv_chapter_content), "正数和负数的概念").getParent();
        assertEquals(R.drawable.star_gray, star(untested, R.id.iv_chapter_point_star1));

        click(chapter.getWindow().getDecorView(), "整章测试");
        // Robolectric only records the started intent. The AnswerNewActivity is built from it
        // below to check that the extras type 1 and unit 101 load the unit's first question.
        Intent test = shadowOf(chapter).getNextStartedActivity();
        assertEquals(AnswerNewActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("1", test.getStringExtra("type"));
        assertEquals("101", test.getStringExtra("unit"));
        AnswerNewActivityTest.waitForQuestion(Robolectric.buildActivity(AnswerNewActivity.class, test).setup().get(), "是负数的是");

        click(chapter.getWindow().getDecorView(), "本章答题记录");
        Dialog unlock = ShadowDialog.getLatestDialog();
        // The prompt prices the unlock at 50 gold or 5 diamonds and reports the student's balance
        // of 200 gold and 10 diamonds.
        assertEquals("是否花费50金币或5钻石解锁本章答题记录？还有4个知识点未解锁。\n当前余额：200金币 10钻石",
                text(unlock.findViewById(R.id.tv_dialog_common_content)));
        HomeTestSupport.clickInDialog(R.id.btn_dialog_common_confirm);
        // The purchase is done once a different dialog has replaced the unlock prompt.
        waitFor("the purchase", () -> ShadowDialog.getLatestDialog() != unlock);
        // Paying 50 of the 200 gold leaves 150.
        assertEquals(150L, (long) AppGlobals.backupLoginUser.getUserinfo().getAccount().getBalance());
        // Confirming the follow-up dialog opens the list of points that have records.
        HomeTestSupport.clickInDialog(R.id.btn_dialog_common_confirm);

        AnswerRecodePointListActivity list = AppTestSupport.next(chapter, AnswerRecodePointListActivity.class);
        ListView points = (ListView) list.findViewById(R.id.lv_point_list);
        // Only the one point with recorded answers is listed.
        assertEquals(1, points.getAdapter().getCount());
        assertEquals("用正负数表示相反意义的量", text(points.getAdapter().getView(0, null, points).findViewById(R.id.tv_point_name)));
    }

    @Test
    public void aShortBalanceKeepsTheRechargePromptUp() {
        JsonObject student = server.data("users").getAsJsonArray().get(0).getAsJsonObject();
        // A balance of 30 is below the 50 gold the unlock costs, so confirming brings up the
        // recharge prompt instead of a purchase.
        student.getAsJsonObject("userinfo").getAsJsonObject("account").addProperty("balance", 30);
        ChapterSpecificActivity chapter = HomeTestSupport.openFirstChapter();

        click(chapter.getWindow().getDecorView(), "本章答题记录");
        HomeTestSupport.clickInDialog(R.id.btn_dialog_common_confirm);
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertTrue(recharge.isShowing());
        assertEquals("余额不足,是否跳转到充值？", text(recharge.findViewById(R.id.tv_dialog_common_content)));
        // Confirming the prompt opens TreasureRechargeActivity.
        HomeTestSupport.clickInDialog(R.id.btn_dialog_common_confirm);
        AppTestSupport.next(chapter, TreasureRechargeActivity.class);
    }

    @Test
    public void theBeginTestDialogsVideoButtonPlaysThePointsVideo() {
        ChapterSpecificActivity chapter = HomeTestSupport.openFirstChapter();
        ((View) HomeTestSupport.find(chapter.findViewById(R.id.lv_chapter_content), "正数和负数的概念").getParent()).performClick();
        // The dialog of an untested point offers 开始测试 rather than a retest.
        assertEquals("开始测试", text(ShadowDialog.getLatestDialog().findViewById(R.id.btn_begin_test_start)));
        HomeTestSupport.clickInDialog(R.id.btn_begin_test_video);
        VideoPlayActivity video = AppTestSupport.next(chapter, VideoPlayActivity.class);
        assertEquals("讲解视频 7", text(video.findViewById(R.id.tv_video_play)));
    }

    private static int star(View row, int id) {
        // Reads which drawable resource the star image was created from, through Robolectric's
        // drawable shadow.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
