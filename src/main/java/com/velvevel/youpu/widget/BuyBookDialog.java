/*
 * Shows a full-screen dialog before the scanner screen and sends every outcome back to
 * ScannerActivity. show() first decides whether to display at all: the analytics flag, or a stored
 * "SellBookShowAgain" value of false, goes straight to ScannerActivity. When the dialog is shown,
 * onCreate binds the views, scales them from AppGlobals.screenScale and builds the listener.
 * onClick passes taps to that listener, whose callbacks open a fixed web address, return to the
 * scanner, or store the opt-out and then return to the scanner. Each callback ends with
 * dismissIfShowing.
 */
package com.velvevel.youpu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.main.ScannerActivity;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.PreferenceUtil;

public class BuyBookDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Public, but initListener replaces it whenever onCreate runs, which happens on the first
     * show, so a value assigned before that is overwritten.
     */
    public BuyBookListener listener;
    private FrameLayout backgroundLayout;
    private ImageView imageView;
    private RelativeLayout lineLayout;
    private RelativeLayout bottomLayout;
    private RelativeLayout orangeButtonLayout;
    private TextView orangeButtonText;
    private TextView cancelText;
    private TextView noAgainText;
    private Context context;

    public BuyBookDialog(Context context) {
        super(context, R.style.DialogTransparent);
        this.context = context;
    }

    protected void onCreate(Bundle bundle) {
        setContentView(R.layout.dialog_buy_book);
        setCanceledOnTouchOutside(false);
        // Views must be bound before layoutViews reads their layout params. layoutViews also
        // creates listener, so onClick depends on this order.
        bindViews();
        initEmpty();
        layoutViews();
        super.onCreate(bundle);
        return;
    }

    private void bindViews() {
        backgroundLayout = (FrameLayout) findViewById(R.id.fl_bg_buybooks);
        imageView = (ImageView) findViewById(R.id.iv_buybooks);
        lineLayout = (RelativeLayout) findViewById(R.id.rl_line_buybooks);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_buttons_buybooks);
        orangeButtonLayout = (RelativeLayout) findViewById(R.id.rl_orange_button_buybooks);
        orangeButtonText = (TextView) findViewById(R.id.tv_orange_button_buybooks);
        cancelText = (TextView) findViewById(R.id.tv_cancle_buybooks);
        noAgainText = (TextView) findViewById(R.id.tv_no_again_buybooks);
    }

    private void initEmpty() {

    }

    private void layoutViews() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.setMargins(0, scaleDp(130), 0, 0);
        imageView.setLayoutParams(params);
        imageView.setMaxHeight(scaleDp(360));

        params = (RelativeLayout.LayoutParams) lineLayout.getLayoutParams();
        params.height = scaleDp(142);
        lineLayout.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.height = scaleDp(80);
        bottomLayout.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) orangeButtonLayout.getLayoutParams();
        params.width = scaleDp(170);
        params.height = scaleDp(30);
        params.setMargins(0, scaleDp(8), 0, 0);
        orangeButtonLayout.setLayoutParams(params);
        setTextSizeLevel(orangeButtonText, 4);

        params = (RelativeLayout.LayoutParams) cancelText.getLayoutParams();
        cancelText.setLayoutParams(params);
        setTextSizeLevel(cancelText, 4);

        params = (RelativeLayout.LayoutParams) noAgainText.getLayoutParams();
        params.setMargins(0, scaleDp(10), scaleDp(10), 0);
        noAgainText.setLayoutParams(params);
        // 30 is outside the preset levels 1-4, so it is used directly as a size and then scaled:
        // at screenScale 0.5 it gives 15 px.
        setTextSizeLevel(noAgainText, 30);

        backgroundLayout.setOnClickListener(this);
        imageView.setOnClickListener(this);
        orangeButtonLayout.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        noAgainText.setOnClickListener(this);

        getWindow().setWindowAnimations(R.style.DialogWindowAnim);
        initListener();
    }

    private void initListener() {
        listener = new BuyBookListener() {

            @Override
            public void onNoAgain() {
                // Storing false makes later show() calls skip the dialog and open ScannerActivity
                // directly.
                PreferenceUtil.save(context, "SellBookShowAgain", false);
                // Opting out still leaves through the cancel path, so the scanner opens and the
                // dialog dismisses.
                onCancel();
            }

            @Override
            public void onBuy() {
                // ACTION_VIEW hands the fixed web address to whatever app handles web links. This
                // path dismisses without opening ScannerActivity.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://weidian.com/?userid=000000000&wfr=qfriend"));
                context.startActivity(intent);
                dismissIfShowing();
            }

            @Override
            public void onCancel() {
                Intent intent = new Intent();
                intent.setClass(context, ScannerActivity.class);
                context.startActivity(intent);
                dismissIfShowing();
            }
        };
    }

    public void show() {
        // Set before any branch, so ScannerActivity.ctx holds this dialog's context whether or not
        // the dialog appears.
        ScannerActivity.ctx = context;

        if (AppConfig.analyticsEnabled) {
            Intent intent = new Intent();
            intent.setClass(context, ScannerActivity.class);
            context.startActivity(intent);
        } else if (PreferenceUtil.getBoolean(context, "SellBookShowAgain", true)) {  // 未隐藏提示
            super.show();
            // The window is forced to MATCH_PARENT in both directions only after super.show(),
            // which is also where the first show runs onCreate.
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(windowParams);

        } else {
            Intent intent = new Intent();
            intent.setClass(context, ScannerActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Guards dismiss so listener callbacks can call it even when the dialog is already closed.
     */
    public void dismissIfShowing() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    /**
     * Multiplies by screenScale and then by 3, truncating toward zero: with screenScale 0.5, 130
     * becomes 195.
     */
    private int scaleDp(int px) {
        return (int) (px * AppGlobals.screenScale * 3);
    }

    // 1-4 为预设字号等级，其他值直接作为字号
    private void setTextSizeLevel(TextView textView, int level) {
        // Preset levels map to 66, 54, 48 and 38. The chosen value is multiplied by screenScale
        // and applied in pixels, so level 4 at screenScale 1 gives 38 px.
        int px;
        switch (level) {
            case 1:
                px = 66;
                break;
            case 2:
                px = 54;
                break;
            case 3:
                px = 48;
                break;
            case 4:
                px = 38;
                break;
            default:
                px = level;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px * AppGlobals.screenScale);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // A tap on the background only dismisses. Unlike the cancel text, it does not open
            // ScannerActivity.
            case R.id.fl_bg_buybooks:
                dismissIfShowing();
                break;
            case R.id.rl_orange_button_buybooks:
                listener.onBuy();
                break;
            case R.id.tv_cancle_buybooks:
                listener.onCancel();
                break;
            case R.id.tv_no_again_buybooks:
                listener.onNoAgain();
                break;
            // imageView is registered for clicks in layoutViews, but its taps land here and do
            // nothing.
            default:
                break;
        }
    }

    /**
     * The three outcomes that the dialog's buttons dispatch to. initListener supplies the
     * implementation that onClick uses.
     */
    public interface BuyBookListener {

        void onNoAgain();

        void onBuy();

        void onCancel();

    }
}
