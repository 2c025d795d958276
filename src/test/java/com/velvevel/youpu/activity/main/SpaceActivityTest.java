package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static com.velvevel.youpu.activity.main.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvevel.spaceview.SkyState;
import com.velvevel.spaceview.SpaceView;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.db.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The 复习 knowledge map as the home screen opens it after a login (subject tab 0). */
@RunWith(RobolectricTestRunner.class)
public class SpaceActivityTest {

    private SpaceActivity space;

    @Before
    public void setUp() {
        AppTestSupport.server();
        MainActivity main = HomeTestSupport.loginToMain();
        // junior math's map as the app ships it (assets/relation/juniormath.json): unit u100, its
        // subunit u1000 and point p5001 (state in skymap.json)
        DatabaseManager.init(AppGlobals.appContext);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase("juniormath.sqlite");
        // the grade the last test on the point left in the map's database
        db.execSQL("update relation set grade = 3 where target = 'p5001'");
        space = Robolectric.buildActivity(SpaceActivity.class, new Intent(main, SpaceActivity.class).putExtra("index", 0)).setup().get();
    }

    /** Taps the point on the map and returns the begin-test dialog it brings up. */
    private View tapPoint(NodeData point) {
        SpaceView map = (SpaceView) space.findViewById(R.id.spaceview_space_activity);
        float x = point.getX() * SkyState.unitScale - SkyState.offsetX;
        float y = point.getY() * SkyState.unitScale - SkyState.offsetY;
        long now = SystemClock.uptimeMillis();
        map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("有理数的乘法", text(dialog.findViewById(R.id.tv_begin_test_name)));
        return dialog;
    }

    private static Intent next(Activity from, Class<?> type) {
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theMapLoadsThePointsStateAndATappedPointStartsItsTestRecordAndVideo() {
        assertEquals("复习", text(space.findViewById(R.id.tv_space_activity_mod)));
        assertEquals("数学", text(space.findViewById(R.id.tv_space_activity_subject)));
        SpaceView map = (SpaceView) space.findViewById(R.id.spaceview_space_activity);
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        NodeData point = SkyState.nodesByKey.get("p5001");
        waitFor("the point's state", () -> point.getStatus() == 3);

        tapPoint(point).findViewById(R.id.btn_begin_test_start).performClick();
        Intent test = next(space, AnswerNewActivity.class);
        assertEquals("3", test.getStringExtra("type"));
        assertEquals("100", test.getStringExtra("unit"));
        assertEquals("1000", test.getStringExtra("subunit"));
        assertEquals("5001", test.getStringExtra("point"));

        tapPoint(point).findViewById(R.id.btn_begin_test_record).performClick();
        assertEquals(5001, next(space, AnswerRecodeActivity.class).getIntExtra("pointid", 0));

        tapPoint(point).findViewById(R.id.btn_begin_test_video).performClick();
        assertEquals(1, next(space, VideoPlayActivity.class).getIntExtra("videoid", 0));
    }

    @Test
    public void theSubjectMenuSwitchesSubjectAndTheBarsOpenTheOtherScreens() {
        space.findViewById(R.id.ll_space_activity_tongbu_fuxi).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_subject_phy).performClick();
        assertEquals("物理", text(space.findViewById(R.id.tv_space_activity_subject)));
        assertEquals("2", AppGlobals.deviceId);
        assertTrue(!menu.isShowing());

        space.findViewById(R.id.rl_me_bottom_buttons).performClick();
        next(space, MyInformationActivity.class);
        space.findViewById(R.id.rl_discover_bottom_buttons).performClick();
        next(space, DiscoverActivity.class);
        space.findViewById(R.id.rl_space_activity_scanner_head).performClick();
        next(space, ScannerActivity.class);
        space.findViewById(R.id.rl_head_right_image).performClick();
        next(space, MainActivity.class);
        assertTrue(space.isFinishing());
    }

    @Test
    public void aPointCodeScannedFromTheMapOpensThatPointsBeginTest() {
        SpaceView map = (SpaceView) space.findViewById(R.id.spaceview_space_activity);
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
        // whichever point the map's data holds
        NodeData point = SkyState.nodesByKey.values().stream().filter(node -> node.getCode().startsWith("p")).findFirst().get();
        space.findViewById(R.id.rl_space_activity_scanner_head).performClick();
        Intent request = next(space, ScannerActivity.class);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, request).setup().get();
        shadowOf(scanner).setCallingActivity(space.getComponentName());
        ((EditText) scanner.findViewById(R.id.et_scanner_code)).setText("point?id=" + point.getCode().substring(1));
        scanner.findViewById(R.id.tv_scanner_scan).performClick();
        assertEquals(110, shadowOf(scanner).getResultCode());

        shadowOf(space).receiveResult(request, 110, shadowOf(scanner).getResultIntent());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(point.getName(), text(dialog.findViewById(R.id.tv_begin_test_name)));
        dialog.findViewById(R.id.btn_begin_test_start).performClick();
        Intent test = next(space, AnswerNewActivity.class);
        assertEquals(point.getCode(), "p" + test.getStringExtra("point"));
        assertEquals(point.getParentId(), "u" + test.getStringExtra("subunit"));
    }

    @Test
    public void searchFindsAPointAndOpensItsBeginTest() {
        space.findViewById(R.id.rl_space_activity_search_head).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, next(space, SearchActivity.class)).setup().get();
        ListView results = (ListView) search.findViewById(R.id.lv_search_result);

        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("不存在");
        search.findViewById(R.id.tv_search_go).performClick();
        waitFor("no result", () -> search.findViewById(R.id.tv_search_empty).getVisibility() == View.VISIBLE);

        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("有理数");
        search.findViewById(R.id.tv_search_go).performClick();
        waitFor("the results", () -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        assertEquals("有理数的加法", results.getAdapter().getItem(0));
        results.performItemClick(null, 0, 0);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("有理数的加法", text(dialog.findViewById(R.id.tv_begin_test_name)));
        dialog.findViewById(R.id.btn_begin_test_start).performClick();
        Intent test = next(search, AnswerNewActivity.class);
        assertEquals("101", test.getStringExtra("unit"));
        assertEquals("1012", test.getStringExtra("subunit"));
        assertEquals("10121", test.getStringExtra("point"));
    }
}
