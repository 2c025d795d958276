/*
 * Inflates the parent-search layout and exposes its EditText as a public field, so the hosting
 * page can listen for the search key. The field stays null until onCreateView runs.
 */
package com.velvevel.youpu.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;

/**
 * 查找监护人的输入框（有谱账号），与 ClassSearchFragment 相同，searchInput 供页面监听搜索键。
 */
public class ParentSearchFragment extends Fragment {

    public EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_relationship_parent_search, container, false);
        searchInput = (EditText) rootView.findViewById(R.id.et_parent_search);
        // Text size scales with the screen: 54 px times AppGlobals.screenScale, e.g. 81 px at
        // scale 1.5.
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 54);
        return rootView;
    }
}
