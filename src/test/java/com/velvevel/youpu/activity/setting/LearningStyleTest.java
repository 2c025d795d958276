/*
 * Takes the learning-style questionnaire from its intro page to the result. The intro's start
 * button starts the test activity, twelve answers are clicked, and the finishing test starts the
 * result page. Each activity is built by hand from the intent the previous one started. The saved
 * answers and conclusion are read from the first user in the stub server.
 */
package com.velvevel.youpu.activity.setting;

import static com.velvevel.youpu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velvevel.youpu.AppTestSupport;
import com.velvevel.youpu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** 你的学习风格: the intro, the twelve questions, the saved answers and the result page. */
@RunWith(RobolectricTestRunner.class)
public class LearningStyleTest {

    @Test
    public void answersAreSavedPerQuestionAndTheResultNamesTheStyles() {
        StubServer server = AppTestSupport.server();
        SettingsScreens.logInAsStudent();
        Intent intent = new Intent();
        intent.setClassName("com.velvevel.youpu", LearningStyleActivity.class.getName());
        LearningStyleActivity intro = Robolectric.buildActivity(LearningStyleActivity.class, intent).setup().get();
        intro.findViewById(R.id.btn_begin_test).performClick();
        // getNextStartedActivity returns the intent the start button fired, so the test activity
        // gets whatever extras it carries.
        LearningStyleTestActivity test = Robolectric.buildActivity(LearningStyleTestActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();

        // question % 4 == 1 holds for 1, 5 and 9, so those three get B and the other nine get A.
        for (int question = 1; question <= 12; question++) {
            // style 1 answered B, the others A
            test.findViewById(question % 4 == 1 ? R.id.btn_stye_test_b : R.id.btn_stye_test_a).performClick();
        }
        // The test activity finishing marks the last answer as handled.
        waitFor("the result page", test::isFinishing);
        // The answers and conclusion sit under studystyle of user 0 in the server's users array.
        JsonObject saved = server.data("users").getAsJsonArray().get(0).getAsJsonObject().getAsJsonObject("studystyle");
        assertEquals("B", saved.getAsJsonObject("answer").get("1").getAsString());
        assertEquals("A", saved.getAsJsonObject("answer").get("12").getAsString());
        // Style 1's conclusion is "3b", matching its three B answers.
        assertEquals("3b", saved.getAsJsonObject("conclusion").get("1").getAsString());

        // The result page is built from the intent that the finishing test started.
        LearningResultActivity result = Robolectric.buildActivity(LearningResultActivity.class,
                shadowOf(test).getNextStartedActivity()).setup().get();
        assertEquals("你学习风格偏好是：沉思、感悟、视觉、序列",
                ((TextView) result.findViewById(R.id.tv_result_top)).getText().toString());
    }
}
