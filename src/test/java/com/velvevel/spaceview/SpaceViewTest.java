/*
 * Seeds the junior math relation table with a four-node chain, u1, u101, u1011 and p10112, then
 * checks SpaceView and RelationDao against it. The first test draws the view once, waits for the
 * point's state, checks the stars and totals set on the SkyState nodes, and taps the point to see
 * it passed to the listener. The second test feeds one point state straight to
 * RelationDao.updateProgress and reads the stored stars back.
 */
package com.velvevel.spaceview;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.velvevel.spaceview.dao.RelationDao;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.youpu.bean.PointStateBean;
import com.google.gson.Gson;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.db.DatabaseManager;
import com.velvevel.youpu.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The knowledge sky map of junior math: nodes from the subject database, their state from the server, a tap on a node. */
@RunWith(RobolectricTestRunner.class)
public class SpaceViewTest {

    private static SQLiteDatabase juniorMath() {
        DatabaseManager.init(AppGlobals.appContext);
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase("juniormath.sqlite");
        // Every row is deleted first, so each test starts from only these four rows.
        db.delete("relation", null, null);
        // Each row's source is the previous row's target, so the nodes form one chain from the
        // root u1 down to p10112.
        node(db, 1, "", "u1", 1, 1000, 1000);
        node(db, 2, "u1", "u101", 3, 1100, 1000);
        node(db, 3, "u101", "u1011", 4, 900, 1000);
        node(db, 4, "u1011", "p10112", 5, 1000, 1100);
        return db;
    }

    private static void node(SQLiteDatabase db, int id, String source, String target, int level, float x, float y) {
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("source", source);
        row.put("target", target);
        row.put("level", level);
        row.put("label", target);
        row.put("x0", x);
        row.put("y0", y);
        row.put("date", 0);
        db.insert("relation", null, row);
    }

    private static void touch(SpaceView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and meta state is 0; only the action and
        // the position differ between calls.
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void nodesTakeTheirStateFromTheServerAndATapSelectsOne() {
        AppTestSupport.login();
        juniorMath();

        final List<NodeData> selected = new ArrayList<>();
        Activity activity = Robolectric.setupActivity(Activity.class);
        SpaceView view = new SpaceView(activity, null);
        view.setSpaceViewEventListener(new SpaceView.SpaceViewListener() {
            public void beforeLoading() { }
            public void afterLoading() { }
            public void onPlanetSelected(NodeData data) { selected.add(data); }
        });
        view.setSubject(1);
        view.layout(0, 0, 800, 1200);
        view.draw(new Canvas(Bitmap.createBitmap(800, 1200, Bitmap.Config.ARGB_8888)));

        NodeData point = SkyState.nodesByKey.get("p10112");
        // Polled until the status reaches 4, because the state is not yet set when draw returns.
        waitFor("the point's state", () -> point.getStatus() == 4);
        assertEquals(3, point.getStar());
        assertEquals(3, SkyState.nodesByKey.get("u101").getStar());
        assertEquals(6, SkyState.nodesByKey.get("u1011").getStarTotal());

        // Model coordinates become view pixels by scaling with unitScale and subtracting the
        // offset, so the down and the up land on the point's centre.
        float x = point.getX() * SkyState.unitScale - SkyState.offsetX;
        float y = point.getY() * SkyState.unitScale - SkyState.offsetY;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
        // A down and an up at the same spot count as one tap and select exactly that node object.
        assertEquals(1, selected.size());
        assertSame(point, selected.get(0));
    }

    @Test
    public void aNewGradeRaisesThePointsStarsAndItsAncestorsWithinTheirTotals() {
        AppTestSupport.login();
        SQLiteDatabase db = juniorMath();
        // These totals cap the stars: 3 for the point and for u1011, 6 for u101 and 12 for u1.
        // u101 starts at 4 stars and u1 at 1.
        db.execSQL("update relation set startotal = 3 where target in ('p10112', 'u1011')");
        db.execSQL("update relation set star = 4, startotal = 6 where target = 'u101'");
        db.execSQL("update relation set star = 1, startotal = 12 where target = 'u1'");

        // The server names the point 10112 without the p prefix and sends its grade as a string.
        PointStateBean state = new Gson().fromJson("{\"point\":\"10112\",\"grade\":\"4\",\"isbuy\":1}", PointStateBean.class);
        RelationDao.updateProgress(Collections.singletonList(state));

        assertEquals(4, RelationDao.queryByTarget(1, "p10112").getGrade());
        // Grade 4 still leaves the point at 3 stars, which is its total. u101 rises from 4 to 6,
        // its total, and u1 rises from 1 to 4, within its 12.
        assertEquals(3, RelationDao.queryByTarget(1, "p10112").getStar());
        assertEquals(1, RelationDao.queryByTarget(1, "p10112").getIsbuy());
        assertEquals(3, RelationDao.queryByTarget(1, "u1011").getStar());
        assertEquals(6, RelationDao.queryByTarget(1, "u101").getStar());
        assertEquals(4, RelationDao.queryByTarget(1, "u1").getStar());
    }
}
