/*
 * Shows the details of one class, passed in as a Parcelable ClassBean, and lets the user leave
 * that class. init reads the "banji" intent extra and fills the text views through setClassBean,
 * and initView scales every size by AppGlobals.screenScale. The quit button opens a confirmation
 * dialog whose left button calls quitClass. quitClass posts the class id and, on recode 0,
 * finishes with result code 102 for the caller.
 */
package com.velvevel.youpu.activity.setting;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.ClassBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class BanJiInfoActivity extends BaseActivity {

    private ImageView headImage;
    private TextView classInfoLabel;
    private TextView otherInfoLabel;
    private TextView classNameView;
    private TextView classCodeView;
    private TextView creatorView;
    private TextView createDateView;
    /**
     * Set from the intent extra; quitClass reads its id for the request.
     */
    private ClassBean classBean;
    private LinearLayout row1;
    private LinearLayout row2;
    private Button quitButton;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void findViews() {
        setContentView(R.layout.setting_relationship_banji_info);
        row1 = (LinearLayout)this.findViewById(R.id.ll_row1);
        row2 = (LinearLayout)this.findViewById(R.id.ll_row2);
        headImage = (ImageView)this.findViewById(R.id.iv_info_head_pic);
        classNameView = (TextView)this.findViewById(R.id.tv_class_name);
        classInfoLabel = (TextView)this.findViewById(R.id.tv_label_class_information);
        classCodeView = (TextView)this.findViewById(R.id.tv_class_code);
        creatorView = (TextView)this.findViewById(R.id.tv_class_creator);
        otherInfoLabel = (TextView)this.findViewById(R.id.tv_label_other_information);
        createDateView = (TextView)this.findViewById(R.id.tv_class_create_date);
        quitButton = (Button)this.findViewById(R.id.btn_quit);
    }

    @Override
    protected void init() {
        // When the extra is missing, setClassBean does nothing and the views keep their layout
        // text.
        classBean = getIntent().getParcelableExtra("banji");
        setClassBean(classBean);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void initView() {
        // For example, at scale 1.5 the first row is 492 px high, the picture is at most 324 px,
        // and each info row is 199 px high with 72 px text.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)row1.getLayoutParams();
        params.height = (int) (AppGlobals.screenScale * 328);
        row1.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)headImage.getLayoutParams();
        params2.height = (int) (AppGlobals.screenScale * 216);
        // Full AppGlobals.screenWidth width, with a height capped at 216 scaled pixels.
        // adjustViewBounds together with setMaxHeight keeps the picture within that height.
        params2.width = AppGlobals.screenWidth;
        headImage.setLayoutParams(params2);
        headImage.setAdjustViewBounds(true);
        headImage.setMaxHeight((int) (AppGlobals.screenScale * 216));
        classNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 54);
        classInfoLabel.setHeight((int)(AppGlobals.screenScale * 133));
        classInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        classCodeView.setHeight((int)(AppGlobals.screenScale * 133));
        classCodeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        creatorView.setHeight((int)(AppGlobals.screenScale * 133));
        creatorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        otherInfoLabel.setHeight((int)(AppGlobals.screenScale * 133));
        otherInfoLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        createDateView.setHeight((int)(AppGlobals.screenScale * 133));
        createDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        params = (RelativeLayout.LayoutParams)quitButton.getLayoutParams();
        // Horizontal margins of 40 scaled pixels and a bottom margin of 64.
        params.setMargins((int) (AppGlobals.screenScale * 40),0, (int) (AppGlobals.screenScale * 40),(int)(AppGlobals.screenScale * 64));
        // The scaled 54 is both the text size and the total vertical padding, split evenly. At
        // scale 1 that gives 54 px text with 27 px above and below.
        int padding = (int)(AppGlobals.screenScale * 54);
        quitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
        quitButton.setPadding(0,padding/2,0,padding/2);
        quitButton.setLayoutParams(params);
        setTitle(0,"班级资料");
        setRight(0, "");
    }

    /**
     * Disabling the button first stops repeated taps from sending more quit requests while one is
     * pending. Every failure path enables it again.
     */
    private void quitClass(){
        quitButton.setEnabled(false);
        RequestParams params = ContentRequestParamsOne();
        // The server gets the bean's numeric id, not its class code.
        params.addQueryStringParameter("class",Integer.toString(classBean.getId()));
        getData(HttpRequest.HttpMethod.POST, AppConfig.apiBaseUrl+"/detector/api/submit/s/quitclass" + AppGlobals.queryStringSuffix, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LoadingDismiss();
                // A body without recode counts as a server error. On recode 0 the activity returns
                // result code 102 and closes; otherwise it shows the server's errmsg.
                if (responseInfo.result.contains("recode")) {
                    BaseBean resp = JsonUtils.fromJson(responseInfo.result.trim(), BaseBean.class);
                    if(resp.getRecode()==0){
                        setResult(102);
                        finish();
                    }else{
                        showShortToast(resp.getErrmsg());
                        quitButton.setEnabled(true);
                    }
                } else{
                    showShortToast(R.string.server_error);
                    quitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LoadingDismiss();
                showErrorByCode(e.getExceptionCode());
                quitButton.setEnabled(true);
            }
        });
    }

    /**
     * A null bean is ignored. A null field shows only its bare label, or an empty name; otherwise
     * the value follows the label after two spaces.
     */
    public void setClassBean(ClassBean bean){
        if (bean != null) {
            this.classBean = bean;
            if (bean.getName()==null) classNameView.setText("");
            else classNameView.setText(bean.getName());
            if (bean.getBanjiKey() == null) classCodeView.setText("班级编号");
            else classCodeView.setText("班级编号  "+bean.getBanjiKey());
            if (bean.getCreator() == null) creatorView.setText("创建者");
            else creatorView.setText("创建者  "+bean.getCreator());
            if (bean.getCreatedate() == null) createDateView.setText("创建日期");
            else createDateView.setText("创建日期  "+bean.getCreatedate());
        }
    }

    /**
     * Nothing is sent until the dialog's left button is pressed; the right button's listener does
     * nothing.
     */
    public void btnClassQuit_Click(View view){
        CommonNewDialog.create(mActivity)
                .setContent("确认要退出班级吗？")
                .setButtonLabels("确认", "取消")
                .setListener(new CommonNewDialog.ButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        quitClass();
                    }

                    @Override
                    public void onClickRightButton() {

                    }
                })
                .show();
    }
}
