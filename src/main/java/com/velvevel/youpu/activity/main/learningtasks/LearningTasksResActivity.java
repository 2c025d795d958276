/*
 * Shows the study resources for one homework, one knowledge point at a time. init reads homeWorkId
 * from the intent and finishes the activity if it is missing. It then wires the show and hide
 * arrows for the video panel and a list click that opens VideoPlayActivity, and starts the
 * request. On success the response is stored in resourceBean, and showCurrentPoint draws the point
 * at pointIndex: the counter, the grade label, the explanation HTML, the video list and the
 * previous/next buttons. onClick moves pointIndex within the list bounds and redraws. The adapter
 * and the item click both read resourceBean and pointIndex live, so the two fields must stay in
 * step.
 */
package com.velvevel.youpu.activity.main.learningtasks;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.GenericActivity;
import com.velvevel.youpu.activity.main.VideoPlayActivity;
import com.velvevel.youpu.bean.LearningTasks.LearningTasksResBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.SpanHelper;
import com.velvevel.youpu.util.SpanUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.smtt.sdk.WebView;

public class LearningTasksResActivity extends GenericActivity {

    /**
     * The bound fields are package-private so that the binder in this package can assign them.
     */
    @Bind(R.id.ll_activity_learning_res_more)
    LinearLayout ll_activity_learning_res_more;
    @Bind(R.id.iv_activity_learning_res_up)
    ImageView iv_activity_learning_res_up;
    @Bind(R.id.tv_activity_learning_res_cunnrent)
    TextView tv_activity_learning_res_cunnrent;
    @Bind(R.id.tv_activity_learning_res_total)
    TextView tv_activity_learning_res_total;
    @Bind(R.id.btn_activity_learning_res_last)
    Button btn_activity_learning_res_last;
    @Bind(R.id.btn_activity_learning_res_next)
    Button btn_activity_learning_res_next;
    @Bind(R.id.tv_activity_learning_res_name)
    TextView tv_activity_learning_res_name;
    @Bind(R.id.tv_activity_learning_res_name2)
    TextView tv_activity_learning_res_name2;
    @Bind(R.id.tv_activity_learning_res_status)
    TextView tv_activity_learning_res_status;
    @Bind(R.id.tv_activity_learning_res_status2)
    TextView tv_activity_learning_res_status2;
    @Bind(R.id.tv_activity_learning_res_point_name)
    TextView tv_activity_learning_res_point_name;
    @Bind(R.id.iv_activity_learning_res_more)
    ImageView iv_activity_learning_res_more;
    @Bind(R.id.iv_activity_learning_res_video)
    ImageView iv_activity_learning_res_video;
    @Bind(R.id.tv_activity_learning_res_video)
    TextView tv_activity_learning_res_video;
    @Bind(R.id.lv_activity_learning_res)
    ListView lv_activity_learning_res;
    @Bind(R.id.ll_activity_learning_res_content)
    LinearLayout ll_activity_learning_res_content;
    @Bind(R.id.ll_activity_learning_res_video)
    LinearLayout ll_activity_learning_res_video;
    @Bind(R.id.iv_activity_learning_res_name)
    ImageView iv_activity_learning_res_name;
    @Bind(R.id.ll_activity_learning_res_name)
    LinearLayout ll_activity_learning_res_name;
    @Bind(R.id.iv_activity_learning_res_point_name)
    ImageView iv_activity_learning_res_point_name;
    @Bind(R.id.ll_activity_learning_res_point_name)
    LinearLayout ll_activity_learning_res_point_name;
    @Bind(R.id.webview_activity_learning_res_content)
    WebView webview_activity_learning_res_content;

    /**
     * Null until loadResources succeeds. Every rendering path reads the point list from it.
     */
    private LearningTasksResBean resourceBean;
    /**
     * Zero-based index into the point list. It is shown as pointIndex plus one, and onClick keeps
     * it between 0 and size minus one.
     */
    private int pointIndex;
    private long homeWorkId;
    private boolean isFirstLoad;

    @Override
    protected void findViews() {
        setContentLayout(R.layout.activity_learning_tasks_res);
    }

