/*
 * Tests the 复习 knowledge map. setUp logs in and empties the relation table of both map databases.
 * openMap starts SpaceActivity from the home screen and draws it onto an offscreen bitmap so that
 * it loads node states. tapPoint turns a node's map coordinates into screen touches. The tests
 * follow a node to its test, check that grades reach RelationDao and come back on the reopened
 * map, and switch subject. They also open the other screens from the bars, scan a point code and
 * search points by name, reading node data from the static SkyState.nodesByKey.
 */
package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.next;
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
import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.discover.PointLearnRecordActivity;
import com.velvevel.youpu.db.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The 复习 knowledge map as a student reaches it (login, home screen, 复习), on the maps the app ships
 * (assets/relation) with the states the stand-in server has from student01's answers (10112 graded 4).
 */
@RunWith(RobolectricTestRunner.class)
public class SpaceActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.server();
        // Each test starts from the home screen, because openMap clicks the map button there.
        main = HomeTestSupport.loginToMain();
        // the maps as shipped, whatever earlier tests stored in them
        DatabaseManager.init(AppGlobals.appContext);
        for (String map : new String[]{"juniormath.sqlite", "juniorphy.sqlite"}) {
            SQLiteDatabase db = DatabaseManager.getInstance().openDatabase(map);
            // Deleting every row of the relation table drops the grades and dates stored there, so
            // each test starts with no stored node states.
            db.delete("relation", null, null);
            db.close();
            DatabaseManager.getInstance().openDatabase(map).close();
        }
    }

    /** Opens the map with 复习 and draws it, which asks the server for the states of the nodes shown. */
    private SpaceActivity openMap() {
        main.findViewById(R.id.rl_atlas_bottom_buttons).performClick();
        SpaceActivity space = next(main, SpaceActivity.class);
        draw(space);
        return space;
    }

    private static void draw(SpaceActivity space) {
        SpaceView map = (SpaceView) space.findViewById(R.id.spaceview_space_activity);
        // The bitmap takes the view's current width and height; Bitmap.createBitmap throws if
        // either is zero.
        map.draw(new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Taps the point once its state offers a test, and returns the begin-test dialog it brings up. */
    private static View tapPoint(SpaceActivity space, String code, String name) {
        NodeData point = node(code);
        // The state arrives from the server after drawing, so the tap waits for it.
        waitFor("the point's state", () -> point.getStatus() > 1);
        SpaceView map = (SpaceView) space.findViewById(R.id.spaceview_space_activity);
        // Map coordinates are scaled by SkyState.unitScale and shifted by the current offset to
        // give view coordinates. For example, x 10 with scale 50 and offset 100 touches at 400.
        float x = point.getX() * SkyState.unitScale - SkyState.offsetX;
        float y = point.getY() * SkyState.unitScale - SkyState.offsetY;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same place and time make a tap with no movement.
        map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // The dialog's decor view is returned so callers can find its buttons and labels.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(name, text(dialog.findViewById(R.id.tv_begin_test_name)));
        return dialog;
    }

    private static SearchActivity search(SpaceActivity space, String keyword) {
        space.findViewById(R.id.rl_space_activity_search_head).performClick();
        SearchActivity search = next(space, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText(keyword);
        // The search runs on the go button, not while typing.
        search.findViewById(R.id.tv_search_go).performClick();
        return search;
    }

    private static void started(Activity from, Class<?> type) {
        // peek waits without taking the intent; get then takes it, so the next call of started
        // sees the following one.
        waitFor(type.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static NodeData node(String code) {
        return SkyState.nodesByKey.get(code);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aTappedPointStartsItsTestWhichGetsItsQuestions() {
        SpaceActivity space = openMap();
        tapPoint(space, "p10112", "用正负数表示相反意义的量").findViewById(R.id.btn_begin_test_start).performClick();
        AnswerNewActivity answer = next(space, AnswerNewActivity.class);
        // A point test carries its unit, subunit and point ids, 101, 1011 and 10112, which are the
        // map codes without their letter prefix.
        assertEquals("101", answer.getIntent().getStringExtra("unit"));
        assertEquals("1011", answer.getIntent().getStringExtra("subunit"));
        assertEquals("10112", answer.getIntent().getStringExtra("point"));
        AnswerNewActivityTest.waitForQuestion(answer, "向东走 5 米");
    }

    @Test
    public void aFinishedTestsGradeIsStoredAndTheReopenedMapShowsIt() {
        SpaceActivity space = openMap();
        View before = tapPoint(space, "p10112", "用正负数表示相反意义的量");
        assertEquals("开始测试", text(before.findViewById(R.id.btn_begin_test_start)));
        before.findViewById(R.id.btn_begin_test_start).performClick();
        AnswerNewActivity answer = next(space, AnswerNewActivity.class);
        AnswerNewActivityTest.waitForQuestion(answer, "向东走 5 米");
        answer.findViewById(R.id.cb_test_b).performClick();
        // A right answer is expected to store grade 4 for p10112 in RelationDao.
        waitFor("the point's progress", () -> RelationDao.queryByTarget(1, "p10112").getGrade() == 4);

        // A freshly opened map reads the stored grade, so the dialog offers a retest with three of
        // three stars.
        View dialog = tapPoint(openMap(), "p10112", "用正负数表示相反意义的量");
        assertEquals("重新测试", text(dialog.findViewById(R.id.btn_begin_test_start)));
        assertEquals("掌握：3/3星", text(dialog.findViewById(R.id.tv_begin_test_star)));
    }

    @Test
    public void theMapAsksOnceADayForItsUnitsStatesWhichTheServerTakesFromTheAnswers() {
        openMap();
        // With only 10112 graded, unit u101 counts 3 finished stars out of 12.
        waitFor("有理数's stars from 10112", () -> node("u101").getFinishedCount() == 3 && node("u101").getTotalCount() == 12);

        // a right answer on 有理数的加法 (from its chapter), stored on the map
        AnswerNewActivity answer = AnswerNewActivityTest.startPointTest(HomeTestSupport.openFirstChapter(main), "有理数的加法");
        // The chapter is opened from the same MainActivity, so no second login happens.
        AnswerNewActivityTest.waitForQuestion(answer, "(-2) + 5");
        answer.findViewById(R.id.cb_test_a).performClick();
        // Grade 4 for p10121 reaches the map database once the right answer is stored.
        waitFor("the point's progress", () -> RelationDao.queryByTarget(1, "p10121").getGrade() == 4);
        openMap();
        // Reopening loads the states of the other nodes, but u101 stays at 3 because its stored
        // state is not asked for again on the same day.
        waitFor("the states of the other nodes", () -> node("p10112").getStatus() == 4);
        assertEquals(3, node("u101").getFinishedCount());

        // two days later the map asks for the stored nodes again
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase("juniormath.sqlite");
        // Subtracting 2 × 86400 = 172800 from every stored date ages the rows past a day. The next
        // open then asks again, and u101 counts the stars of both points, 3 + 3 = 6.
        db.execSQL("update relation set date = date - 2 * 86400");
        db.close();
        openMap();
        waitFor("有理数's stars from both points", () -> node("u101").getFinishedCount() == 6);
    }

    @Test
    public void thePhysicsMapShipsWithItsTextbooksUnitsAndPoints() {
        SpaceActivity space = openMap();
        // The tongbu/fuxi bar opens a subject popup, and its physics button sets the subject to 2.
        space.findViewById(R.id.ll_space_activity_tongbu_fuxi).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_subject_phy).performClick();
        assertEquals("物理", text(space.findViewById(R.id.tv_space_activity_subject)));
        assertEquals("2", AppGlobals.subjectId);
        // Drawing again loads the physics map, where point p20111 and unit u201 with 3 total stars
        // come from the shipped data.
        draw(space);
        assertEquals("长度的单位", node("p20111").getName());
        waitFor("机械运动's state", () -> node("u201").getTotalCount() == 3);
    }

    @Test
    public void afterASubjectSwitchOrBackOneTapOpensTheSubjectMenu() {
        SpaceActivity space = openMap();
        space.findViewById(R.id.ll_space_activity_tongbu_fuxi).performClick();
        PopupWindow menu = latestPopup();
        menu.getContentView().findViewById(R.id.btn_subject_phy).performClick();
        // Picking a subject dismisses the menu, and the next tap must open a new popup rather than
        // reuse the old one.
        assertTrue(!menu.isShowing());
        space.findViewById(R.id.ll_space_activity_tongbu_fuxi).performClick();
        assertTrue(latestPopup() != menu && latestPopup().isShowing());
        menu = latestPopup();
        // The back key first closes an open menu and leaves the map running.
        space.onClickBackKey();
        assertTrue(!menu.isShowing() && !space.isFinishing());
        space.findViewById(R.id.ll_space_activity_tongbu_fuxi).performClick();
        assertTrue(latestPopup() != menu && latestPopup().isShowing());
    }

    @Test
    public void theBarsOpenTheOtherScreens() {
        SpaceActivity space = openMap();
        // The map opens in 复习 mode on 数学.
        assertEquals("复习", text(space.findViewById(R.id.tv_space_activity_mod)));
        assertEquals("数学", text(space.findViewById(R.id.tv_space_activity_subject)));
        space.findViewById(R.id.rl_me_bottom_buttons).performClick();
        started(space, MyInformationActivity.class);
        space.findViewById(R.id.rl_discover_bottom_buttons).performClick();
        started(space, DiscoverActivity.class);
        space.findViewById(R.id.rl_space_activity_scanner_head).performClick();
        started(space, ScannerActivity.class);
        space.findViewById(R.id.rl_head_right_image).performClick();
        // The head's right image goes back to MainActivity and finishes the map.
        started(space, MainActivity.class);
        assertTrue(space.isFinishing());
    }

    @Test
    public void aPointCodeScannedFromTheMapOpensThatPointsBeginTest() {
        SpaceActivity space = openMap();
        // whichever point the map's data holds
        NodeData point = SkyState.nodesByKey.values().stream().filter(node -> node.getCode().startsWith("p")).findFirst().get();
        space.findViewById(R.id.rl_space_activity_scanner_head).performClick();
        Intent request = shadowOf(space).getNextStartedActivity();
        assertEquals(ScannerActivity.class.getName(), request.getComponent().getClassName());
        // The scanner is built from the recorded request and given the map as its caller, so its
        // result can be read.
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, request).setup().get();
        shadowOf(scanner).setCallingActivity(space.getComponentName());
        ((EditText) scanner.findViewById(R.id.et_scanner_code)).setText("point?id=" + point.getCode().substring(1));
        // The code is typed as point?id= followed by the numeric part of the map code, so p10112
        // would become point?id=10112.
        scanner.findViewById(R.id.tv_scanner_scan).performClick();
        // The scanner finishes with result code 110, which is then delivered to the map along with
        // the scanner's result intent.
        assertEquals(110, shadowOf(scanner).getResultCode());

        shadowOf(space).receiveResult(request, 110, shadowOf(scanner).getResultIntent());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(point.getName(), text(dialog.findViewById(R.id.tv_begin_test_name)));
        dialog.findViewById(R.id.btn_begin_test_start).performClick();
        Intent test = next(space, AnswerNewActivity.class).getIntent();
        // The test's point and subunit ids are the map codes without their p and u prefixes.
        assertEquals(point.getCode(), "p" + test.getStringExtra("point"));
        assertEquals(point.getParentId(), "u" + test.getStringExtra("subunit"));
    }

    @Test
    public void searchFindsTheMapsPointsByName() {
        SpaceActivity space = openMap();
        // A keyword that matches nothing shows the empty label.
        assertEquals(View.VISIBLE, search(space, "不存在").findViewById(R.id.tv_search_empty).getVisibility());
        ListView results = (ListView) search(space, "乘法").findViewById(R.id.lv_search_result);
        assertEquals(1, results.getAdapter().getCount());
        // 乘法 matches exactly one point name.
        assertEquals("有理数的乘法", results.getAdapter().getItem(0));
    }

    @Test
    public void aFoundPointOpensItsLearningHistoryWhoseRetestStartsItsTest() {
        SearchActivity search = search(openMap(), "乘法");
        ((ListView) search.findViewById(R.id.lv_search_result)).performItemClick(null, 0, 0);
        // Clicking the first result opens that point's learning history with point id 10131 and
        // unit id 101 as int extras.
        PointLearnRecordActivity record = next(search, PointLearnRecordActivity.class);
        assertEquals(10131, record.getIntent().getIntExtra("pointid", 0));
        assertEquals(101, record.getIntent().getIntExtra("unitid", 0));
        waitFor("the point's history", () -> "有理数的乘法".equals(text(record.findViewById(R.id.ll_point_record_name))));
        // The again button brings up the begin-test dialog, and its start button opens a test on
        // the point.
        record.findViewById(R.id.tv_point_record_again).performClick();
        HomeTestSupport.clickInDialog(R.id.btn_begin_test_start);
        AnswerNewActivityTest.waitForQuestion(next(record, AnswerNewActivity.class), "× 3");
    }
}
