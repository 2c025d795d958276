/*
 * Builds one point's practice history by fetching records one at a time. loadRecord(index) posts
 * pointid and index, adds the returned question as a row if keep accepts it, then asks for index+1
 * until the server's total is reached. Rows collect in a shared list that initData clears before
 * starting at index 0. showRows renders them once at the end or at the first error. Subclasses
 * change which records appear through keep and the empty message through emptyText, and isWrong
 * sets each row's mark.
 */
package com.velvevel.youpu.fragment;

import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.AnswerItems;
import com.velvevel.youpu.bean.PonitHistoryBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 知识点练习历史的"习题"页：逐条读出该知识点（参数 pointid）的答题记录，列出做过的题和对错
 */
public class PointPracticeFragment extends BaseFragment {

    private ListView lv_point_record;
    private TextView tv_point_record_empty;
    private final List<String> rows = new ArrayList<>();
    private int pointId;

    @Override
    protected void initLayout() {
        setLayoutResId(R.layout.fragment_point_record_list);
    }

    @Override
    protected void initViews() {
        lv_point_record = (ListView) getRootView().findViewById(R.id.lv_point_record);
        tv_point_record_empty = (TextView) getRootView().findViewById(R.id.tv_point_record_empty);
    }

    @Override
    protected void initData() {
        // Missing arguments give pointId 0, and getInt also returns 0 when the key is absent.
        pointId = getArguments() == null ? 0 : getArguments().getInt("pointid");
        // Clearing first stops rows from an earlier load being listed twice when initData runs
        // again.
        rows.clear();
        loadRecord(0);
    }

    /** 该条记录是否列出；错题页只留答错的 */
    protected boolean keep(PonitHistoryBean.Question question) {
        return true;
    }

    protected String emptyText() {
        return "还没有做过的习题";
    }

    private void loadRecord(final int index) {
        // Requests are sequential: the next index is fetched only inside this callback, so N
        // records take N round trips.
        RequestParams params = baseActivity.ContentRequestParamsOne();
        params.addQueryStringParameter("pointid", pointId + "");
        params.addQueryStringParameter("index", index + "");
        baseActivity.getDataNoLoad(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/v4/getponithistory" + AppGlobals.queryStringSuffix, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // The fragment may have been detached while the request was in flight;
                        // then the reply is dropped and the chain stops.
                        if (getActivity() == null) {
                            return;
                        }
                        // Deletes an "answers":"" pair from the text before parsing, so that field
                        // stays unset instead of holding a string where getAnswers yields
                        // AnswerItems.
                        PonitHistoryBean history = JsonUtils.fromJson(responseInfo.result.trim().replace("\"answers\":\"\",", ""),
                                PonitHistoryBean.class);
                        if (history == null || history.getRecode() != 0) {
                            // An error stops the chain and shows the rows gathered so far; the
                            // server message becomes the empty text if there are none.
                            showRows(history == null ? getString(R.string.server_error) : history.getErrmsg());
                            return;
                        }
                        PonitHistoryBean.Question question = history.getQuestion();
                        if (keep(question)) {
                            // The question text is HTML and is flattened for the row; e.g. a wrong
                            // answer at index 2 gives "3. " plus the text and （答错）.
                            rows.add((index + 1) + ". " + Html.fromHtml(question.getText()) + (isWrong(question) ? "（答错）" : "（答对）"));
                        }
                        // With total 3, indexes 0, 1 and 2 are fetched and the list shows after
                        // the third; a total of 0 or 1 stops after the first request.
                        if (index + 1 < history.getTotal()) {
                            loadRecord(index + 1);
                        } else {
                            showRows(emptyText());
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // The error is reported before the detach check; the list itself is
                        // updated only while attached.
                        baseActivity.showErrorByCode(e.getExceptionCode());
                        if (getActivity() == null) {
                            return;
                        }
                        showRows(getString(R.string.server_error));
                    }
                });
    }

    private void showRows(String empty) {
        tv_point_record_empty.setText(empty);
        tv_point_record_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        lv_point_record.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    /** 未作答，或选择题所选与正确选项不同 */
    protected static boolean isWrong(PonitHistoryBean.Question question) {
        String answer = question.getAnswer();
        // Null or "-1" counts as unanswered and therefore wrong, whatever the question type.
        if (answer == null || "-1".equals(answer)) {
            return true;
        }
        // Only qtype 1 and 2 are checked against the options. Other types, or a choice question
        // without an answer list, count as right once answered.
        if (question.getQtype() != 1 && question.getQtype() != 2 || question.getAnswers() == null) {
            return false;
        }
        List<String> right = new ArrayList<>();
        for (AnswerItems item : question.getAnswers()) {
            if (item.getIsrightanswer() == 1) {
                right.add("" + item.getId());
            }
        }
        // The answer is a comma-separated list of option ids compared as strings. With right ids
        // 12 and 15, "12,15" and "15,12" are right, "12" or "12,12" are wrong, and so is "12, 15",
        // since " 15" does not match.
        List<String> chosen = Arrays.asList(answer.split(","));
        return !(chosen.size() == right.size() && chosen.containsAll(right));
    }
}
