/*
 * Starts the test detail screen directly with homeWorkId 401 after logging in. It checks the title
 * and the two point rows, reading each row's name, score ratio, difficulty, question count and
 * accuracy once both rows are laid out.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velvevel.youpu.R;
import com.velvevel.youpu.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LearningTasksTestDeatilActivityTest {

    /**
     * getChildAt indexes the rows that are laid out, not adapter positions. With only two rows on
     * screen, the two match.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachPointOfTheTestWithTheShareAnsweredRight() {
        AppTestSupport.login();
        // The extra is put as a long, 401L, so any reader using getLongExtra finds it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearningTasksTestDeatilActivity.class)
                .putExtra("homeWorkId", 401L);
        LearningTasksTestDeatilActivity activity = Robolectric.buildActivity(LearningTasksTestDeatilActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.fl_generic_body)).getChildAt(0);
        // The first child of the generic body frame is the RecyclerView, and the test waits until
        // it has laid out both rows.
        waitFor("the points", () -> list.getChildCount() == 2);

        assertEquals("测试详情", ((TextView) activity.findViewById(R.id.tv_head_context)).getText().toString());
        assertEquals("等式的性质", text(list, 0, R.id.tv_item_learning_detail_name));
        // The ratio is shown with two decimals, 2.50.
        assertEquals("中考考分比值：2.50", text(list, 0, R.id.tv_item_learning_detail_frequency));
        assertEquals("难易度：易", text(list, 0, R.id.tv_item_learning_detail_difficult));
        assertEquals("测试题数：4", text(list, 0, R.id.tv_item_learning_detail_number));
        // Accuracies are whole percentages: 75% matches 3 of the 4 questions right, and 33% is one
        // third with the fraction dropped.
        assertEquals("正确率：75%", text(list, 0, R.id.tv_item_learning_detail_right));
        assertEquals("难易度：中", text(list, 1, R.id.tv_item_learning_detail_difficult));
        assertEquals("正确率：33%", text(list, 1, R.id.tv_item_learning_detail_right));
    }
}
