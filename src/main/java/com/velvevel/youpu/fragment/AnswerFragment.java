/*
 * Shows one exam question and collects its answer. loadQuestion wraps the question HTML in a page
 * that loads MathJax and jQuery, loads that page in the web view, labels the question type, and
 * shows either checkbox options A–G plus 'no' or a photo upload area. A single-choice click, the
 * pass and submit buttons and a returned photo all end in AnswerListener.onAnswerSubmitted with
 * the seconds since loading, after which the host reads getAnswers or getAnswersCompressed. A
 * countdown started through loadQuestionWithTimer updates the clock label every second and shakes
 * the clock icon from ten seconds left. Shared fields (test_type, imagePath, checkBoxes,
 * startTime, timer) link these steps, so initData must run before loadQuestion.
 */
package com.velvevel.youpu.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.util.BitmapUtil;
import com.velvevel.youpu.util.DateUtils;
import com.velvevel.youpu.util.FileUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.widget.SelectPhotoPopupWindowNew;
import com.lidroid.xutils.BitmapUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseFragment, whose baseActivity supplies the loading spinner and content resolver, and
 * fills in its initLayout, initViews and initData hooks.
 */
public class AnswerFragment extends BaseFragment {

    /**
     * Type codes compared with test_type; any other value is labelled and handled as single
     * choice.
     */
    public static final int TYPE_MULTI = 2;
    public static final int TYPE_FILL = 3;
    public static final int TYPE_DISCRIPTION = 4;
    @Bind(R.id.tv_answer_fragment_title)
    TextView tv_answer_fragment_title;
    @Bind(R.id.iv_answer_fragment_clock)
    ImageView iv_answer_fragment_clock;
    @Bind(R.id.tv_answer_fragment_clock)
    TextView tv_answer_fragment_clock;
    @Bind(R.id.ll_answer_fragment_clock)
    LinearLayout ll_answer_fragment_clock;
    @Bind(R.id.rl_answer_fragment_title)
    RelativeLayout rl_answer_fragment_title;

    @Bind(R.id.web_answer_fragment)
    WebView web_answer_fragment;

    @Bind(R.id.cb_test_a)
    CheckBox cb_test_a;
    @Bind(R.id.ll_test_a)
    LinearLayout ll_test_a;

    @Bind(R.id.cb_test_b)
    CheckBox cb_test_b;
    @Bind(R.id.ll_test_b)
    LinearLayout ll_test_b;

    @Bind(R.id.cb_test_c)
    CheckBox cb_test_c;
    @Bind(R.id.ll_test_c)
    LinearLayout ll_test_c;

    @Bind(R.id.cb_test_d)
    CheckBox cb_test_d;
    @Bind(R.id.ll_test_d)
    LinearLayout ll_test_d;

    @Bind(R.id.cb_test_e)
    CheckBox cb_test_e;
    @Bind(R.id.ll_test_e)
    LinearLayout ll_test_e;

    @Bind(R.id.cb_test_f)
    CheckBox cb_test_f;
    @Bind(R.id.ll_test_f)
    LinearLayout ll_test_f;

    @Bind(R.id.cb_test_g)
    CheckBox cb_test_g;
    @Bind(R.id.ll_test_g)
    LinearLayout ll_test_g;

    /**
     * Holds index 7 in checkBoxes, after A–G, and is reported in the answer list like the letters.
     */
    @Bind(R.id.cb_test_no)
    CheckBox cb_test_no ;
    @Bind(R.id.ll_test_no)
    LinearLayout ll_test_no;

    @Bind(R.id.ll_answer_buttens)
    LinearLayout ll_answer_buttens;
    @Bind(R.id.ll_answer)
    LinearLayout ll_answer;

    @Bind(R.id.tv_answer_fragment_update)
    TextView tv_answer_fragment_update;
    @Bind(R.id.tv_answer_fragment_pass)
    TextView tv_answer_fragment_pass;

    @Bind(R.id.tv_answer_fragment_tips)
    TextView tv_answer_fragment_tips;
    @Bind(R.id.ll_answer_fragment_subjectivity)
    LinearLayout ll_answer_fragment_subjectivity;
    @Bind(R.id.ll_answer_fragment_row1)
    LinearLayout ll_answer_fragment_row1;
    @Bind(R.id.tv_answer_fragment_submit)
    TextView tv_answer_fragment_submit;

