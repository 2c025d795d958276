/*
 * Base for support-library fragments. onCreateView inflates the layout from getLayoutId, binds it
 * with ButterKnife, looks up and sizes a larger set of optional header views, runs initData before
 * initViews, and finally wires the right text's click. Several header views register this fragment
 * as their click listener; onClick is not defined here, so each concrete subclass must implement
 * it and tell the views apart by id. Sizes come from AppGlobals.screenScale,
 * AppConfig.titleTextSize and ViewUtils.scale, and the stored BaseActivity backs the navigation
 * helpers.
 */
package com.velvevel.youpu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvevel.youpu.activity.base.BaseActivity;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.ViewUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public abstract class BaseFragmentv4 extends Fragment implements View.OnClickListener
{
  protected BaseActivity baseActivity;
  private LinearLayout syncReviewLayout;
  private TextView modeText;
  private TextView dividerText;
  private TextView subjectText;
  private ImageView triangleImage;
  private RelativeLayout scannerHeadLayout;
  private ImageView scannerImage;
  private RelativeLayout searchHeadLayout;
  private ImageView searchHeadImage;
  protected RequestParams requestParams;
  private RelativeLayout titleLayout;
  private TextView leftText;
  private TextView rightText;
  private RelativeLayout rightImageLayout;
  private ImageView rightImage;
  private TextView titleText;
  private ImageView leftMenuImage;

  @Override
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);

    // The cast throws ClassCastException for hosts that are not a BaseActivity. The field stays
    // null until this runs, which is also what getHostActivity returns before attachment.
    this.baseActivity = ((BaseActivity)activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(getLayoutId(), container, false);
    ButterKnife.bind(this, rootView);
    initHeadViews(rootView);
    // initData runs before initViews here, the reverse of BaseFragment, so initData cannot rely on
    // anything initViews sets up.
    initData();
    initViews(rootView);
    // Wired last, after initViews, so a click listener that initViews sets on rightText is
    // replaced by this one.
    bindRightTextClick();
    return rootView;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  protected abstract int getLayoutId();

  protected abstract void initViews(View paramView);

  protected abstract void initData();

  protected RequestParams createBaseParams()
  {
    // Each call replaces the shared field; an earlier instance a caller still holds keeps its
    // parameters but is no longer reachable through requestParams.
    this.requestParams = new RequestParams();
    this.requestParams.addQueryStringParameter("sid", AppGlobals.sessionId);
    this.requestParams.addQueryStringParameter("uid", AppGlobals.userId);
    return this.requestParams;
  }

  public void sendRequest(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack)
  {
    HttpUtils httpUtils = new HttpUtils();
    httpUtils.send(method, url, params, callBack);
  }

  public void initHeadViews(View root)
  {
    // Every header view is optional: each lookup is null-checked, so a layout includes only the
    // parts it needs.
    this.titleLayout = ((RelativeLayout)root.findViewById(R.id.rl_activity_head_title));
    if (this.titleLayout != null)
    {
      ViewGroup.LayoutParams titleParams = this.titleLayout.getLayoutParams();
      // Only the height is scaled; with screenScale 0.5 the title bar becomes 82 px tall.
      titleParams.height = ((int)(164.0F * AppGlobals.screenScale));

      this.titleLayout.setLayoutParams(titleParams);
    }

    this.leftText = ((TextView)root.findViewById(R.id.tv_head_left));
    if (this.leftText != null)
    {
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so 66.0F * screenScale is a raw pixel size, for
      // example 33 px at screenScale 0.5.
      this.leftText.setTextSize(0, 66.0F * AppGlobals.screenScale);
      this.leftText.setPadding((int)(30.0F * AppGlobals.screenScale), 0, (int)(30.0F * AppGlobals.screenScale), 0);
    }

    this.rightText = ((TextView)root.findViewById(R.id.tv_head_right));
    if (this.rightText != null)
    {
      this.rightText.setTextSize(0, 66.0F * AppGlobals.screenScale);

    }

    this.rightImageLayout = ((RelativeLayout)root.findViewById(R.id.rl_head_right_image));
    if (this.rightImageLayout != null)
    {
      // Clicks on this layout, and on the sync-review and scanner layouts below, go to the
      // subclass's onClick.
      this.rightImageLayout.setOnClickListener(this);
    }

    this.rightImage = ((ImageView)root.findViewById(R.id.iv_head_right_image));
    if (this.rightImage != null)
    {
      this.rightImage.setAdjustViewBounds(true);

      this.rightImage.setMaxHeight((int)(64.0F * AppGlobals.screenScale));
    }

    this.titleText = ((TextView)root.findViewById(R.id.tv_head_context));

    if (this.titleText != null)
    {
      this.titleText.setTextSize(0, 66.0F * AppGlobals.screenScale);
    }

    this.leftMenuImage = ((ImageView)root.findViewById(R.id.iv_activity_head_left_menu));

    if (this.leftMenuImage != null)
    {
      this.leftMenuImage.setAdjustViewBounds(true);

      this.leftMenuImage.setMaxHeight((int)(64.0F * AppGlobals.screenScale));

      this.leftMenuImage.setPadding((int)(30.0F * AppGlobals.screenScale), 0, (int)(30.0F * AppGlobals.screenScale), 0);
    }

    this.syncReviewLayout = ((LinearLayout)root.findViewById(R.id.ll_activity_head_tongbu_fuxi));

    if (this.syncReviewLayout != null)
    {
      this.syncReviewLayout.setOnClickListener(this);
    }

    this.modeText = ((TextView)root.findViewById(R.id.tv_activity_head_mod));

    if (this.modeText != null)
    {
      // These three texts use the shared AppConfig.titleTextSize, also in pixels, rather than a
      // value scaled here.
      this.modeText.setTextSize(0, AppConfig.titleTextSize);
    }

    this.dividerText = ((TextView)root.findViewById(R.id.tv_divide));

    if (this.dividerText != null)
    {
      this.dividerText.setTextSize(0, AppConfig.titleTextSize);
    }

    this.subjectText = ((TextView)root.findViewById(R.id.tv_activity_head_subject));

    if (this.subjectText != null)
    {
      this.subjectText.setTextSize(0, AppConfig.titleTextSize);
    }

    this.triangleImage = ((ImageView)root.findViewById(R.id.iv_activity_head_triangle));

    if (this.triangleImage != null)
    {
      this.triangleImage.setAdjustViewBounds(true);

      // scale delegates to ViewUtils.scale, so these values are converted by that helper rather
      // than multiplied by screenScale directly.
      this.triangleImage.setMaxHeight(scale(13));

      this.triangleImage.setPadding(scale(5), 0, 0, 0);
    }

    this.scannerHeadLayout = ((RelativeLayout)root.findViewById(R.id.rl_activity_head_scanner_head));

    if (this.scannerHeadLayout != null)
    {
      // The cast needs the scanner layout's parent to be a RelativeLayout, since only then are its
      // params RelativeLayout.LayoutParams; any other parent throws ClassCastException.
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.scannerHeadLayout.getLayoutParams();
      layoutParams.setMargins(0, 0, scale(10), 0);

      this.scannerHeadLayout.setLayoutParams(layoutParams);

      this.scannerHeadLayout.setPadding(scale(10), 0, scale(10), 0);

      this.scannerHeadLayout.setOnClickListener(this);
    }

    this.scannerImage = ((ImageView)root.findViewById(R.id.iv_activity_head_scanner));

    if (this.scannerImage != null)
    {
      this.scannerImage.setAdjustViewBounds(true);

      this.scannerImage.setMaxHeight(scale(25));
    }

    this.searchHeadLayout = ((RelativeLayout)root.findViewById(R.id.rl_activity_head_search_head));

    if (this.searchHeadLayout != null)
    {
      this.searchHeadLayout.setPadding(scale(10), 0, scale(10), 0);
    }

    this.searchHeadImage = ((ImageView)root.findViewById(R.id.iv_activity_head_search_head));

    if (this.searchHeadImage != null)
      this.searchHeadImage.setMaxHeight(scale(25));
  }

  private void bindRightTextClick()
  {
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new View.OnClickListener()
      {
        // Forwards to onRightTextClick, which does nothing unless a subclass overrides it.
        public void onClick(View v) {
          BaseFragmentv4.this.onRightTextClick();
        }
      });
    }
  }

  public void onRightTextClick()
  {
  }

  public void setTitle(String tt) {
    // This setter and setLeftButton do nothing when the current layout lacks the target view.
    if (this.titleText != null)
      this.titleText.setText(tt);
  }

  public void setLeftButton(int resid, String text)
  {
    if (this.leftText != null) {
      this.leftText.setBackgroundResource(resid);
      this.leftText.setText(text);
    }
  }

  public int scale(int i)
  {
    return ViewUtils.scale(i);
  }

  /**
   * Adds nothing to ViewUtils; it only makes ViewUtils reachable under a nested name.
   */
  public class ScaleHelper extends ViewUtils
  {
    public ScaleHelper()
    {
    }
  }

  public Activity getHostActivity()
  {
    return this.baseActivity;
  }

  /** Opens a screen for a result, sliding in from the right. */
  public void openActivity(Intent intent, int requestCode)
  {
    startActivityForResult(intent, requestCode);
    // Must follow the start call, so that the slide-in animations replace the default transition
    // for this launch.
    this.baseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
  }

  public void openActivity(Intent intent)
  {
    startActivity(intent);
    this.baseActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
  }
}
