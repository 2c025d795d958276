/*
 * Builds a class search header: a label bar above a row holding a search icon and a text input,
 * all sized by multiplying pixel values by AppGlobals.screenScale. It keeps no data and registers
 * no listeners; the input field is public, so the hosting code can read or watch what is typed.
 */
package com.velvevel.youpu.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;

public class ClassSearchFragment extends Fragment{

    private View rootView;
    private LinearLayout searchLabelLayout;
    private TextView searchLabelText;
    private LinearLayout searchLayout;
    private ImageView searchIcon;
    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    public EditText searchInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_relationship_class_search,container,false);
        searchLabelLayout = (LinearLayout) rootView.findViewById(R.id.ll_class_search_label);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.ll_class_search);
        searchLabelText = (TextView) rootView.findViewById(R.id.tv_class_search_label);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_class_search);
        searchInput = (EditText) rootView.findViewById(R.id.et_class_search);

        ViewGroup.LayoutParams params = searchLabelLayout.getLayoutParams();
        // The label bar is (174 - 92) * scale px tall, the same as the ClassListFragment labels;
        // at scale 0.5 that is 41 px.
        params.height = (int) (AppGlobals.screenScale * (174 - 92));
        searchLabelLayout.setLayoutParams(params);
        searchLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        searchLabelText.setPadding((int)(AppGlobals.screenScale * 54), 0, 0, 0);

        params = searchLayout.getLayoutParams();
        // The search row is 172 * scale px tall. The icon is capped at 54 * scale px high, with 54
        // * scale px left padding and 22 * scale px right padding, and the input text is 54 *
        // scale px. At scale 0.5 that gives an 86 px row, a 27 px icon and 27 px text.
        params.height = (int) (AppGlobals.screenScale * 172);
        searchLayout.setLayoutParams(params);
        searchIcon.setAdjustViewBounds(true);
        searchIcon.setMaxHeight((int) (AppGlobals.screenScale * 54));
        searchIcon.setPadding((int)(AppGlobals.screenScale * 54), 0, (int)(AppGlobals.screenScale * 22), 0);
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 54);


        return rootView;
    }

}