    @Bind(R.id.sv_answer_fragemnt)
    ScrollView sv_answer_fragemnt;
    @Bind(R.id.iv_answer_fragment)
    ImageView iv_answer_fragment;
    @Bind(R.id.tv_answer_fragment_type)
    TextView tv_answer_fragment_type;

    private SelectPhotoPopupWindowNew photoPopup;

    /**
     * An empty string means no photo; it is set from the popup result or restored from
     * existedImagePaths, and getAnswers returns it as is.
     */
    private String imagePath; // 图片路径

    /**
     * The order fixes the answer encoding: indices 0–6 are A–G and 7 is 'no', so checking A and
     * 'no' yields answers "0" and "7".
     */
    private ArrayList<CheckBox> checkBoxes; // 选择框列表

    private int test_type; // 试题类别

    private long startTime; // 答题开始时间
    private ClockTimer timer; // 闹钟计时器
    /**
     * Read only inside loadQuestion, so setPassEnabled affects the next question loaded, not the
     * one already on screen.
     */
    private Boolean passEnabled; // 是否可以跳过
    private String htmlContent; // 题目文本
    /**
     * True while the spinner waits on the page; the five-second fallback dismisses the spinner
     * only if progress 100 has not already cleared this flag.
     */
    private boolean pageLoading = false; // 是否加载答案页
    /**
     * Read in loadQuestion, so it must be set before loading; when false the clock row is hidden,
     * but startCountdown and every updateClock call make it visible again.
     */
    private boolean showClock = false; // 闹钟：是否显示计时器图标。默认不显示

    public void setShowClock(boolean showClock){
        this.showClock = showClock;
    }

    /**
     * Host callbacks: onAnswerSubmitted receives elapsed whole seconds and is raised by every way
     * of finishing a question; onPageLoaded fires when the web view reports 100 percent progress.
     */
    public interface AnswerListener {
        public void onAnswerSubmitted(long seconds);

        public void onPageLoaded();
    }

    public AnswerFragment() {}

    @Override
    protected void initLayout() {
        setLayoutResId(R.layout.fragment_situation_answer);
    }

    @Override
    protected void initViews() {
        // Pass stays hidden until setPassEnabled(true); onClick and onPhotoResult use this one
        // popup instance to show the picker and to read its result.
        photoPopup = new SelectPhotoPopupWindowNew(baseActivity);
        passEnabled = false; // 默认不显示跳过按钮
    }

