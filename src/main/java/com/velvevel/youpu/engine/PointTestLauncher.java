/*
 * Takes the user from units and knowledge points to test and answer-record screens, unlocking paid
 * content when needed. Begin-test dialogs for a point, a unit or an answer result are all built by
 * showBeginTestDialog, whose buttons either open AnswerNewActivity or pass on to record access.
 * Record access for unpaid content goes through handleAnswerAccess and then unlockPoint. The other
 * paid path runs from tryStartUnit through unlockUnit. Each path sends a server request, saves the
 * returned account and ends in a success dialog. testDialog and unitDialog hold the latest
 * dialogs, and later callbacks dismiss testDialog, so those paths depend on a begin-test dialog
 * having been shown first. State is also shared through AppGlobals: reloadFlag, resultCode,
 * pointMap and the cached balance.
 */
package com.velvevel.youpu.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velvevel.youpu.R;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.activity.main.AnswerNewActivity;
import com.velvevel.youpu.activity.main.AnswerRecodeActivity;
import com.velvevel.youpu.activity.main.AnswerRecodePointListActivity;
import com.velvevel.youpu.activity.main.VideoPlayActivity;
import com.velvevel.youpu.activity.setting.TreasureRechargeActivity;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.PointMap;
import com.velvevel.youpu.bean.SubUnit;
import com.velvevel.youpu.bean.SubmitAnswerBean;
import com.velvevel.youpu.bean.UnLockPoint;
import com.velvevel.youpu.bean.UnLockUnit;
import com.velvevel.youpu.bean.UnitBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.velvevel.youpu.util.ToastUtils;
import com.velvevel.youpu.widget.BeginTestDialog;
import com.velvevel.youpu.widget.CommonNewDialog;
import com.velvevel.youpu.widget.UnlockPrompt;
import com.velvevel.youpu.account.AccountStore;
import com.velvevel.spaceview.KnowledgeSkyMap;
import com.velvevel.spaceview.model.KnowledgePathBuilder;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.spaceview.model.SkyMapResponse;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识点答题流程
 */
public class PointTestLauncher {

    /**
     * Host activity: it starts the next screens and receives setResult and finish calls when the
     * flow returns.
     */
    private Activity activity;
    /**
     * The most recent begin-test dialog. postSkyMap and showPurchaseSuccess dismiss it, so the
     * dialog must have been created through showBeginTestDialog beforehand.
     */
    private BeginTestDialog testDialog;
    /**
     * The latest unlock prompt, for either a unit or a point; each new prompt replaces it.
     */
    private UnlockPrompt unitDialog;
    /**
     * Notified when start is pressed on a dialog opened from the answer page; in that case no new
     * answer page is started.
     */
    private RefreshListener refreshListener;
    /**
     * Set only by the two-argument constructor, so every use is guarded by a null check.
     */
    private TestActionListener callback;

    /**
     * These values travel as the "from" extra. Other values also appear in the code: 1 is the
     * default, 4 is handled when leaving the answer page, and 5 and 6 suppress opening the record
     * page after access is granted.
     */
    public final int fromSubunit = 2;
    public final int fromPoint = 3;
    public final int fromPractice = 4;

    public PointTestLauncher(Activity a) {
        activity = a;
    }

    public PointTestLauncher(Activity a, TestActionListener listener) {
        activity = a;
        callback = listener;
    }

