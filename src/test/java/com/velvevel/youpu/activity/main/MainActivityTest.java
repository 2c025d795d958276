/*
 * Tests the home screen after a login. It covers the textbook's units grouped by grade with their
 * star counts, opening a chapter, and reloading the stars on return. It also covers the bottom
 * bar, which swaps the 我 tab in place and starts the discover and map screens. The static text
 * helper here is used by the other tests in this package to read a TextView.
 */
package com.velvevel.youpu.activity.main;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    @Test
    public void listsTheTextbookUnitsByGradeWithStarsAndOpensAChapter() {
        MainActivity main = HomeTestSupport.loginToMain();
        RecyclerView groups = (RecyclerView) main.findViewById(R.id.rv_main_activity);
        // The first textbook has two grade groups, and each group is a nested RecyclerView of
        // units.
        waitFor("the unit groups", () -> groups.getChildCount() == 2);
        assertEquals("人教版七年级数学", text(main.findViewById(R.id.tv_head_context)));
        assertEquals("七年级(上)", text(groups.getChildAt(0).findViewById(R.id.tv_item_group_main_activity)));
        assertEquals("七年级(下)", text(groups.getChildAt(1).findViewById(R.id.tv_item_group_main_activity)));

        RecyclerView units = (RecyclerView) groups.getChildAt(0).findViewById(R.id.rv_item_group_main_activity);
        assertEquals(2, units.getChildCount());
        assertEquals("第1章", text(units.getChildAt(0).findViewById(R.id.tv_item_list_main_chapter)));
        assertEquals("有理数", text(units.getChildAt(0).findViewById(R.id.tv_item_list_main_name)));
        // Each unit shows its completed stars and its total, here 3 of 12 for 有理数.
        assertEquals("3", text(units.getChildAt(0).findViewById(R.id.tv_item_list_main_completed)));
        assertEquals("/12", text(units.getChildAt(0).findViewById(R.id.tv_item_list_main_total)));

        units.getChildAt(1).performClick();
        ChapterSpecificActivity chapter = AppTestSupport.next(main, ChapterSpecificActivity.class);
        waitFor("the chapter", () -> text(chapter.findViewById(R.id.tv_head_context)).length() > 0);
        assertEquals("第2章  - 整式的加减", text(chapter.findViewById(R.id.tv_head_context)));

        // Coming back from the chapter reloads the stars.
        server.data("study").getAsJsonObject().getAsJsonObject("1001").getAsJsonObject("grades").addProperty("10111", 3);
        // Delivering a result for the chapter's intent, with code 0 and no data, acts as coming
        // back. With grade 3 now stored for 10111, the first unit's count is expected to rise from
        // 3 to 5.
        shadowOf(main).receiveResult(chapter.getIntent(), 0, null);
        waitFor("the new stars", () -> "5".equals(text(((RecyclerView) groups.getChildAt(0)
                .findViewById(R.id.rv_item_group_main_activity)).getChildAt(0).findViewById(R.id.tv_item_list_main_completed))));
    }

    @Test
    public void bottomBarShowsTheMeTabInPlaceAndOpensDiscover() {
        MainActivity main = HomeTestSupport.loginToMain();
        main.findViewById(R.id.rl_me_bottom_buttons).performClick();
        // The 我 tab is a fragment shown inside MainActivity, so its nickname view exists only
        // after the switch.
        waitFor("the 我 tab", () -> main.findViewById(R.id.tv_userinfo_fragment_nickname) != null
                && "小明".equals(text(main.findViewById(R.id.tv_userinfo_fragment_nickname))));
        // The textbook block is hidden while the 我 tab shows, and the evaluate tab brings it back.
        assertEquals(android.view.View.GONE, main.findViewById(R.id.ll_main_activity_tongbu).getVisibility());

        main.findViewById(R.id.rl_evaluate_bottom_buttons).performClick();
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.ll_main_activity_tongbu).getVisibility());

        main.findViewById(R.id.rl_discover_bottom_buttons).performClick();
        AppTestSupport.next(main, DiscoverActivity.class);

        // 复习 opens the map; a subject switched there (result 104) brings that subject's textbook.
        main.findViewById(R.id.rl_atlas_bottom_buttons).performClick();
        android.content.Intent space = shadowOf(main).getNextStartedActivity();
        assertEquals(SpaceActivity.class.getName(), space.getComponent().getClassName());
        // The subject is read from AppGlobals, so it is set to 2 before result 104 is delivered.
        // The header is then expected to show the physics textbook.
        com.velvevel.youpu.AppGlobals.subjectId = "2";
        shadowOf(main).receiveResult(space, 104, null);
        waitFor("the physics textbook", () -> "人教版八年级物理".equals(text(main.findViewById(R.id.tv_head_context))));
    }

    static String text(android.view.View view) {
        // The cast is unchecked, so a view that is not a TextView fails with ClassCastException.
        return ((TextView) view).getText().toString();
    }
}
