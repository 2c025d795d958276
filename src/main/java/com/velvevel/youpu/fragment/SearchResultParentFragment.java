/*
 * Shows one parent account found by a search and sends the bind application for it. showParent
 * fills views made in onCreateView and stores the parent, and submitApply later reads that
 * parent's id. ApplyRequest adds the session ids and reports the result.
 */
package com.velvevel.youpu.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.http.RequestParams;
import com.velvevel.youpu.R;
import com.velvevel.youpu.bean.ParentBean;

/**
 * 查找到的监护人：头像、昵称、有谱账号；"申请绑定"（btnParentApply_Click）发出绑定申请。
 */
public class SearchResultParentFragment extends Fragment {

    private ImageView headImage;
    private TextView nicknameText;
    private TextView accountText;
    private ParentBean parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_result_parent, container, false);
        headImage = (ImageView) rootView.findViewById(R.id.iv_info_head_pic);
        nicknameText = (TextView) rootView.findViewById(R.id.tv_search_nickname);
        accountText = (TextView) rootView.findViewById(R.id.tv_account_information);
        return rootView;
    }

    public void showParent(ParentBean parent) {
        this.parent = parent;
        // The avatar loads only for a non-empty URL; otherwise the layout's image is left as it
        // is. Each call creates a new BitmapUtils.
        if (parent.getHeadurl() != null && parent.getHeadurl().length() > 0) {
            new BitmapUtils(getActivity()).display(headImage, parent.getHeadurl());
        }
        // Falls back to the account id only when the nickname is null; an empty nickname is shown
        // as empty.
        nicknameText.setText(parent.getNickname() == null ? parent.getYoupuid() : parent.getNickname());
        accountText.setText("有谱账号：" + parent.getYoupuid());
    }

    public void submitApply() {
        RequestParams params = new RequestParams();
        // Sent as the parent parameter to the applyparent path.
        params.addQueryStringParameter("parent", parent.getId());
        ApplyRequest.send(getActivity(), "/detector/api/submit/s/applyparent", params);
    }
}