    /**
     * 尝试打开单元
     *
     * @param map
     */
    public void tryStartUnit(final PointMap map) {
        // The unlock prompt appears only when the unit still has unbought points and is not itself
        // marked bought (isbuy other than 1); otherwise the point list opens directly.
        if (map.getUnit().getNotbuynumber() > 0 && map.getUnit().getIsbuy() != 1) {
            unitDialog = new UnlockPrompt(activity, map.getUnit().getPrice(), map.getUnit().getNotbuynumber(), new CommonNewDialog.ButtonListener() {

                // Declining still opens the list, which contains only points already bought and
                // tested.
                @Override
                public void onClickLeftButton() {
                    openPointList(map);
                }

                @Override
                public void onClickRightButton() {

                    final UnitBean u = map.getUnit();

                    // The balance comes from the cached backup login user, not from the server. If
                    // it is below the unit price, the recharge prompt appears and no request is
                    // sent.
                    if (AppGlobals.backupLoginUser.getUserinfo().getAccount().getBalance()
                            < u.getPrice()) {
                        showBalanceInsufficient();

                        return;
                    }

                    unlockUnit(activity, map);

                    return;
                }

            });

            unitDialog.showPrompt();
        } else {
            openPointList(map);
        }
    }
    /**
     * 弹出开始测试弹窗
     *
     * @param b
     * @param from
     * @param isFromAnswer
     * @param mode
     */
    public BeginTestDialog showBeginTestDialog(final PointBean b, final int from, String
            dialogbutton, final boolean isFromAnswer, final int mode) {
        // An empty label is chosen from the grade: above zero gives the retest label, zero gives
        // the start label. A non-empty label is used as given.
        if ("".equals(dialogbutton)) {
            dialogbutton = (b.getGrade() > 0) ? "重新测试" : "开始测试";
        }
        testDialog = new BeginTestDialog(activity,
                b.getName(),
                b.getGrade(),
                b.getVideo(),
                dialogbutton,
                b.getFrequency(),
                b.getSiteadv(),
                new BeginTestDialog.BeginTestListener() {
                    // One intent field shared by the video and record callbacks; each callback
                    // replaces it before use.
                    private Intent intent;
                    @Override
                    public void onVideoClick() {
                        intent = new Intent(activity, VideoPlayActivity.class);
                        intent.putExtra("videoid", b.getVideo());
                        activity.startActivity(intent);
                        testDialog.dismiss();
                        // When opened from the answer page, playing the video also sets reloadFlag
                        // to 1 and finishes that page.
                        if (isFromAnswer) {
                            AppGlobals.reloadFlag = 1;
                            activity.finish();
                        }
                    }

                    @Override
                    public void onStartClick() {
                        // From the answer page, start only calls refreshListener, and does nothing
                        // if it is unset; elsewhere it opens a new answer page at the dialog's
                        // mode with the point's unit, subunit and point ids.
                        if (isFromAnswer) {
                            if (refreshListener != null) {
                                refreshListener.onRefresh();
                            }
                        } else {
                            openAnswerPage(mode, b.getUnitid(), b.getSubunitid(), b.getId(), from);
                        }
                        testDialog.dismiss();
                    }

                    @Override
                    public void onRecordClick() {
                        // A grade of 0 is treated as having no answer records.
                        if (b.getGrade() == 0) {
                            ToastUtils.showToast(activity, "这个知识点下还没有答题记录");
                        } else {
                            switch (mode) {
                                // The unit-level dialog (mode 1) does nothing on a record click.
                                case 1:

                                    break;

                                default:
                                    // An unbought point from the answer page or from a subunit
                                    // goes straight to the purchase path with the dialog's price.
                                    // Any other origin first refreshes the point from the server
                                    // through loadPointStatus. A bought point opens its records
                                    // for request code 301, and the host is finished when the
                                    // dialog came from a subunit.
                                    if (b.getIsbuy() == 0) {
                                        if (isFromAnswer) {
                                            handleAnswerAccess(b.getId(), b.getPrice(), from);
                                        } else {
                                            switch (from) {
                                                case fromSubunit:
                                                    handleAnswerAccess(b.getId(), b.getPrice(), from);
                                                    break;
                                                default:
                                                    loadPointStatus(b, from);
                                                    break;
                                            }
                                        }
                                    } else {
                                        intent = new Intent(activity, AnswerRecodeActivity
                                                .class);
                                        intent.putExtra("pointid", b.getId());
                                        intent.putExtra("from", from);
                                        activity.startActivityForResult(intent, 301);
                                        testDialog.dismiss();
                                        if (from == fromSubunit) {
                                            activity.finish();
                                        }
                                        testDialog.dismiss();
                                    }

                                    break;

                            }
                        }
                    }

                    @Override
                    public void onClose() {
                        // From the answer page, closing also leaves that page with a result chosen
                        // by from.
                        if (isFromAnswer) {
                            finishWithResult(from);
                        }
                        testDialog.dismiss();
                    }
                });

        testDialog.show();

        return testDialog;
    }

