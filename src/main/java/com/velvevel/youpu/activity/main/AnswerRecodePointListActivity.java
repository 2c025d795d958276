/*
 * Lists the knowledge points passed in the "pointBeans" intent extra, each row showing the point's
 * name and three stars filled according to its grade. init installs PointAdapter when the list is
 * non-empty and otherwise reveals the empty-state text. The adapter inflates and scales a row once
 * per recycled view, caching its child views in a ViewHolder. On every bind it sets the name, the
 * star images and a click listener. Tapping a row opens AnswerRecodeActivity with that point's id
 * as "pointid".
 */
package com.velvevel.youpu.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.util.BitmapUtil;

import java.util.List;

public class AnswerRecodePointListActivity extends BaseActivity {
    private TextView emptyView;
    private ListView pointListView;
    private PointAdapter adapter;
    private List<PointBean> points = null;
    /**
     * Both star bitmaps are decoded once in findViews and shared by every row.
     */
    private Bitmap grayStar, yellowStar;
    @Override
    protected void findViews() {
        setContentView(R.layout.answer_recode_point_list);
        pointListView = (ListView) findViewById(R.id.lv_point_list);
        emptyView = (TextView) findViewById(R.id.tv_nomore);
        grayStar = BitmapUtil.readBitmap(this, R.drawable.star_gray);
        yellowStar = BitmapUtil.readBitmap(this, R.drawable.star_yellow);
    }
    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        // Pixel sizes are the design value times AppGlobals.screenScale; for example, a scale of
        // 0.5 gives 27 px text.
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(54 * AppGlobals.screenScale));
        setTitle(0, "答题记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        // The caller must supply this list; its size decides between showing the adapter and
        // showing the empty view.
        points = getIntent().getParcelableArrayListExtra("pointBeans");
        if (points.size() > 0) {
            adapter = new PointAdapter();
            pointListView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    class PointAdapter extends BaseAdapter {
        private int lastPosition = 0;

        @Override
        public int getCount() {
            // The row count follows points directly, and a null list counts as no rows.
            return points == null ? 0 : points.size();
        }

        @Override
        public Object getItem(int position) {
            // getView reads rows from points by position, so no item object is returned here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated and sized once; a recycled convertView already carries its
            // ViewHolder in its tag and skips this setup.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(AnswerRecodePointListActivity.this, R.layout.listview_item_point_list, null);
                holder.pointName = (TextView) convertView.findViewById(R.id.tv_point_name);
                holder.firstStar = (ImageView) convertView.findViewById(R.id.iv_star_1);
                holder.secondStar = (ImageView) convertView.findViewById(R.id.iv_star_2);
                holder.thirdStar = (ImageView) convertView.findViewById(R.id.iv_star_3);

                AbsListView.LayoutParams mainParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                // Row height and side padding scale with the screen: at scale 1.0 the row is 154
                // px tall with 30 px of padding on each side.
                mainParams.height = (int) (154 * AppGlobals.screenScale);
                convertView.setLayoutParams(mainParams);
                convertView.setPadding((int) (30 * AppGlobals.screenScale),0,(int) (30 * AppGlobals.screenScale),0);

                holder.firstStar.setImageBitmap(grayStar);
                // adjustViewBounds keeps the star's aspect ratio while its height is capped at 44
                // px times the scale.
                holder.firstStar.setAdjustViewBounds(true);
                holder.firstStar.setMaxHeight((int) (44 * AppGlobals.screenScale));

                holder.secondStar.setImageBitmap(grayStar);
                holder.secondStar.setAdjustViewBounds(true);
                holder.secondStar.setMaxHeight((int) (44 * AppGlobals.screenScale));

                holder.thirdStar.setImageBitmap(grayStar);
                holder.thirdStar.setAdjustViewBounds(true);
                holder.thirdStar.setMaxHeight((int) (44 * AppGlobals.screenScale));

                holder.pointName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (54 * AppGlobals.screenScale));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            PointBean point = points.get(position);
            if (point != null) {
                holder.pointName.setText(point.getName());
                // Grade to yellow stars: 0 and 1 give none, 2 gives one, 3 gives two and 4 gives
                // all three.
                switch (point.getGrade()) {
                    case 0:
                        holder.firstStar.setImageBitmap(grayStar);
                        holder.secondStar.setImageBitmap(grayStar);
                        holder.thirdStar.setImageBitmap(grayStar);
                        break;
                    case 1:
                        holder.firstStar.setImageBitmap(grayStar);
                        holder.secondStar.setImageBitmap(grayStar);
                        holder.thirdStar.setImageBitmap(grayStar);
                        break;
                    case 2:
                        holder.firstStar.setImageBitmap(yellowStar);
                        holder.secondStar.setImageBitmap(grayStar);
                        holder.thirdStar.setImageBitmap(grayStar);
                        break;
                    case 3:
                        holder.firstStar.setImageBitmap(yellowStar);
                        holder.secondStar.setImageBitmap(yellowStar);
                        holder.thirdStar.setImageBitmap(grayStar);
                        break;
                    case 4:
                        holder.firstStar.setImageBitmap(yellowStar);
                        holder.secondStar.setImageBitmap(yellowStar);
                        holder.thirdStar.setImageBitmap(yellowStar);
                        break;
                }

                // The listener is set on every bind and replaces the one from the row's previous
                // position, so a recycled view opens the point it now shows. It reads points again
                // at click time.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (points != null) {
                            PointBean point = points.get(position);
                            if (point != null) {
                                Intent intent = new Intent();
                                intent.setClass(AnswerRecodePointListActivity.this, AnswerRecodeActivity.class);
                                // Only the point id is passed, so AnswerRecodeActivity begins at
                                // its first record.
                                intent.putExtra("pointid", point.getId());
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
            return convertView;
        }

        class ViewHolder {
            TextView pointName;
            ImageView firstStar, secondStar, thirdStar;
        }
    }
}
