/*
 * Login screen for a regional service: the user picks an area, whose sign-on and service URLs come
 * from a remote list, then enters a username and password. Without the auto-login extra, init
 * starts YxUrlTask, which downloads the area list off the main thread and hands it to parseAreas.
 * parseAreas either closes the screen on bad data or fills the picker. Choosing an entry stores
 * its index in selectedArea, and submitLogin uses that index to take both URLs from areaList for
 * LoginPresenter. With the extra set, stored credentials and URLs are sent at once and the area
 * list is never loaded.
 */
package com.velvevel.youpu.activity.login;

import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.YouJiaoAreaBean;
import com.velvevel.youpu.engine.impl.LoginPresenter;
import com.velvevel.youpu.util.HttpUtil;
import com.velvevel.youpu.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class VcomLoginAcitivity extends BaseActivity {

    @Bind(R.id.ll_vcom_login)
    LinearLayout ll_vcom_login;

    @Bind(R.id.ll_vcom_input_username)
    LinearLayout ll_vcom_input_username;

    @Bind(R.id.rl_vcom_input_username)
    RelativeLayout rl_vcom_input_username;

    @Bind(R.id.iv_vcom_login_username)
    ImageView iv_vcom_login_username;

    @Bind(R.id.et_vcom_input_username_photo)
    EditText et_vcom_input_username_photo;

    @Bind(R.id.ll_vcom_input_password)
    LinearLayout ll_vcom_input_password;

    @Bind(R.id.rl_vcom_input_password)
    RelativeLayout rl_vcom_input_password;

    @Bind(R.id.iv_vcom_input_password)
    ImageView iv_vcom_input_password;

    @Bind(R.id.et_vcom_input_password)
    EditText et_vcom_input_password;

    @Bind(R.id.rl_vcom_area)
    RelativeLayout rl_vcom_area;

    @Bind(R.id.rl_vcom_input_area)
    RelativeLayout rl_vcom_input_area;

    @Bind(R.id.iv_vcom_triangle_area)
    ImageView iv_vcom_triangle_area;

    @Bind(R.id.iv_vcom_input_area)
    ImageView iv_vcom_input_area;

    @Bind(R.id.tv_vcom_input_area)
    TextView tv_vcom_input_area;

    @Bind(R.id.tv_vcom_login)
    TextView tv_vcom_login;

    /**
     * Parsed area entries. Their positions match the picker items built from them, so a picker
     * index addresses this list directly.
     */
    private List<YouJiaoAreaBean> areaList;

    /**
     * -1 means no area has been chosen yet. Only the picker listener changes it, and the picker is
     * only filled after areaList has been parsed.
     */
    private int selectedArea = -1;

    OptionsPickerView areaPicker;

    View maskerView;

    @Override
    protected void findViews() {
        setContentView(R.layout.activity_login_vcom);
        maskerView = findViewById(R.id.vMasker);
        areaPicker = new OptionsPickerView(this);
    }

    @Override
    protected void init() {
        // The extra defaults to false, so a plain launch always goes to the area-list fetch.
        if (getIntent().getBooleanExtra("Auto_login", false)) {
            autoLogin();
        } else
            fetchAreaList();
    }

    @Override
    protected void initView() {
        setTitle(0, "优教登陆");
        ll_vcom_login.setPadding(setdp(15), setdp(30), setdp(15), 0);
        LinearLayout.LayoutParams sub_params = (LinearLayout.LayoutParams) ll_vcom_input_username
                .getLayoutParams();
        sub_params.height = setdp(50);
        ll_vcom_input_username.setLayoutParams(sub_params);
        LinearLayout.LayoutParams params_rl_input_username = (LinearLayout.LayoutParams)
                rl_vcom_input_username.getLayoutParams();
        params_rl_input_username.width = setdp(60);
        rl_vcom_input_username.setLayoutParams(params_rl_input_username);
        iv_vcom_login_username.setMaxHeight(setdp(25));
        setTextSize(et_vcom_input_username_photo, 3);

        sub_params = (LinearLayout.LayoutParams) ll_vcom_input_password
                .getLayoutParams();
        sub_params.height = setdp(50);
        ll_vcom_input_password.setLayoutParams(sub_params);
        LinearLayout.LayoutParams params_rl_input_password = (LinearLayout.LayoutParams)
                rl_vcom_input_password.getLayoutParams();
        params_rl_input_password.width = setdp(60);
        rl_vcom_input_password.setLayoutParams(params_rl_input_password);
        iv_vcom_input_password.setMaxHeight(setdp(25));
        setTextSize(et_vcom_input_password, 3);

        sub_params = (LinearLayout.LayoutParams) rl_vcom_area.getLayoutParams();
        sub_params.height = setdp(50);
        rl_vcom_area.setLayoutParams(sub_params);
        RelativeLayout.LayoutParams params_rl_input_area = (RelativeLayout.LayoutParams)
                rl_vcom_input_area.getLayoutParams();
        params_rl_input_area.width = setdp(60);
        rl_vcom_input_area.setLayoutParams(params_rl_input_area);
        iv_vcom_triangle_area.setMaxHeight(setdp(20));
        RelativeLayout.LayoutParams params_iv_triangle_area = (RelativeLayout.LayoutParams)
                iv_vcom_triangle_area.getLayoutParams();
        params_iv_triangle_area.rightMargin = setdp(15);
        iv_vcom_triangle_area.setLayoutParams(params_iv_triangle_area);
        iv_vcom_input_area.setMaxHeight(setdp(25));
        setTextSize(tv_vcom_input_area, 3);

        LinearLayout.LayoutParams params_tv_login = (LinearLayout.LayoutParams) tv_vcom_login
                .getLayoutParams();
        params_tv_login.height = setdp(50);
        params_tv_login.topMargin = setdp(45);
        params_tv_login.bottomMargin = setdp(10);
        tv_vcom_login.setLayoutParams(params_tv_login);
        setTextSize(tv_vcom_login, 1);
    }

    @Override
    protected void setListeners() {
        tv_vcom_login.setOnClickListener(this);
        rl_vcom_area.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_vcom_login:
                submitLogin();
                break;
            case R.id.rl_vcom_area:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                areaPicker.d();
                break;
        }
    }

    private void autoLogin() {
        LoadingShow();
        // Each value defaults to null when nothing is stored, and those nulls are passed straight
        // to the presenter.
        String username = PreferenceUtil.getString(getApplicationContext(), "youpuusername", null),
                pwd = PreferenceUtil.getString(getApplicationContext(), "youpupwd", null),
                ssoUrl = PreferenceUtil.getString(getApplicationContext(), "sso_url", null),
                tmsUrl = PreferenceUtil.getString(getApplicationContext(), "tms_url", null);
        new LoginPresenter(mActivity).loginByVkm(username, pwd, ssoUrl, tmsUrl);
    }

    private void submitLogin() {
        // This check comes first because areaList may still be null on the auto-login path, and
        // the index must be valid before it is read below.
        if (selectedArea < 0) {
            showShortToast("请选择登陆地区");
        } else {
            String username = et_vcom_input_username_photo.getText().toString().trim(),
                    pwd = et_vcom_input_password.getText().toString().trim();
            // Both inputs are trimmed, so a field holding only spaces counts as empty here.
            if (username.equals("") || pwd.equals("")) {
                showShortToast("用户名或密码不能为空");
            } else
                new LoginPresenter(mActivity).loginByVkm(username, pwd, areaList.get(selectedArea).getSso_url(), areaList.get(selectedArea).getTms_url());
        }
    }

    private void fetchAreaList() {
        LoadingShow();
        // The single empty string is passed along, but fetchYxUrl ignores its arguments.
        new YxUrlTask().execute(new String[]{""});
    }

    /**
     * doInBackground does the HTTP request on a worker thread. onPostExecute runs on the main
     * thread, so parsing and every view change in parseAreas happen there.
     */
    class YxUrlTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchYxUrl((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((String) result);
        }

        protected String fetchYxUrl(String... param) {
            return HttpUtil.getInstance().get("http://www.area-service.example/get_yx_url.php");
        }

        protected void handleResult(String result) {
            parseAreas(result);
            // AsyncTask's own onPostExecute does nothing, so this call adds nothing to the
            // handling above.
            super.onPostExecute(result);
        }
    }

    private void parseAreas(String result) {
        // A null or empty response closes the screen without any toast.
        if (result != null && !result.equals("")) {
            try {
                areaList = new Gson().fromJson(result.trim(), new TypeToken<List<YouJiaoAreaBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                areaList = null;
            }
            // The result is rejected when parsing failed, when the list is empty, or when its
            // first entry has an empty name. In each case the server-error toast is shown and the
            // screen closes.
            if (areaList == null || areaList.isEmpty() || "".equals(areaList.get(0).getAreaName())) {
                showShortToast(R.string.server_error);
                exitPage();
            } else {
                ArrayList<String> items = new ArrayList<>();
                // Names are added in list order, so picker item i names areaList.get(i). For
                // example, choosing the second item sets selectedArea to 1, and submitLogin then
                // reads the URLs of areaList.get(1).
                for (int i = 0; i < areaList.size(); i++) {
                    items.add(areaList.get(i).getAreaName());
                }
                showAreaPicker(items);
            }
        } else {
            exitPage();
        }
        // Runs on every path through this method, including after exitPage, which has already
        // dismissed the loading indicator once.
        LoadingDismiss();
    }

    /**
     * The listener captures areas; on selection it records the index, shows the chosen name and
     * hides the mask view.
     */
    private void showAreaPicker(final ArrayList<String> areas) {
        areaPicker.setPicker(areas);
        areaPicker.a("选择地区");
        areaPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                selectedArea = options1;
                tv_vcom_input_area.setText(areas.get(options1));
                maskerView.setVisibility(View.GONE);
            }
        });
    }

    private void exitPage() {
        LoadingDismiss();
        finish();
    }

    @Override
    public void onClickBackKey() {
        leftRespond();
    }
}