    /**
     * 点击某知识点
     * @param point
     */
    public BeginTestDialog showPointDialog(PointBean point, int from) {
        // Mode 3 asks the answer page for a point-level test, and the empty label lets the grade
        // choose the button text.
        return showBeginTestDialog(point, from, "", false, 3);
    }

    /**
     * 点击单元
     * @param unit
     */
    public BeginTestDialog showUnitDialog(UnitBean unit) {
        // Copies unit fields into a temporary PointBean so the same dialog can serve a unit.
        // Subunit and point ids are 0, no price is set, and mode 1 with from 1 makes start open a
        // unit-level test.
        PointBean temp = new PointBean();

        temp.setName(unit.getName());
        temp.setGrade(unit.getGrade());
        temp.setVideo(unit.getVideo());
        temp.setFrequency(unit.getFrequency());
        temp.setSiteadv(unit.getSiteadv());

        temp.setUnitid(unit.getId());
        temp.setSubunitid(0);
        temp.setId(0);
        temp.setIsbuy(unit.getIsbuy());

        return showBeginTestDialog(temp, 1, "", false, 1);
    }

    public BeginTestDialog showPointDialogDefault(PointBean point) {
        return showPointDialog(point, 1);
    }

    public void openPointFrom(final PointBean b, final int from) {
        showPointDialog(b, from);
    }

    public void openPoint(final PointBean pointBean) {
        showPointDialog(pointBean, fromSubunit);
    }

    /**
     * 从答题页打开，弹出开始测试弹窗
     *
     * @param ans
     * @param dialogbutton
     */
    public void showDialogFromAnswer(SubmitAnswerBean ans, String dialogbutton, int from) {
        // pointstatus is used as the grade, so it decides whether records exist. Because
        // isFromAnswer is true, start goes to refreshListener, and the missing unit id is never
        // used.
        PointBean b = new PointBean();
        b.setName(ans.getPointname());
        b.setGrade(ans.getPointstatus());
        b.setVideo(ans.getVideo());
        b.setFrequency(ans.getFrequency());
        b.setSiteadv(ans.getSiteadv());

        b.setSubunitid(0);
        b.setId(ans.getPointid());
        b.setPrice(ans.getPrice());
        b.setIsbuy(ans.getIsbuy());

        // Mode 0 sends record clicks through the default purchase-or-open branch.
        showBeginTestDialog(b, from, dialogbutton,true, 0);
    }
    /**
     * 打开答题页
     *
     * @param mode
     * @param unitId
     * @param subunitId
     * @param pointId
     * @param from
     */
    private void openAnswerPage(int mode, int unitId, int subunitId, int pointId, int from) {
        // The ids are sent as decimal strings, with type "3", "2" or "1" for point, subunit and
        // unit level. Any other mode, such as 0, adds only the from extra. The result comes back
        // under request code 301.
        Intent intent = new Intent();
        intent.setClass(activity, AnswerNewActivity.class);
        intent.putExtra("from", from);
        if (mode == 3) {// 知识点级
            intent.putExtra("type", "3");
            intent.putExtra("unit", unitId + "");
            intent.putExtra("subunit", subunitId + "");
            intent.putExtra("point", pointId + "");
        } else if (mode == 2) {// 小单元级
            intent.putExtra("type", "2");
            intent.putExtra("unit", unitId + "");
            intent.putExtra("subunit", subunitId + "");
        } else if (mode == 1) {// 单元级
            intent.putExtra("type", "1");
            intent.putExtra("unit", unitId + "");
        }
        activity.startActivityForResult(intent, 301);
    }