    @Override
    protected void init() {
        pointIndex = 0;
        setTitle(0, "学习资源");
        isFirstLoad = true;

        // getLongExtra returns the default 0 when the extra is absent, so a missing id and an
        // explicit 0 both end the activity here.
        homeWorkId = getIntent().getLongExtra("homeWorkId", 0);
        if (homeWorkId == 0) {
            Logger.d("homeWorkId == 0");
            finish();
            // Returning here skips the listener setup and the network request for an activity that
            // is already finishing.
            return;
        }

        // The touch listener reacts only to ACTION_DOWN. Returning true consumes the whole
        // gesture, so the arrow never produces a normal click.
        iv_activity_learning_res_up.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ll_activity_learning_res_more.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        // The mirror of the arrow above: pressing this icon, which sits in the panel, hides the
        // panel again.
        iv_activity_learning_res_more.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ll_activity_learning_res_more.setVisibility(View.GONE);
                }
                return true;
            }
        });
        lv_activity_learning_res
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The clicked position indexes the current point's video list, the same
                        // list the adapter shows. For example, with pointIndex 1 and position 2,
                        // this plays the third video of the second point.
                        Intent intent = new Intent(mActivity,
                                VideoPlayActivity.class);
                        intent.putExtra(
                                "videoid",
                                resourceBean
                                        .getPointList()
                                        .get(pointIndex)
                                        .getVideoList()
                                        .get(position)
                                        .getVideoId());
                        startActivity(intent);
                    }
                });
        // The request is sent last, after all listeners exist. Nothing is drawn until the response
        // arrives.
        loadResources();
    }

    /**
     * Sends homeworkid as a query parameter and asks for a LearningTasksResBean. On failure or
     * error the callbacks do nothing, so the screen stays empty and resourceBean stays null.
     */
    private void loadResources() {
        RequestParams params = ContentRequestParamsOne();
        params.addQueryStringParameter("homeworkid", "" + homeWorkId);
        requestData("/detector/api/view/s/getresourcestudy", params, LearningTasksResBean.class,
                new RequestCallback<LearningTasksResBean>() {

                    @Override
                    public void onSuccess(LearningTasksResBean data) {
                        // The bean is stored before drawing because showCurrentPoint and the
                        // adapter read the field rather than a parameter.
                        resourceBean = data;
                        showCurrentPoint();
                    }

                    @Override
                    public void onFailure(HttpException exception, String opinion) {
                    }

                    @Override
                    public void onError(String errorCode) {
                    }
                });
    }

    /**
     * Draws everything for the point at pointIndex. It needs a non-null resourceBean and a valid
     * index; with an empty point list, get(pointIndex) throws.
     */
    private void showCurrentPoint() {
        // For example, pointIndex 0 in a list of 5 points shows "1" and "/5".
        tv_activity_learning_res_cunnrent.setText(""
                + (pointIndex + 1));
        tv_activity_learning_res_total.setText("/"
                + resourceBean.getPointList().size());
        tv_activity_learning_res_name2.setText(resourceBean
                .getPointList().get(pointIndex).getPointName());
        String statusStr = "";
        int color = 0;
        // Grades 2, 3 and 4 each get their own level word in opaque green (0xff00ff00). Any other
        // grade, including 0, 1 or a negative value, gets the lowest word in the red color
        // resource.
        switch (resourceBean.getPointList().get(pointIndex)
                .getGrade()) {
            case 2: {
                statusStr = "当前掌握状态：";
                statusStr += "中";
                color = 0xff00ff00;
            }
            break;
            case 3: {
                statusStr = "当前掌握状态：";
                statusStr += "良";
                color = 0xff00ff00;
            }
            break;
            case 4: {
                statusStr = "当前掌握状态：";
                statusStr += "优";
                color = 0xff00ff00;
            }
            break;
            default: {
                statusStr = "当前掌握状态：";
                statusStr += "差";
                color = getResources().getColor(R.color.red);
            }
            break;
        }
        // The span covers the one-character grade word appended last.
        tv_activity_learning_res_status.setText(SpanHelper.highlight(statusStr,
                statusStr.length() - 1, statusStr.length(), color));
        // The base URL lets relative image paths inside the explanation HTML resolve against that
        // host. The history URL is left null.
        webview_activity_learning_res_content
                .loadDataWithBaseURL("http://img.learning-app.example",
                        resourceBean.getPointList().get(pointIndex)
                                .getExplain(), "text/html", "utf-8", null);
        // A new adapter is set on every redraw because its rows depend on pointIndex. This also
        // resets its selectedPosition to -1.
        lv_activity_learning_res.setAdapter(new VideoListAdapter());
        // With no videos, both the panel and its open arrow are hidden. Otherwise both are shown,
        // so moving to a point with videos opens the panel again.
        if (resourceBean.getPointList().get(pointIndex)
                .getVideoList().size() == 0) {
            ll_activity_learning_res_more.setVisibility(View.GONE);
            iv_activity_learning_res_up.setVisibility(View.GONE);
        } else {
            ll_activity_learning_res_more.setVisibility(View.VISIBLE);
            iv_activity_learning_res_up.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the button's space, so the counter and the other button
        // do not shift.
        if (pointIndex <= 0) {
            btn_activity_learning_res_last.setVisibility(View.INVISIBLE);
        } else {
            btn_activity_learning_res_last.setVisibility(View.VISIBLE);
        }
        // For example, with 3 points and pointIndex 2, 2 <= 2 hides next. With a single point,
        // both buttons are hidden.
        if (resourceBean.getPointList().size() - 1 <= pointIndex) {
            btn_activity_learning_res_next.setVisibility(View.INVISIBLE);
        } else {
            btn_activity_learning_res_next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Serves the current point's videos by reading resourceBean and pointIndex on every call,
     * without copying the list.
     */
    class VideoListAdapter extends BaseAdapter {

        /**
         * Starts at -1, which matches no row, and is never reassigned, so getView always hides the
         * play label.
         */
        private int selectedPosition = -1;

        @Override
        public int getCount() {
            return resourceBean.getPointList().get(pointIndex)
                    .getVideoList().size();
        }

        @Override
        public Object getItem(int position) {
            return resourceBean.getPointList().get(pointIndex)
                    .getVideoList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // A new row is inflated and its children looked up only when there is no recycled
            // view. Recycled rows get their holder back from the tag, so the one-time sizing below
            // runs once per row view.
            VideoItemViewHolder holder = null;
            if (convertView == null) {
                holder = new VideoItemViewHolder();

                convertView = View.inflate(mActivity,
                        R.layout.list_video_item, null);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.iv_videoitem_name);
                holder.numView = (TextView) convertView
                        .findViewById(R.id.iv_videoitem_num);
                holder.markView = (TextView) convertView
                        .findViewById(R.id.iv_videoitem_mark);
                holder.picView = (ImageView) convertView
                        .findViewById(R.id.iv_videoitem_pic);
                holder.playView = (TextView) convertView
                        .findViewById(R.id.tv_videoitem_pic_play);
                holder.rowLayout = (LinearLayout) convertView
                        .findViewById(R.id.ll_videoitem_row1);
                // The cast requires rowLayout to sit inside a LinearLayout in list_video_item. The
                // left margin is 20 times the screen scale.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.rowLayout
                        .getLayoutParams();
                param.setMargins((int) (AppGlobals.screenScale * 20), 0, 0, 0);
                holder.rowLayout.setLayoutParams(param);

                // A unit argument of 0 is TypedValue.COMPLEX_UNIT_PX, so the AppConfig sizes are
                // raw pixels.
                holder.playView.setTextSize(0, AppConfig.titleTextSize);
                holder.nameView.setTextSize(0, AppConfig.subtitleTextSize);
                holder.numView.setTextSize(0, AppConfig.captionTextSize);
                holder.numView.setPadding(0,
                        (int) (AppGlobals.screenScale * 20), 0,
                        (int) (AppGlobals.screenScale * 20));
                holder.markView.setTextSize(0, AppConfig.captionTextSize);

                convertView.setTag(holder);
            } else {
                holder = (VideoItemViewHolder) convertView.getTag();
            }
            // Every row shows the current point's name, not a per-video title.
            holder.nameView.setText(resourceBean.getPointList()
                    .get(pointIndex).getPointName());
            Drawable numImg = getResources().getDrawable(
                    R.drawable.video_play);
            // 设置显示图片的大小
            numImg.setBounds(0, 0, setdp(12), setdp(12));
            // The two leading spaces separate the play icon from the count text.
            holder.numView.setText("  "
                    + resourceBean.getPointList().get(pointIndex)
                    .getVideoList().get(position).getQuantity());
            // setCompoundDrawables draws with the bounds set just above; without them the icon
            // would not appear at its intended size.
            holder.numView.setCompoundDrawables(numImg, null, null, null);
            // The video's source is wrapped in underline tags, and the result goes to SpanUtils
            // with the given offsets and the blue color resource.
            String from = "来自 <u>"
                    + resourceBean.getPointList().get(pointIndex)
                    .getVideoList().get(position).getFrom() + "</u>";
            holder.markView.setText(SpanUtils.htmlColorSpan(from, 3,
                            from.length() - 6, getResources().getColor(R.color.blue)));

            // A new BitmapUtils is created on each bind and loads the video's img value into
            // picView.
            BitmapUtils bu = new BitmapUtils(mActivity);
            bu.display(
                    holder.picView,
                    resourceBean.getPointList().get(pointIndex)
                            .getVideoList().get(position).getImg());

            // The play label must be set on both branches, because a recycled row may still carry
            // the previous row's visibility.
            if (position == selectedPosition) {
                holder.playView.setVisibility(View.VISIBLE);
            } else {
                holder.playView.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        class VideoItemViewHolder {
            TextView nameView;
            TextView numView;
            TextView markView;
            TextView playView;
            ImageView picView;
            LinearLayout rowLayout;
        }
    }

    /**
     * Runs for both buttons through the binder's listener. super.onClick runs before the
     * navigation switch.
     */
    @Override
    @OnClick({R.id.btn_activity_learning_res_last,
            R.id.btn_activity_learning_res_next})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_activity_learning_res_last:
                // This bound and the one below match the visibility rules in showCurrentPoint, so
                // pointIndex never leaves the list.
                if (pointIndex > 0) {
                    pointIndex--;
                    showCurrentPoint();
                }
                break;
            case R.id.btn_activity_learning_res_next:
                // For example, with 3 points and pointIndex 1, 2 > 1 moves to index 2. At index 2
                // the test fails and nothing changes.
                if (resourceBean.getPointList().size() - 1 > pointIndex) {
                    pointIndex++;
                    showCurrentPoint();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies fixed scale values through ImageResizer to the bound views' sizes, margins, paddings
     * and text sizes. It also gives the WebView the trans background color and removes its scroll
     * bar.
     */
    @Override
    protected void initView() {
        ImageResizer.scaleLayoutHeight(ll_activity_learning_res_name, 15);
        ImageResizer.scaleImageSize(iv_activity_learning_res_name, 15);
        ImageResizer.scaleLayoutHeight(ll_activity_learning_res_point_name, 15);
        ImageResizer.scaleImageSize(iv_activity_learning_res_point_name, 15);
        ImageResizer.scalePadding(ll_activity_learning_res_content, 15, 15, 15, 15);
        ImageResizer.scaleTextSize(tv_activity_learning_res_cunnrent,3);
        ImageResizer.scaleTextSize(tv_activity_learning_res_total,3);
        ImageResizer.scaleSize(btn_activity_learning_res_last,90,30);
        ImageResizer.scaleTextSize(btn_activity_learning_res_last,4);
        ImageResizer.scaleSize(btn_activity_learning_res_next,90,30);
        ImageResizer.scaleTextSize(btn_activity_learning_res_next,4);
        ImageResizer.scaleTextSize(tv_activity_learning_res_name,3);
        ImageResizer.scaleTextPadding(tv_activity_learning_res_name,5);
        ImageResizer.scaleMargin(tv_activity_learning_res_name2,10);
        ImageResizer.scaleTextSize(tv_activity_learning_res_name2,3);
        ImageResizer.scaleMargin(tv_activity_learning_res_status,10);
        ImageResizer.scaleTextSize(tv_activity_learning_res_status,3);
        ImageResizer.scaleMargin(tv_activity_learning_res_status2,5);
        ImageResizer.scaleTextSize(tv_activity_learning_res_status2,3);
        ImageResizer.scaleTextPadding(tv_activity_learning_res_point_name,5);
        ImageResizer.scaleTextSize(tv_activity_learning_res_point_name,3);
        webview_activity_learning_res_content.setBackgroundColor(getResources().getColor(R.color.trans));
        // When the X5 extension is available, scroll bar fading is turned off on it. When it
        // returns null, the standard vertical scroll bar is disabled instead.
        if (webview_activity_learning_res_content.getX5WebViewExtension() != null) {
            webview_activity_learning_res_content.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }else {
            webview_activity_learning_res_content.setVerticalScrollBarEnabled(false);
        }
        ImageResizer.scaleImageHeight(iv_activity_learning_res_more,10);
        ImageResizer.scaleMargin(iv_activity_learning_res_more,10);
        ImageResizer.scaleImageHeight(iv_activity_learning_res_up,10);
        ImageResizer.scaleMargin(iv_activity_learning_res_up,10);
        ImageResizer.scaleImageSize(iv_activity_learning_res_video,15);
        ImageResizer.scaleTextPadding(tv_activity_learning_res_video,5);
        ImageResizer.scaleMargin(tv_activity_learning_res_video,5);
        ImageResizer.scaleTextSize(tv_activity_learning_res_video,15);
        ImageResizer.scaleDividerHeight(lv_activity_learning_res,5);
        ImageResizer.scaleSize(ll_activity_learning_res_video,-1,287);
        ImageResizer.scalePadding(ll_activity_learning_res_video,15,10,15,10);
    }
}
