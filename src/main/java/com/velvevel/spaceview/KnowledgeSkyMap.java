/*
 * Builds the drawable node list for the knowledge sky map from SkyState's node table, draws it,
 * hit-tests touches, and keeps node data current with the server. While drawing, visible nodes
 * whose data is over a day old go into SkyState's pending set. update() later sends their codes
 * and levels in one POST and clears the set. The reply's units and points come back through
 * updateItemStateDetailed, which matches nodes by code, updates fields and counters, and adds
 * changed nodes to SkyState's cached set. The item list is static, so the static update methods
 * act on whichever instance was built last.
 */
package com.velvevel.spaceview;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.velvevel.spaceview.model.KnowledgePathBuilder;
import com.velvevel.spaceview.model.NodeData;
import com.velvevel.spaceview.model.SkyMapResponse;
import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.bean.PointBean;
import com.velvevel.youpu.bean.UnitBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.velvevel.youpu.util.Logger;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

public class KnowledgeSkyMap extends BaseSkyView {
    /**
     * Static and replaced by each constructor call; null until the first map is built, which the
     * static update methods check before touching it.
     */
    private static List<BaseNode> items = null;

    private boolean refreshEnabled = true;

    /**
     * SkyState.nodesByKey must be filled first, since it is iterated without a null check. Codes
     * starting with u become NodeView and codes starting with p become PointItemView; any other
     * code gets no view. Each view gets a random shine time from 0 to 99.
     */
    public KnowledgeSkyMap(boolean centerOnRoot) {
        items = new ArrayList<>();
        Random r = new Random();
        for (NodeData nd : SkyState.nodesByKey.values()) {
            int shineTime = r.nextInt(100);
            switch (kindOf(nd.getCode())) {
                case 1:
                    items.add(new NodeView(nd, shineTime));
                    break;
                case 2:
                    items.add(new PointItemView(nd, shineTime));
                    break;
            }
            // Sets the offset so the level-1 node lands at the view centre: with x 1000, unitScale
            // 0.4 and viewWidth 1080, offsetX is 400 - 540 = -140, and the node is drawn at
            // 1000*0.4 + 140 = 540. If several level-1 nodes exist, the last one iterated wins.
            if (centerOnRoot && nd.getLevel() == 1) {
                SkyState.offsetX = (((float) nd.getX()) * SkyState.unitScale) - (SkyState.viewWidth / 2.0f);
                SkyState.offsetY = (((float) nd.getY()) * SkyState.unitScale) - (SkyState.viewHeight / 2.0f);
            }
        }
    }

    /**
     * While paused, draw still renders every visible item but queues nothing for refresh.
     */
    public void pauseRefresh() {
        this.refreshEnabled = false;
    }