    /**
     * 退出答题页
     *
     * @param from
     */
    private void finishWithResult(int from) {
        Intent intent = new Intent();
        // from 4 returns result 101. from 2 sets AppGlobals.resultCode to 104 and returns 301 with
        // the unit id of AppGlobals.pointMap, which must already be set. Every other value just
        // finishes the activity.
        switch (from) {
            case 4:// 从练习
                activity.setResult(101);
                activity.finish();
                break;
            case 2:
                AppGlobals.resultCode = 104;
                intent.putExtra("unitid", AppGlobals.pointMap.getUnit().getId());
                activity.setResult(301, intent);
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;

            default:
                activity.finish();
                break;
        }

    }


    public void handleAnswerAccess(final int pointId, final int price, final int from) {

        // With analyticsEnabled, purchase is skipped. Records open directly unless from is 5 or 6,
        // an AnswerNewActivity host is finished, and the callback gets onSuccess3. Otherwise a
        // priced unlock prompt appears, and confirming it checks the cached balance before calling
        // unlockPoint.
        if (AppConfig.analyticsEnabled) {

            switch (from) {
                case 5:
                case 6:
                    break;

                default:
                    Intent intent = new Intent();
                    intent.setClass(activity, AnswerRecodeActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("pointid", pointId);
                    activity.startActivity(intent);
                    if (activity instanceof AnswerNewActivity) {
                        activity.finish();
                    }
                    break;
            }
            if (callback != null) {
                callback.onSuccess3();
            }
        } else {
            unitDialog = new UnlockPrompt(activity, price, new CommonNewDialog.ButtonListener() {

                @Override
                public void onClickLeftButton() {
                    // Declining the purchase is reported to the optional callback through
                    // onCancel.
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onClickRightButton() {

                    if (AppGlobals.backupLoginUser.getUserinfo().getAccount().getBalance() < price) {

                        showBalanceInsufficient();

                        return;
                    }

                    unlockPoint(activity, pointId, from);

                    return;
                }

            });

            unitDialog.showPrompt();
        }
    }

    /**
     * 页面查看答题记录点击时，请求该知识点
     * @param b
     * @param from
     */
    private void loadPointStatus(final PointBean b, final int from) {
        // Refreshes one point by querying the sky map with key "p" plus the point id and node type
        // 5.
        NodeData node = new NodeData();
        node.setKey("p" + b.getId());
        node.setType(5);
        postSkyMap(activity, node, from);
    }

    private void postSkyMap(final Context context, NodeData d, final int from) {
        // The single node is serialized by KnowledgePathBuilder and sent as the knowledgeskyMap
        // query parameter, together with the session and user ids.
        String url = AppConfig.apiBaseUrl + "/detector/api/view/s/v3/getknowledgeskyMap" +
                AppGlobals.queryStringSuffix;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        KnowledgePathBuilder kb = new KnowledgePathBuilder();
        kb.addCode(d.getKey(), d.getType());
        params.addQueryStringParameter("knowledgeskyMap", kb.toJson());
        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // An exception code of 500 shows the server error message; every other failure
                // shows the network error message.
                if (arg0.getExceptionCode() == 500) {
                    ToastUtils.showToastRes(context, R.string.server_error);
                } else {
                    ToastUtils.showToastRes(context, R.string.net_error);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                // The body must contain "recode". A parse failure is logged and then handled like
                // a non-zero code, with a server error toast.
                if (arg0.result.contains("recode")) {
                    SkyMapResponse result = null;
                    try {
                        result = JsonUtils.fromJson(arg0.result.trim(),
                                SkyMapResponse.class);
                    } catch (JsonSyntaxException jse) {
                        Logger.logError(jse);
                    }
                    if (result != null && result.getCode() == 0) {
                        List<PointBean> pbs = result.getList();
                        // Only the first returned point is used. Its sky map item is updated to
                        // state 2 with fresh grade, stars, totals, purchase flag and video.
                        if (pbs != null && pbs.size() > 0) {
                            KnowledgeSkyMap.updateItemState("p" + pbs.get(0).getId(), 2,
                                    pbs.get(0).getGrade(), pbs.get(0).getStar(),
                                    pbs.get(0).getStartotal(), pbs.get(0).getErrtotal(),
                                    pbs.get(0).getIsbuy(),
                                    0,
                                    pbs.get(0).getVideo());
                            // Unbought points go to the purchase path with the server's price.
                            // Bought ones open their records with from fixed at 1, whatever from
                            // was passed in, and the begin-test dialog is closed.
                            if (pbs.get(0).getIsbuy() == 0) {

                                handleAnswerAccess(pbs.get(0).getId(), pbs.get(0).getPrice(), from);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(context, AnswerRecodeActivity.class);
                                intent.putExtra("pointid", pbs.get(0).getId());
                                intent.putExtra("from", 1);
                                context.startActivity(intent);
                                testDialog.dismiss();
                            }

                        }
                    } else {
                        ToastUtils.showToastRes(context, R.string.server_error);
                    }
                } else {
                    ToastUtils.showToastRes(context, R.string.server_error);
                }
            }
        });
    }

