/*
 * Builds a non-cancelable two-button dialog through a chained call sequence: create inflates the
 * layout into a new Dialog and binds its views into a new instance, the setters store texts and a
 * listener, and show applies sizes and texts before displaying. A click on either button dismisses
 * the dialog first and then calls the listener's left or right method. The Dialog and the instance
 * live in static fields, so each create replaces what the previous one made, and show or dismiss
 * act on whichever Dialog create stored last.
 */
package com.velvevel.youpu.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.util.ViewUtils;

public class CommonNewDialog {


    /**
     * Set by create and cleared to null by dismiss and by a failed show, so show or dismiss needs
     * a create in between each time.
     */
    private static Dialog dialog;

    @Bind(R.id.tv_dialog_common_title)
    TextView tv_dialog_common_title;

    @Bind(R.id.ll_dialog_common_row1)
    LinearLayout ll_dialog_common_row1;

    @Bind(R.id.iv_dialog_common_line)
    ImageView iv_dialog_common_line;

    @Bind(R.id.tv_dialog_common_content)
    TextView tv_dialog_common_content;

    @Bind(R.id.ll_dialog_common_row2)
    LinearLayout ll_dialog_common_row2;

    @Bind(R.id.btn_dialog_common_cancel)
    Button btn_dialog_common_cancel;

    @Bind(R.id.btn_dialog_common_confirm)
    Button btn_dialog_common_confirm;

    @Bind(R.id.ll_dialog_common_row3)
    LinearLayout ll_dialog_common_row3;

    @Bind(R.id.ll_dialog_common_dialog_row4)
    LinearLayout ll_dialog_common_dialog_row4;

    @Bind(R.id.ll_dialog_common_white_bg)
    LinearLayout ll_dialog_common_white_bg;

    @Bind(R.id.iv_dialog_common_remind)
    ImageView iv_dialog_common_remind;


    /**
     * Kept until show, where fillTexts copies only non-null, non-empty values into the views.
     */
    private String title;
    private String content;
    private String cancelLabel;
    private String confirmLabel;

    private static CommonNewDialog instance;
    /**
     * May stay null; a click then only dismisses the dialog.
     */
    private ButtonListener listener;

    /**
     * Private so every instance comes from create, which also builds and binds the Dialog.
     */
    private CommonNewDialog() {}

    public static CommonNewDialog create(Activity activity) {
        CommonNewDialog.instance = new CommonNewDialog();

        CommonNewDialog.dialog = new Dialog(activity, R.style.dialog);
        CommonNewDialog.dialog.setContentView(R.layout.dialog_common);
        // With both flags off, the back key and touches outside leave the dialog open, so the
        // buttons are the only way to close it.
        CommonNewDialog.dialog.setCancelable(false);
        CommonNewDialog.dialog.setCanceledOnTouchOutside(false);

        View  layout = LayoutInflater.from(activity).inflate(R.layout.dialog_common_new, null, false);
        CommonNewDialog.dialog.setContentView(layout);
        // Binding must follow the inflate, since it fills the annotated fields and the click
        // handler from this layout; applyLayout and fillTexts read those fields later.
        ButterKnife.bind(CommonNewDialog.instance, layout);

        return CommonNewDialog.instance;
    }

    private void applyLayout() {
        // The existing params object is changed and then set again so the new width takes effect.
        ViewGroup.LayoutParams llp = ll_dialog_common_white_bg.getLayoutParams();

        // Integer arithmetic keeps 90% of AppGlobals.screenWidth; for example, 1080 * 9 / 10 = 972.
        llp.width = AppGlobals.screenWidth * 9 / 10;
        ll_dialog_common_white_bg.setLayoutParams(llp);
        ViewUtils.setPadding(ll_dialog_common_white_bg, 20, 50, 20, 20);
        ViewUtils.setTopMargin(ll_dialog_common_white_bg, 35);
        //标题栏的样式
        ViewUtils.setTopMargin(ll_dialog_common_row1, 10);
        ViewUtils.setTextSize(tv_dialog_common_title, 1);
        //内容部分样式
        ViewUtils.setPadding(ll_dialog_common_row2, 5, 10, 5, 0);
        ViewUtils.setTextSize(tv_dialog_common_content, 2);
        //按钮部分样式
        ViewUtils.setTopMargin(ll_dialog_common_row3, 20);
        ViewUtils.setSize(ll_dialog_common_row3, -1, 40);
        ViewUtils.setRightMargin(btn_dialog_common_cancel, 20);
        ViewUtils.setTextSize(btn_dialog_common_cancel, 3);
        ViewUtils.setTextSize(btn_dialog_common_confirm, 3);
        //提示图片样式
        ViewUtils.setSquareSize(iv_dialog_common_remind, 70);
    }

    @OnClick(value={R.id.btn_dialog_common_confirm,R.id.btn_dialog_common_cancel})
    public void onButtonClicked(View v){
        // Closed before the callback, so a dialog that the callback opens is not the one closed.
        dismiss();
        if(null != listener) {
            // Confirm maps to onClickRightButton and cancel to onClickLeftButton; any other id
            // calls nothing.
            switch (v.getId()) {
                case R.id.btn_dialog_common_confirm:
                    listener.onClickRightButton();
                    break;
                case R.id.btn_dialog_common_cancel:
                    listener.onClickLeftButton();
                    break;
            }
        }
    }

    private void fillTexts() {
        if(isNotEmpty(title)) {
            tv_dialog_common_title.setText(title);
        }

        if(isNotEmpty(content)) {
            tv_dialog_common_content.setText(content);
        }

        // A null or empty label leaves that button's visibility and text as the layout defines
        // them; only a real label makes it visible.
        if(isNotEmpty(cancelLabel)) {
            btn_dialog_common_cancel.setVisibility(View.VISIBLE);
            btn_dialog_common_cancel.setText(cancelLabel);
        }

        if(isNotEmpty(confirmLabel)) {
            btn_dialog_common_confirm.setVisibility(View.VISIBLE);
            btn_dialog_common_confirm.setText(confirmLabel);
        }
    }

    public CommonNewDialog setTitle(String title) {
        this.title = title;
        // Returns the most recently created instance rather than this, which differ only if create
        // ran again after this object was made.
        return CommonNewDialog.instance;
    }

    public CommonNewDialog setContent(String content) {
        this.content = content;
        return CommonNewDialog.instance;
    }

    public CommonNewDialog setButtonLabels(String cancelLabel, String confirmLabel) {
        this.cancelLabel = cancelLabel;
        this.confirmLabel = confirmLabel;
        return CommonNewDialog.instance;
    }

    public CommonNewDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return CommonNewDialog.instance;
    }

    private boolean isNotEmpty(String s) {
        // A string of only spaces counts as non-empty and is shown as given.
        return s != null && !"".equals(s);
    }

    public void show() {
        // Sizing and texts are applied before dialog.show so the dialog first appears already laid
        // out and filled.
        applyLayout();
        fillTexts();
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            dialog.dismiss();
            dialog = null;
        }

    }

    public void dismiss() {
        dialog.dismiss();
        dialog = null;
    }

    public interface ButtonListener {
        /**
         * Left corresponds to the cancel button and right to the confirm button, as dispatched in
         * onButtonClicked.
         */
        void onClickLeftButton();
        void onClickRightButton();
    }

}