    public void resumeRefresh() {
        this.refreshEnabled = true;
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < items.size(); i++) {
            BaseNode item = (BaseNode) items.get(i);
            if (item != null && item.isVisible()) {
                // Queue a refresh for visible nodes at most once a day
                if (item.node.getLevel() <= SkyState.maxVisibleLevel && item.node.getLevel() > 1 && System.currentTimeMillis() - item.timestamp > 86400000L && this.refreshEnabled) {
                    // Only levels 2 through maxVisibleLevel qualify, and 86400000 ms is 24 hours.
                    // The timestamp is reset right after queuing so the node is not queued again
                    // on the next frame; addPendingNode also ignores a code that is already
                    // pending.
                    SkyState.addPendingNode(item.node);
                    item.timestamp = System.currentTimeMillis();
                }
                item.draw(canvas);
            }
        }
    }

    /**
     * Checks every item, not just the first hit: each item containing the touch point is started
     * and every other one is stopped. When several overlap, the node of the last matching item in
     * list order is returned; null when none matches.
     */
    public NodeData hitTest(MotionEvent ev) {
        NodeData source = null;
        for (int i = 0; i < items.size(); i++) {
            BaseNode item = (BaseNode) items.get(i);
            if (item != null) {
                if (item.contains(ev.getX(), ev.getY())) {
                    item.start();
                    source = item.node;
                } else {
                    item.stop();
                }
            }
        }
        return source;
    }

    /**
     * Applies the new values to every item whose code matches, without stopping at the first. A
     * status change maps status to a star count: 0 and 1 give 0, 2 gives 1, 3 gives 2 and 4 gives
     * 3. Any changed field resets a type-1 view and puts the node in SkyState's cached set.
     */
    public static void updateItemState(String nodeCode, int newNodeType, int newStatus, final int newStar, final int newStarTotal, final int newErrTotal, final int newIsBuy, final int newNotBuyNumber, final int newVideo) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).node.getCode().equals(nodeCode)) {
                    boolean stateChanged = false;
                    if (items.get(i).node.getStatus() != newStatus) {
                        stateChanged = true;
                        // Counters change for type 2 only, and must read the old status before
                        // setStatus below. Leaving status 0 raises unlockedCount, leaving 4 lowers
                        // lockedCount, and reaching 4 raises it; going from 2 to 4 adds one to
                        // lockedCount and sets star 3.
                        if (newNodeType == 2) {
                            int status = ((BaseNode) items.get(i)).node.getStatus();
                            if (status == 0) {
                                SkyState.unlockedCount++;
                            } else if (status == 4 && newStatus < 4) {
                                SkyState.lockedCount--;
                            }
                            if (status < 4 && newStatus == 4) {
                                SkyState.lockedCount++;
                            }
                        }
                        items.get(i).node.setStatus(newStatus);
                        switch (newStatus) {
                            case 0:
                                items.get(i).node.setStar(0);
                                break;
                            case 1:
                                items.get(i).node.setStar(0);
                                break;
                            case 2:
                                items.get(i).node.setStar(1);
                                break;
                            case 3:
                                items.get(i).node.setStar(2);
                                break;
                            case 4:
                                items.get(i).node.setStar(3);
                                break;
                        }
                    }
                    // Runs after the status mapping, so for type 1 the given star wins. For
                    // example, a status change from 2 to 0 first sets star 0, then a newStar of 3
                    // replaces it.
                    if (newNodeType == 1 && items.get(i).node.getStar() != newStar) {
                        items.get(i).node.setStar(newStar);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getStarTotal() != newStarTotal) {
                        items.get(i).node.setStarTotal(newStarTotal);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getIsBuy() != newIsBuy) {
                        items.get(i).node.setIsBuy(newIsBuy);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getNotBuyNumber() != newNotBuyNumber) {
                        items.get(i).node.setNotBuyNumber(newNotBuyNumber);
                        stateChanged = true;
                    }
                    int video = newVideo;
                    if (items.get(i).node.getVideo() != video) {
                        items.get(i).node.setVideo(video);
                        stateChanged = true;
                    }
                    // Items whose getNodeType is 1 are cast to NodeView for reset. addCachedNode
                    // is keyed by code, so repeated changes leave one entry.
                    if (stateChanged) {
                        if (items.get(i).getNodeType() == 1) {
                            ((NodeView) items.get(i)).reset();
                        }
                        SkyState.addCachedNode(items.get(i).node);
                    }
                }
            }
        }
    }

    /**
     * Uses the same matching, counter and star rules as updateItemState, and also updates
     * frequency, difficulty, average star and the two adv values. Doubles are compared with exact
     * inequality, so any numeric difference counts as a change.
     */
    public static void updateItemStateDetailed(String nodeCode, int newNodeType, int newStatus, final int newStar, final int newStarTotal, final int newErrTotal, final int newIsBuy, final int newNotBuyNumber, final int newVideo, final double newFrequency, final String newDifficulty, final double newAverageStar, final int newSiteAdv, final int newAreaAdv) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).node.getCode().equals(nodeCode)) {
                    boolean stateChanged = false;
                    if (items.get(i).node.getStatus() != newStatus) {
                        stateChanged = true;
                        if (newNodeType == 2) {
                            int status = items.get(i).node.getStatus();
                            if (status == 0) {
                                SkyState.unlockedCount++;
                            } else if (status == 4 && newStatus < 4) {
                                SkyState.lockedCount--;
                            }
                            if (status < 4 && newStatus == 4) {
                                SkyState.lockedCount++;
                            }
                        }
                        items.get(i).node.setStatus(newStatus);
                        switch (newStatus) {
                            case 0:
                                items.get(i).node.setStar(0);
                                break;
                            case 1:
                                items.get(i).node.setStar(0);
                                break;
                            case 2:
                                items.get(i).node.setStar(1);
                                break;
                            case 3:
                                items.get(i).node.setStar(2);
                                break;
                            case 4:
                                items.get(i).node.setStar(3);
                                break;
                        }
                    }
                    if (newNodeType == 1 && items.get(i).node.getStar() != newStar) {
                        items.get(i).node.setStar(newStar);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getStarTotal() != newStarTotal) {
                        items.get(i).node.setStarTotal(newStarTotal);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getIsBuy() != newIsBuy) {
                        items.get(i).node.setIsBuy(newIsBuy);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getNotBuyNumber() != newNotBuyNumber) {
                        items.get(i).node.setNotBuyNumber(newNotBuyNumber);
                        stateChanged = true;
                    }
                    int video = newVideo;
                    if (items.get(i).node.getVideo() != video) {
                        items.get(i).node.setVideo(video);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getFrequency() != newFrequency) {
                        items.get(i).node.setFrequency(newFrequency);
                        stateChanged = true;
                    }
                    // Difficulty changes when the new value is non-null and differs from the old
                    // one. A null new value leaves it as it is.
                    if (!(newDifficulty == null || newDifficulty.equals(items.get(i).node.getDifficulty()))) {
                        items.get(i).node.setDifficulty(newDifficulty);
                        stateChanged = true;
                    }
                    if (items.get(i).node.getAverageStar() != newAverageStar) {
                        items.get(i).node.setAverageStar(newAverageStar);
                        stateChanged = true;
                    }
                    int siteAdv = newSiteAdv;
                    if (items.get(i).node.getSiteAdv() != siteAdv) {
                        // The int value is compared with getSiteAdv and stored through setSiteAdv
                        // as a float.
                        items.get(i).node.setSiteAdv((float) siteAdv);
                        stateChanged = true;
                    }
                    int areaAdv = newAreaAdv;
                    if (items.get(i).node.getAreaAdv() != areaAdv) {
                        items.get(i).node.setAreaAdv(areaAdv);
                        stateChanged = true;
                    }
                    if (stateChanged) {
                        if (items.get(i).getNodeType() == 1) {
                            ((NodeView) items.get(i)).reset();
                        }
                        SkyState.addCachedNode(items.get(i).node);
                    }
                }
            }
        }
    }

    /**
     * Classifies by the first character only: "u12" gives 1, "p7" gives 2, and anything else gives
     * 0. A null code throws.
     */
    private int kindOf(String nodeCode) {
        if (nodeCode.startsWith("u")) {
            return 1;
        }
        if (nodeCode.startsWith("p")) {
            return 2;
        }
        return 0;
    }

    @Override
    public void update() {
        syncPending();
    }

    private void syncPending() {
        Collection<NodeData> pendingNodes = SkyState.getPendingNodes();
        // Does nothing when no node is pending.
        if (pendingNodes != null && !pendingNodes.isEmpty()) {
            uploadSkyMap(pendingNodes);
            // The order matters: getPendingNodes returns a live view, and uploadSkyMap copies
            // every code and level into its JSON before returning, before this clear empties that
            // view. The HTTP reply arrives later.
            SkyState.clearPendingNodes();
        }
    }

    /**
     * Sends the session id, the user id and the pending codes with their levels, encoded as JSON
     * by KnowledgePathBuilder, as query parameters of a POST to the sky map endpoint.
     */
    private void uploadSkyMap(Collection<NodeData> nodeList) {
        String url = AppConfig.apiBaseUrl + "/detector/api/view/s/v3/getknowledgeskyMap" + AppGlobals.queryStringSuffix;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("sid", AppGlobals.sessionId);
        params.addQueryStringParameter("uid", AppGlobals.userId);
        KnowledgePathBuilder path = new KnowledgePathBuilder();
        for (NodeData node : nodeList) {
            path.addCode(node.getCode(), node.getLevel());
        }
        params.addQueryStringParameter("knowledgeskyMap", path.toJson());
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                int errCode = error.getExceptionCode();
                if (errCode == 500) {
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Only bodies containing "recode" are parsed. A JSON syntax error is logged and
                // leaves rspObj null, so nothing is updated.
                if (responseInfo.result.contains("recode")) {
                    SkyMapResponse rspObj = null;
                    try {
                        rspObj = (SkyMapResponse) JsonUtils.fromJson(responseInfo.result.trim(), SkyMapResponse.class);
                        System.out.println(" result : " + responseInfo.result);
                    } catch (JsonSyntaxException e) {
                        Logger.logException(e);
                    }
                    // On recode 0, units from all three lists are applied as type 1 with code "u"
                    // plus id and status 0. Type 1 leaves the counters untouched, and the star
                    // comes from the server value.
                    if (rspObj != null && rspObj.getRecode() == 0) {
                        List unitList = rspObj.getUnitList();
                        if (unitList != null) {
                            for (int j = 0; j < unitList.size(); j++) {
                                UnitBean unit = (UnitBean) unitList.get(j);
                                KnowledgeSkyMap.updateItemStateDetailed("u" + unit.getId(), 1, 0, unit.getStar(), unit.getStartotal(), unit.getErrtotal(), unit.getIsbuy(), unit.getNotbuynumber(), unit.getVideo(), unit.getFrequency(), unit.getDifficulty(), unit.getAveragestar(), unit.getSiteadv(), unit.getAreaadv());
                            }
                        }
                        List secondUnitList = rspObj.getSecondUnitList();
                        if (secondUnitList != null) {
                            for (int j2 = 0; j2 < secondUnitList.size(); j2++) {
                                UnitBean unit = (UnitBean) secondUnitList.get(j2);
                                KnowledgeSkyMap.updateItemStateDetailed("u" + unit.getId(), 1, 0, unit.getStar(), unit.getStartotal(), unit.getErrtotal(), unit.getIsbuy(), unit.getNotbuynumber(), unit.getVideo(), unit.getFrequency(), unit.getDifficulty(), unit.getAveragestar(), unit.getSiteadv(), unit.getAreaadv());
                            }
                        }
                        List thirdUnitList = rspObj.getThirdUnitList();
                        if (thirdUnitList != null) {
                            for (int j3 = 0; j3 < thirdUnitList.size(); j3++) {
                                UnitBean unit = (UnitBean) thirdUnitList.get(j3);
                                KnowledgeSkyMap.updateItemStateDetailed("u" + unit.getId(), 1, 0, unit.getStar(), unit.getStartotal(), unit.getErrtotal(), unit.getIsbuy(), unit.getNotbuynumber(), unit.getVideo(), unit.getFrequency(), unit.getDifficulty(), unit.getAveragestar(), unit.getSiteadv(), unit.getAreaadv());
                            }
                        }
                        // Points use code "p" plus id, type 2 and their grade as the status, so
                        // grade changes move unlockedCount and lockedCount; notBuyNumber is passed
                        // as 0.
                        List pointList = rspObj.getPointList();
                        if (pointList != null) {
                            for (int j4 = 0; j4 < pointList.size(); j4++) {
                                PointBean point = (PointBean) pointList.get(j4);
                                KnowledgeSkyMap.updateItemStateDetailed("p" + point.getId(), 2, point.getGrade(), point.getStar(), point.getStartotal(), point.getErrtotal(), point.getIsbuy(), 0, point.getVideo(), point.getFrequency(), point.getDifficulty(), point.getAveragestar(), point.getSiteadv(), point.getAreaadv());
                            }
                        }
                    }
                }
            }
        });
    }
}