    /**
     * Declining does nothing; confirming opens the recharge screen. Neither choice retries the
     * purchase.
     */
    public void showBalanceInsufficient() {
        //弹提示框，跳转充值页面
        CommonNewDialog.create(activity)
                .setTitle("友情提示")
                .setContent("余额不足,是否跳转到充值？")
                .setButtonLabels("取消", "确定")
                .setListener(new CommonNewDialog.ButtonListener() {

                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {

                        Intent intent = new Intent();
                        intent.setClass(activity, TreasureRechargeActivity.class);

                        activity.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 解锁
     */
    public void unlockUnit(final Context context, final PointMap map) {
        // Asks the server to unlock the whole unit for the current session and user.
        String url = AppConfig.apiBaseUrl + "/detector/api/submit/s/unlockunit" +
                AppGlobals.queryStringSuffix;

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        params.addQueryStringParameter("unitid", "" + map.getUnit().getId());

        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            private UnLockUnit u;

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                if (info.result.contains("recode")) {
                    // On code 0, the returned account is saved, reloadFlag is set to 1 and the
                    // unit and all its points are marked bought locally. The success dialog then
                    // opens the point list from that map. Any other code, or a body without
                    // "recode", shows a server error.
                    u = JsonUtils.fromJson(info.result.trim(), UnLockUnit.class);
                    if (u.getRecode() == 0) {
                        AccountStore.saveAccount(u.getAccount());

                        AppGlobals.reloadFlag = 1;

                        PointMap currentMap = markUnitBought(map);

                        showBuySuccessAndStart(currentMap);

                    } else {
                        ToastUtils.showToastRes(context, R.string.server_error);
                    }

                } else {
                    ToastUtils.showToastRes(context, R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                // Failures show a message chosen from the HTTP exception code.
                ToastUtils.showErrorCode(context, error.getExceptionCode());

            }

        });
    }
    /**
     * 解锁知识点
     */
    public void unlockPoint(final Context context, final int pointId, final int from) {
        // Asks the server to unlock one point. On code 0, the returned account is saved and the
        // purchase success dialog follows.
        String url = AppConfig.apiBaseUrl + "/detector/api/submit/v3/unlockpoint" +
                AppGlobals.queryStringSuffix;

        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        params.addQueryStringParameter("pointid", "" + pointId);

        HttpUtils utils = new HttpUtils();
        utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            private UnLockPoint u;

            @Override
            public void onSuccess(ResponseInfo<String> info) {
                if (info.result.contains("recode")) {
                    u = JsonUtils.fromJson(info.result.trim(), UnLockPoint.class);
                    if (u.getRecode() == 0) {
                        AccountStore.saveAccount(u.getAccount());
                        showPurchaseSuccess(pointId, from);
                    } else {
                        ToastUtils.showToastRes(context, R.string.server_error);
                    }

                } else {
                    ToastUtils.showToastRes(context, R.string.server_error);
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {

                ToastUtils.showErrorCode(context, error.getExceptionCode());

            }

        });
    }

    /**
     * 购买知识点成功提示
     */
    public void showPurchaseSuccess(final int pointId, final int from) {
        CommonNewDialog.create(activity).setTitle(
                "友情提示").setContent("购买成功").setButtonLabels(null, "确定")
                .setListener(new CommonNewDialog.ButtonListener() {

                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {
                        // Repeats the analytics branch of handleAnswerAccess: records open unless
                        // from is 5 or 6, an AnswerNewActivity host is finished, and the callback
                        // gets onSuccess3. The begin-test dialog is closed last.
                        switch (from) {
                            case 5:
                            case 6:
                                break;
                            default:
                                Intent intent = new Intent();
                                intent.setClass(activity, AnswerRecodeActivity.class);
                                intent.putExtra("from", from);
                                intent.putExtra("pointid", pointId);
                                activity.startActivity(intent);

                                if (activity instanceof AnswerNewActivity) {
                                    activity.finish();
                                }
                                break;
                        }
                        if (callback != null) {
                            callback.onSuccess3();
                        }
                        testDialog.dismiss();
                    }
                }).show();
    }

    /**
     * 解锁单元成功提示
     */
    public void showBuySuccessAndStart(final PointMap map) {
        CommonNewDialog.create(activity).setTitle(
                "友情提示").setContent("购买成功").setButtonLabels(null, "确定")
                .setListener(new CommonNewDialog.ButtonListener() {

                    @Override
                    public void onClickLeftButton() {

                    }

                    @Override
                    public void onClickRightButton() {

                        // Confirming opens the list built from the map already marked as bought.
                        openPointList(map);
                    }
                }).show();
    }

    public void openPointList(PointMap map) {
        // Collects, across all subunits in order, only points with isbuy 1 and a grade above zero.
        // For example, a just-unlocked unit whose points all have grade 0 yields an empty list,
        // and the list screen is still opened with it.
        List<SubUnit> subUnits = map.getSubunits();
        ArrayList<PointBean> points = new ArrayList<PointBean>();
        for (int i = 0; i < subUnits.size(); i++) {//遍历小单元
            List<PointBean> pointBeans = subUnits.get(i).getPoints();
            for (int j = 0; j < pointBeans.size(); j++) {//遍历知识点
                PointBean b = pointBeans.get(j);
                if (b.getIsbuy() == 1 && b.getGrade() > 0) {//已购买、打过孔
                    points.add(b);
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(activity, AnswerRecodePointListActivity.class);
        intent.putParcelableArrayListExtra("pointBeans", points);
        activity.startActivity(intent);
    }

    private PointMap markUnitBought(PointMap pointMap) {
        // Changes the caller's map in place: the unit and every point in every subunit get isbuy
        // 1, and the same object is returned.
        pointMap.getUnit().setIsbuy(1);
        List<SubUnit> subUnits = pointMap.getSubunits();
        for (int i = 0; i < subUnits.size(); i++) {
            List<PointBean> points = subUnits.get(i).getPoints();
            for (int j = 0; j < points.size(); j++) {
                PointBean point = points.get(j);
                point.setIsbuy(1);
            }
        }
        return pointMap;
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * onSuccess3 follows opening or granting access to records; onCancel follows declining a point
     * purchase.
     */
    public interface TestActionListener {
        void onSuccess3();

        void onCancel();
    }

}
