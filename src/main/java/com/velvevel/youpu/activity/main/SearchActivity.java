package com.velvevel.youpu.activity.main;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.PointSearchBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.engine.PointTestLauncher;
import com.velvevel.youpu.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索知识点（知识星图右上角搜索）：按名称查知识点，点中一条弹出它的开始测试框
 */
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private EditText et_search_keyword;
    private TextView tv_search_go, tv_search_empty;
    private ListView lv_search_result;
    private List<PointBean> points = new ArrayList<>();

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_search);
        et_search_keyword = (EditText) findViewById(R.id.et_search_keyword);
        tv_search_go = (TextView) findViewById(R.id.tv_search_go);
        tv_search_empty = (TextView) findViewById(R.id.tv_search_empty);
        lv_search_result = (ListView) findViewById(R.id.lv_search_result);
    }

    @Override
    protected void init() {
        setTitle(0, "搜索知识点");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setListeners() {
        tv_search_go.setOnClickListener(this);
        lv_search_result.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search_go) {
            String keyword = et_search_keyword.getText().toString().trim();
            if (keyword.length() == 0) {
                showShortToast("请输入知识点名称");
            } else {
                search(keyword);
            }
        }
    }

    private void search(String keyword) {
        params = ContentRequestParamsOne();
        params.addQueryStringParameter("keyword", keyword);
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl + "/detector/api/view/s/searchpoint" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDismiss();
                PointSearchBean bean = JsonUtils.fromJson(responseInfo.result, PointSearchBean.class);
                if (bean == null) {
                    showShortToast(R.string.server_error);
                } else if (bean.getRecode() != 0) {
                    showShortToast(bean.getErrmsg());
                } else {
                    points = bean.getPoints() == null ? new ArrayList<PointBean>() : bean.getPoints();
                    List<String> names = new ArrayList<>();
                    for (PointBean point : points) {
                        names.add(point.getName());
                    }
                    tv_search_empty.setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
                    lv_search_result.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, names));
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                showErrorByCode(e.getExceptionCode());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 与知识星图点中知识点时一样，弹出开始测试框
        new PointTestLauncher(this).showPointDialogDefault(points.get(position));
    }
}