    @Override
    protected void initData() {
        // initCheckBoxes must run here, before any loadQuestion, because loadQuestion clears and
        // restores selections through checkBoxes.
        ViewHelper.setMargins(rl_answer_fragment_title, 0, 5, 0, 0);
        ViewHelper.setSize(tv_answer_fragment_title, 100, 33);
        ViewHelper.setMargins(tv_answer_fragment_title, 0, 1, 0, 0);
        ViewHelper.setTextSize(tv_answer_fragment_title, 4);
        ViewHelper.setSize(tv_answer_fragment_type, 100, 33);
        ViewHelper.setMargins(tv_answer_fragment_type, 0, 1, 0, 0);
        ViewHelper.setTextSize(tv_answer_fragment_type, 4);
        ViewHelper.setSquareSize(iv_answer_fragment_clock, 22);
        ViewHelper.setMargin(iv_answer_fragment_clock, 5);
        ViewHelper.setTextSize(tv_answer_fragment_clock, 23);
        initCheckBoxes(); // 单/多选选项
        ViewHelper.setSize(tv_answer_fragment_update, -1, 50);
        ViewHelper.setTextSize(tv_answer_fragment_update, 1);
        ViewHelper.setPadding(tv_answer_fragment_update, 10);
        ViewHelper.setSize(tv_answer_fragment_pass, -1, 50);
        ViewHelper.setTextSize(tv_answer_fragment_pass, 1);
        ViewHelper.setPadding(tv_answer_fragment_pass, 10);
        ViewHelper.setPadding(tv_answer_fragment_tips, 10);
        ViewHelper.setTextSize(tv_answer_fragment_tips, 4);
        ViewHelper.setPadding(web_answer_fragment, 10);
        ViewHelper.setTextSize(tv_answer_fragment_submit, 3);
        ViewHelper.setSize(tv_answer_fragment_submit, 50, 50);
        ViewHelper.setPadding(tv_answer_fragment_submit, 0, 0, 15, 15);
        // 初始化题目加载控件
        web_answer_fragment.getSettings().setJavaScriptEnabled(true);
        // JavaScript is needed for the MathJax and jQuery scripts in the question page; a
        // transparent background lets the layout show through behind it.
        web_answer_fragment.setBackgroundColor(0);
        web_answer_fragment.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the spinner is dismissed, pageLoading is cleared so the fallback does
                // nothing, the host is told if set, and the scroll view returns to the top for the
                // new question.
                if (newProgress == 100) {
                    baseActivity.LoadingDismiss();
                    pageLoading = false;
                    if (listener != null)
                        listener.onPageLoaded();
                    // 滚动至顶层
                    if (sv_answer_fragemnt != null)
                        sv_answer_fragemnt.scrollTo(0, 0);
                }
            }
        });
        web_answer_fragment.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                showToastMessage("加载失败");
            }
        });
    }

    // 初始化单/多选项
    private void initCheckBoxes() {
        // A–G go in first and 'no' last, fixing the indices that getAnswers reports and that
        // loadQuestion restores from.
        checkBoxes = new ArrayList<>();
        checkBoxes.add(cb_test_a);
        checkBoxes.add(cb_test_b);
        checkBoxes.add(cb_test_c);
        checkBoxes.add(cb_test_d);
        checkBoxes.add(cb_test_e);
        checkBoxes.add(cb_test_f);
        checkBoxes.add(cb_test_g);
        // 设置选项框样式
        ViewHelper.setMargins(ll_answer_buttens, 0, 10, 0, 10);
        CheckBox cb;
        // One listener serves all eight options; it reads test_type at click time, so the same
        // setup works for every question type.
        OptionClickListener listener = new OptionClickListener();
        // A-G
        for (int i = 0; i < checkBoxes.size(); i++) {
            cb = checkBoxes.get(i);
            ViewHelper.setSize(cb, 45, 45);
            ViewHelper.setTextSize(cb, 1);
            cb.setOnClickListener(listener);
        }
        // 选项无
        ViewHelper.setSize(cb_test_no, 45, 45);
        ViewHelper.setTextSize(cb_test_no, 3);
        cb_test_no.setOnClickListener(listener);
        checkBoxes.add(cb_test_no);
        // 默认隐藏 E-G
        ll_test_e.setVisibility(View.GONE);
        ll_test_f.setVisibility(View.GONE);
        ll_test_g.setVisibility(View.GONE);
    }

    public void loadQuestionWithTimer(int questionType, String questionHtml, int hideFrom,
                                      List<String> existedImagePaths,int remainingSeconds){
        // Loads first, then starts the countdown; startCountdown shows the clock row even if
        // loadQuestion just hid it because showClock is false.
        loadQuestion(questionType,questionHtml,hideFrom,existedImagePaths);
        startCountdown(remainingSeconds);
    }

    private void startCountdown(int remaingSeconds){
        ll_answer_fragment_clock.setVisibility(View.VISIBLE);
        // Example: 90 remaining seconds gives a 90000 ms timer ticking every 1000 ms. The field is
        // replaced without cancelling an earlier timer, so that one needs cancelling first through
        // getAnswers, getAnswersCompressed or onDestroy.
        timer = new ClockTimer(remaingSeconds * 1000, 1000);
        timer.start();
    }

    /**
     * 设置计时器
     *
     * @param seconds 剩余秒数
     */
    public void updateClock(long seconds) {
        // Converts seconds to milliseconds for DateUtils.formatTime and makes the clock row
        // visible on every call; nothing happens when the bound field is null.
        if (ll_answer_fragment_clock != null) {
            if (ll_answer_fragment_clock.getVisibility() != View.VISIBLE)
                ll_answer_fragment_clock.setVisibility(View.VISIBLE);
            tv_answer_fragment_clock.setText(DateUtils.formatTime(seconds * 1000));
        }
    }

    /**
     * 加载题目
     *
     * @param questionType   题目类型
     * @param questionHtml   题目html
     * @param hideFrom       从多少选项开始隐藏
     * @param existedImagePaths 选项框选中状态
     */
    public void loadQuestion(int questionType, String questionHtml, int hideFrom, final List<String> existedImagePaths) {
        // Shows the spinner, loads the page, sets the type label, answer area and buttons, clears
        // the previous answer, then restores existedImagePaths: a photo URI for fill-in and
        // descriptive questions, option indices as strings for the others.
        baseActivity.LoadingShow();
        pageLoading = false;

        // MathJax is configured to treat text between $( and )$ as inline TeX and, once its queue
        // finishes, to make .hide_div elements visible through jQuery; the stylesheet and both
        // scripts come from the app's assets.
        htmlContent = "<html><head>" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/question.css\"/>" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />" +
                "<meta name=\"viewport\" content=\"width=device-width\" />" +
                "<script type=\"text/x-mathjax-config\">MathJax.Hub.Queue(function () {$(\".hide_div\").css(\"visibility\",\"visible\");});" +
                "MathJax.Hub.Config({showProcessingMessages: false,messageStyle: \"none\",showMathMenu: false,showMathMenuMSIE: false,menuSettings: {zoom: \"Click\"," +
                "zscale: \"200%\",font: \"Auto\",context: \"MathJax\",mpContext: false,mpMouse: false,texHints: true,semantics: false}," +
                "extensions: [\"tex2jax.js\",\"MathZoom.js\"],jax: [\"input/TeX\",\"output/HTML-CSS\"],tex2jax: {inlineMath: [[\"$(\",\")$\"]]}});</script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/mathjs/MathJax.js\"></script>" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/js/jquery-1.11.3.min.js\"></script>" +
                "</head>" +
                "<body>" + questionHtml + "</div></body></html> ";

        // Relative links in the question resolve against this base URL, while the asset files use
        // absolute file URLs.
        web_answer_fragment.loadDataWithBaseURL("http://img.assets.example", htmlContent, "text/html", "utf-8", null);

        test_type = questionType;
        switch (test_type) {
            case TYPE_MULTI://多选题
                tv_answer_fragment_type.setText("多选题");
                break;
            case TYPE_FILL://填空题
                tv_answer_fragment_type.setText("填空题");
                break;
            case TYPE_DISCRIPTION://解答题
                tv_answer_fragment_type.setText("解答题");
                break;
            default://其它题目类型
                tv_answer_fragment_type.setText("单选题"); //单选题
                break;
        }
        // 多选题需要提交
        if (test_type == TYPE_MULTI)
            tv_answer_fragment_submit.setVisibility(View.VISIBLE);
        else
            tv_answer_fragment_submit.setVisibility(View.GONE);

        // Fill-in and descriptive questions swap the option area for the photo area; every other
        // type shows the options and applies hideFrom.
        if (test_type == TYPE_FILL || test_type == TYPE_DISCRIPTION) { //填空题,解答题
            ll_answer.setVisibility(View.GONE);
            ll_answer_fragment_subjectivity.setVisibility(View.VISIBLE);
        } else { //其它题目类型
            ll_answer.setVisibility(View.VISIBLE);
            ll_answer_fragment_subjectivity.setVisibility(View.GONE);
            updateOptionVisibility(hideFrom);
        }

        // 计时器是否不显示
        if (!showClock)
            ll_answer_fragment_clock.setVisibility(View.GONE);

        // 改变题目时，清空拍摄缓存的图片
        imagePath = "";
        new BitmapUtils(baseActivity).display(iv_answer_fragment, imagePath);
        // Unchecks all eight options, so a choice question starts blank unless existedImagePaths
        // restores a selection below.
        onPostInflate(); // 清空选项
        // 填空题和解答题恢复图片
        if (test_type == TYPE_FILL ||
                test_type == TYPE_DISCRIPTION) {
            // Only the first entry is used; resolveImagePath turns a content URI into a file path
            // for display, while imagePath keeps the original string for getAnswers.
            if (existedImagePaths != null && existedImagePaths.size() > 0 &&
                    existedImagePaths.get(0) != null && !existedImagePaths.get(0).equals("")) {
                imagePath = existedImagePaths.get(0);
                Logger.log("已选中的图片 uri: " + imagePath);
                if (!imagePath.equals(""))
                    new BitmapUtils(baseActivity).display(iv_answer_fragment, resolveImagePath(imagePath));
            }

        } else { // 单选题和多选题恢复选中状态
            if (existedImagePaths != null && existedImagePaths.size() > 0) {
                for (String started : existedImagePaths) {
                    try {
                        // Each entry is an option index: "0" checks A and "7" checks 'no'; a
                        // non-number or an index above 7 throws and is skipped.
                        int index = Integer.parseInt(started);
                        checkBoxes.get(index).setChecked(true);
                    } catch ( Exception e) {

                    }
                }
            }
        }
        // 题目是否允许跳过
        if (passEnabled)
            tv_answer_fragment_pass.setVisibility(View.VISIBLE);
        else
            tv_answer_fragment_pass.setVisibility(View.GONE);
        startTime = System.currentTimeMillis();
        sv_answer_fragemnt.requestLayout();
        pageLoading = true;
        // If progress 100 has not arrived within 5000 ms, the spinner is dismissed anyway; the
        // no-argument Handler posts to the calling thread, so loadQuestion must run on the main
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageLoading) {
                    baseActivity.LoadingDismiss();
                    pageLoading = false;
                }
            }
        }, 5000); // 5秒后强制关闭此页加载
    }

    // 从第几个选项开始隐藏
    private void updateOptionVisibility(int hideFrom) {
        // Shows all seven rows, then case fall-through hides everything from hideFrom onward: 4
        // hides E, F and G and leaves A–D, 0 hides all seven, and 7 or any value outside 0–6 hides
        // none. The 'no' row is never changed here.
        ll_test_a.setVisibility(View.VISIBLE);
        ll_test_b.setVisibility(View.VISIBLE);
        ll_test_c.setVisibility(View.VISIBLE);
        ll_test_d.setVisibility(View.VISIBLE);
        ll_test_e.setVisibility(View.VISIBLE);
        ll_test_f.setVisibility(View.VISIBLE);
        ll_test_g.setVisibility(View.VISIBLE);
        switch (hideFrom) {
            case 0:
                ll_test_a.setVisibility(View.GONE);
            case 1:
                ll_test_b.setVisibility(View.GONE);
            case 2:
                ll_test_c.setVisibility(View.GONE);
            case 3:
                ll_test_d.setVisibility(View.GONE);
            case 4:
                ll_test_e.setVisibility(View.GONE);
            case 5:
                ll_test_f.setVisibility(View.GONE);
            case 6:
                ll_test_g.setVisibility(View.GONE);
                break;
        }
        if (test_type == TYPE_MULTI)
            tv_answer_fragment_submit.setVisibility(View.VISIBLE);
        else
            tv_answer_fragment_submit.setVisibility(View.GONE);
    }


    /**
     * Reset all checkboxes to false
     */
    public void onPostInflate() {
        for (CheckBox box : checkBoxes)
            box.setChecked(false);
    }

    /**
     * 显示本题难度；空串恢复为“题目”
     */
    public void setDifficulty(String difficulty) {
        // An empty string shows the plain title; any other value, null included, is shown after
        // the difficulty prefix.
        tv_answer_fragment_title.setText("".equals(difficulty) ? "题目" : "难度：" + difficulty);
    }

    /**
     * Skip button to be enabled or not
     *
     * @param flag flag
     */
    public void setPassEnabled(boolean flag) {
        passEnabled = flag;
    }

    /**
     * @return 获得答案列表
     */
    public List<String> getAnswers() {
        // Returns a single photo URI for fill-in and descriptive types, or the indices of checked
        // options as strings, and an empty list when nothing is chosen. It also cancels the
        // countdown, so call it once the question is finished.
        List<String> answers = new ArrayList<>();
        if (test_type == TYPE_FILL || test_type == TYPE_DISCRIPTION) { // 获取拍摄图片/相册图片的路径
            if (!imagePath.equals(""))
                answers.add(imagePath);
        } else {
            for (int i = 0; i < checkBoxes.size(); ++i) {
                if (checkBoxes.get(i).isChecked())
                    answers.add(i + "");
            }
        }

        if (timer != null) timer.cancel();
        return answers;
    }

    /**
     * 获取压缩过的图片图片
     */
    public List<String> getAnswers(String name) {
        return getAnswersCompressed(name, null);
    }

    /**
     * Same result as getAnswers, except the photo is compressed into a file called name in the
     * image directory, and that file's path is returned instead of the original URI.
     */
    public List<String> getAnswersCompressed(String name, CompressCallback callback) {
        List<String> answers = new ArrayList<>();
        if (test_type == TYPE_FILL || test_type == TYPE_DISCRIPTION) { // 获取拍摄图片/相册图片的路径
            if (!imagePath.equals("")) {
                // 在当前线程压缩
                CompressTask task = new CompressTask(callback);
                File pictureFile = new File(FileUtils.getImageDir(getActivity()), name);
                // compress is called directly instead of through execute, so the work and any
                // callback run on the caller's thread and finish before the path is added; the
                // path is added even if compression returns false.
                task.compress(imagePath, pictureFile.getPath(), pictureFile.toString());
                answers.add(pictureFile.toString());
            }
        } else {
            for (int i = 0; i < checkBoxes.size(); ++i) {
                if (checkBoxes.get(i).isChecked())
                    answers.add(i + "");
            }
        }

        if (timer != null)
            timer.cancel();
        return answers;
    }

    /**
     * @return 计时总秒数
     */
    public long getElapsedSeconds() {
        // Whole seconds by integer division: a start 65400 ms ago gives 65.
        return (System.currentTimeMillis() - startTime) / 1000;
    }

    @OnClick({R.id.tv_answer_fragment_update, R.id.tv_answer_fragment_pass, R.id.tv_answer_fragment_submit})
    public void onClick(View view) {
        // A false isClickAllowed drops the click; submit and pass only report elapsed seconds and
        // leave the host to read the answers, while update opens the photo picker.
        if (isClickAllowed()) {
            switch (view.getId()) {
                case R.id.tv_answer_fragment_submit:
                    listener.onAnswerSubmitted(getElapsedSeconds());
                    break;
                case R.id.tv_answer_fragment_update:
                    photoPopup.showAtBottom();
                    break;
                case R.id.tv_answer_fragment_pass:
                    // 跳过此页
                    listener.onAnswerSubmitted(getElapsedSeconds());
                    break;
            }
        }
    }

    /**
     * @param requestCode 请求码
     * @param data        data
     */
    public void onPhotoResult(int requestCode, Intent data) {
        // The popup turns the request code and intent into a path or URI; a non-empty result
        // submits the question after 500 ms, and the host then reads the photo through getAnswers.
        imagePath = photoPopup.getResultPath(requestCode, data);
        Logger.log("获得图片uri:" + imagePath);
        if (!imagePath.equals("")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAnswerSubmitted(getElapsedSeconds());
                }
            }, 500);
        }
    }

    /**
     * 重新加载题目网页
     */
    public void reloadQuestion() {
        // Reloads the stored htmlContent after 100 ms without touching the options, type or timer,
        // and arms the same five-second fallback; htmlContent exists only after a loadQuestion.
        baseActivity.LoadingShow();
        pageLoading = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                web_answer_fragment.loadDataWithBaseURL("http://img.assets.example", htmlContent, "text/html", "utf-8", null);
            }
        }, 100);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageLoading) {
                    baseActivity.LoadingDismiss();
                    pageLoading = false;
                }
            }
        }, 5000); // 5秒后强制关闭此页加载
    }

    /**
     * Option clicks, pass, submit and photo results call this directly, so it must be set before
     * the user can act; only the page-loaded callback checks it for null.
     */
    private AnswerListener listener;

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    /**
     * 闹钟计时器
     */
    private class ClockTimer extends CountDownTimer {

        ClockHelper clockHelper = new ClockHelper(10);

        private ClockTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Milliseconds left become whole seconds: 9500 ms gives 9 and 10999 ms gives 10, both
            // within the threshold of 10.
            clockHelper.updateClockView(l / 1000); // 每秒回调一次，改变时间
        }

        @Override
        public void onFinish() {
            // Sets 00:00 itself because CountDownTimer does not call onTick for the last partial
            // interval.
            clockHelper = null;
            if (tv_answer_fragment_clock != null)
                tv_answer_fragment_clock.setText("00:00");
            cancel();
        }
    }

    class OptionClickListener implements View.OnClickListener { // 设置选项的监听器

        public OptionClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Only single choice reacts: by view id, the clicked box ends up checked and all
            // others unchecked, and the answer is submitted at once. For multiple choice each
            // CheckBox toggles itself and the user finishes with submit.
            if (test_type != TYPE_MULTI) { // 单选题目
                for (CheckBox cb : checkBoxes) {
                    if (cb.getId() != view.getId())
                        cb.setChecked(false);
                    else
                        cb.setChecked(true);
                }
                listener.onAnswerSubmitted(getElapsedSeconds());
            }
        }
    }

    /**
     * 闹钟提示动画
     */
    public class ClockHelper {

        private int threshold;
        private RotateAnimation animation;

        ClockHelper(int threshold) {
            this.threshold = threshold;
            if (animation == null) {
                // Swings the icon between -5 and 5 degrees around its centre, 20 ms per swing,
                // reversing with no end until it is replaced.
                animation = new RotateAnimation(-5f, 5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(20);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setRepeatMode(Animation.REVERSE);
            }
        }

        public void updateClockView(long i) {
            updateClock(i);
            if (iv_answer_fragment_clock != null && iv_answer_fragment_clock != null && isAdded()) {
                // At or below the threshold the shake starts only if it has not started yet, so
                // ticks do not restart it, and the text turns red; above it the animation is
                // cleared and the text turns blue.
                if (i <= threshold) { // 小于/等于阈值秒数
                    if (!animation.hasStarted())
                        iv_answer_fragment_clock.startAnimation(animation);
                    Logger.log("开始闹钟提示动画");
                    tv_answer_fragment_clock.setTextColor(
                            getResources().getColor(R.color.red));
                } else {
                    iv_answer_fragment_clock.setAnimation(null);
                    tv_answer_fragment_clock.setTextColor(
                            getResources().getColor(R.color.blue));
                }
            }
        }
    }

    /**
     * 压缩图片类
     */
    public class CompressTask extends AsyncTask<String, Integer, Boolean> {

        private CompressCallback callback;

        @Override
        protected Boolean doInBackground(String... params) {
            return compress(params);
        }

        public CompressTask(CompressCallback c) {
            callback = c;
        }

        /**
         * Arguments are the source URI, the output path and the value passed to the callback, in
         * that order; the URI is resolved to a file path before BitmapUtil.compressImage runs with
         * 300.
         */
        protected Boolean compress(String... arg0) {
            Boolean result = BitmapUtil.compressImage(FileUtils.getPathFromUri(baseActivity,
                    Uri.parse(arg0[0])), 300, arg0[1]);
            if (callback != null)
                callback.onCompressed(arg0[2]);
            return result;
        }
    }

    public interface CompressCallback {
        public void onCompressed(String uri);
    }

    /**
     * 根据content uri 返回文件的实际路径
     *
     * @param uri 文件的uri
     * @return 文件实际路径
     */
    public String resolveImagePath(String uri) {
        Logger.log("图片的uri: " + uri);
        // Any string containing "content" is queried through the content resolver for the media
        // data column, giving null when the cursor is null or empty; every other string is
        // returned unchanged.
        if (uri.contains("content")) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = baseActivity.getContentResolver().query(Uri.parse(uri), proj, null, null, null);
            String path = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst())
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } finally {
                    cursor.close();
                }
            }
            Logger.log("图片的实际路径： " + path);
            return path;
        } else
            return uri;
    }

    /**
     * Creates a helper with a chosen threshold, for example 5 to start the warning at five
     * seconds; the countdown here builds its own helper with 10.
     */
    public ClockHelper createClockHelper(int threshold) {
        return new ClockHelper(threshold);
    }
}
