/*
 * Shows one class found by a search and sends the join application for it. showBanJi writes into
 * views found in onCreateView, so it must come after it. It must also come before submitApply,
 * which reads the stored class for its id. The request itself goes through ApplyRequest.
 */
package com.velvevel.youpu.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.BanJiBean;

/**
 * 查找到的班级：名称、班级编号、创建者；"申请加入"（btnClassApply_Click）发出入班申请。
 */
public class SearchResultClassFragment extends Fragment {

    private TextView nameText;
    private TextView codeText;
    private TextView creatorText;
    private BanJiBean banji;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_result_class, container, false);
        nameText = (TextView) rootView.findViewById(R.id.tv_class_name);
        codeText = (TextView) rootView.findViewById(R.id.tv_class_code);
        creatorText = (TextView) rootView.findViewById(R.id.tv_class_creator);
        return rootView;
    }

    public void showBanJi(BanJiBean banji) {
        // Keeps the class so submitApply can send its id later.
        this.banji = banji;
        nameText.setText(banji.getName());
        codeText.setText("班级编号  " + banji.getBanjiKey());
        creatorText.setText("创建者  " + banji.getCreator());
    }

    public void submitApply() {
        RequestParams params = new RequestParams();
        // The id is sent as text in the class parameter; ApplyRequest adds sid and uid and shows
        // the result.
        params.addQueryStringParameter("class", "" + banji.getId());
        ApplyRequest.send(getActivity(), "/detector/api/submit/s/applyclass", params);
    }
}
