/*
 * Shows two lists fed by one POST to the class-list endpoint: pending messages at the top and
 * classes below, each drawn by an inner adapter that reads the fragment's shared messages and
 * classes fields. loadClasses runs on every onStart, after a reply to a message succeeds, and 500
 * ms after an activity result of 102. On recode 0 it replaces both lists and notifies both
 * adapters, whose notifyDataSetChanged overrides show or hide the apply section and the
 * empty-class text. A row button posts a reply with parameter 0 or 1; on success removeApplyItem
 * animates the row out, drops the message and reloads. Every size is a pixel count multiplied by
 * AppGlobals.screenScale.
 */
package com.velvevel.youpu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvevel.youpu.AppGlobals;
import com.velvevel.youpu.BaseFragment;
import com.velvevel.youpu.R;
import com.velvevel.youpu.activity.setting.BanJiInfoActivity;
import com.velvevel.youpu.bean.BaseBean;
import com.velvevel.youpu.bean.ClassBean;
import com.velvevel.youpu.bean.GetClassesListBean;
import com.velvevel.youpu.bean.MessageBean;
import com.velvevel.youpu.config.AppConfig;
import com.velvevel.youpu.util.JsonUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class ClassListFragment extends BaseFragment{

    /**
     * Root of the inflated layout. All view fields below come from it in onCreateView, and they
     * must be set before either adapter is notified, because both notifyDataSetChanged overrides
     * touch them.
     */
    private View rootView2;
    private LinearLayout applyLabelLayout;
    private TextView applyLabelText;
    private ListView applyListView;
    private LinearLayout listLabelLayout;
    private TextView classListLabelText;
    private LinearLayout classListLayout;
    private ListView classListView;
    private TextView noMoreText;

    /**
     * Shared with MessageAdapter, which reads it for its count and rows. Each successful load
     * replaces it and removeApplyItem shrinks it; it is null until the first load, and both the
     * adapter and the reply methods treat null as empty.
     */
    private List<MessageBean> messages;
    private MessageAdapter messageAdapter;

    /**
     * Shared with ClassAdapter and its row click handlers. Each successful load replaces it, and
     * it stays null until then.
     */
    private List<ClassBean> classes;
    private ClassAdapter classAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView2 = inflater.inflate(R.layout.fragment_relationship_class_list,container,false);
        applyLabelLayout = (LinearLayout) rootView2.findViewById(R.id.ll_class_apply_label);
        listLabelLayout = (LinearLayout) rootView2.findViewById(R.id.ll_class_list_label);
        classListLayout = (LinearLayout)rootView2.findViewById(R.id.ll_class_list);
        applyLabelText = (TextView) rootView2.findViewById(R.id.tv_class_apply_label);
        classListLabelText = (TextView) rootView2.findViewById(R.id.tv_class_list_label);
        noMoreText= (TextView) rootView2.findViewById(R.id.tv_nomore);
        applyListView = (ListView) rootView2.findViewById(R.id.lv_class_apply);
        classListView = (ListView) rootView2.findViewById(R.id.lv_class_list);

        // Label bars are (174 - 92) * screenScale px tall. At a scale of 0.5 that is 82 * 0.5 = 41
        // px, with 24 px label text and 27 px left padding.
        ViewGroup.LayoutParams params = applyLabelLayout.getLayoutParams();
        params.height = (int) (AppGlobals.screenScale * (174 - 92));
        applyLabelLayout.setLayoutParams(params);
        applyLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        applyLabelText.setPadding((int)(AppGlobals.screenScale * 54), 0, 0, 0);

        params = listLabelLayout.getLayoutParams();
        params.height = (int) (AppGlobals.screenScale * (174 - 92));
        listLabelLayout.setLayoutParams(params);
        classListLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppGlobals.screenScale * 48);
        classListLabelText.setPadding((int)(AppGlobals.screenScale * 54), 0, 0, 0);

        // Both adapters are built before any load, so they start empty unless the fields still
        // hold data from an earlier view of this fragment.
        messageAdapter = new MessageAdapter(getActivity());
        applyListView.setAdapter(messageAdapter);

        classAdapter = new ClassAdapter(getActivity());
        classListView.setAdapter(classAdapter);
        // Same rule as ClassAdapter.notifyDataSetChanged. With no classes, the list area fills the
        // parent below the class label and the empty-list text is shown; otherwise it wraps its
        // content and that text is hidden. Data that arrives later through loadClasses reapplies
        // this rule.
        if (classAdapter.getCount()==0){
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_class_list_label);
            classListLayout.setLayoutParams(relativeLayoutParams);
            noMoreText.setVisibility(View.VISIBLE);
        }else {
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_class_list_label);
            classListLayout.setLayoutParams(relativeLayoutParams);
            noMoreText.setVisibility(View.GONE);
        }

        return rootView2;
    }

    /**
     * These BaseFragment hooks do nothing here; all view setup happens in onCreateView.
     */
    @Override
    protected void initLayout() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, so returning from another screen such as
        // BanJiInfoActivity refreshes both lists.
        loadClasses();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked; requestCode and data are ignored. A result of 102 schedules
        // onPostInflate, and so a reload, 500 ms later through a Handler on the calling thread's
        // looper.
        switch (resultCode) {
            case 102:
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        onPostInflate();
                    }
                }, 500);
                break;
        }
    }

    /**
     * The label bar, its text and the list are always switched together, so the section never
     * appears half shown.
     */
    private void showApplyList(){
        applyLabelLayout.setVisibility(View.VISIBLE);
        applyLabelText.setVisibility(View.VISIBLE);
        applyListView.setVisibility(View.VISIBLE);
    }

    private void hideApplyList(){
        applyLabelLayout.setVisibility(View.GONE);
        applyLabelText.setVisibility(View.GONE);
        applyListView.setVisibility(View.GONE);
    }

    public void onPostInflate() {
        loadClasses();
    }

    /**
     * Posts only the base params. The response body must contain the text "recode" before it is
     * parsed; otherwise a generic server-error toast is shown. On recode 0, messages is assigned
     * and refreshed before classes. Any other recode shows the server's errmsg and leaves both
     * lists untouched. The loading indicator is dismissed on every path, including network
     * failure.
     */
    private void loadClasses(){
        RequestParams params = createBaseParams();
        sendRequest(HttpRequest.HttpMethod.POST,
                AppConfig.apiBaseUrl + "/detector/api/view/s/v3/getclasseslist" + AppGlobals.queryStringSuffix,
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (responseInfo.result.contains("recode")) {
                            GetClassesListBean dataObj = JsonUtils.fromJson(responseInfo.result.trim(), GetClassesListBean.class);
                            if (dataObj.getRecode() == 0) {
                                messages = dataObj.getMessages();
                                updateApplyVisibility();

                                classes = dataObj.getClasses();
                                refreshClassList();
                            } else {
                                baseActivity.showShortToast(dataObj.getErrmsg());
                            }
                        } else {
                            baseActivity.showShortToast(R.string.server_error);
                        }
                        baseActivity.LoadingDismiss();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        baseActivity.showErrorByCode(e.getExceptionCode());
                        baseActivity.LoadingDismiss();
                    }
                }
        );
    }

    /**
     * Sends a reply for the message at position2 with parameter "0"; MessageAdapter wires this to
     * the row's ignore button. Only that button is disabled while the request runs, and it is
     * re-enabled on every failure path. On recode 0, removeApplyItem disables both buttons and
     * animates the row away. Nothing is sent when messages is null or empty or the entry is null,
     * and position2 must be a valid index into messages.
     */
    private  void acceptApply(final View itemView2, final int position2){
        if (messages != null && messages.size() > 0) {
            final MessageBean messageBean = messages.get(position2);
            if (messageBean != null) {
                // The tag holds the MessageViewHolder set by MessageAdapter.initViewHolder, so
                // itemView2 must be a row produced by that adapter.
                final MessageAdapter.MessageViewHolder holder = (MessageAdapter.MessageViewHolder) itemView2.getTag();
                holder.ignoreButton.setEnabled(false);

                RequestParams params = createBaseParams();
                params.addQueryStringParameter("message", Integer.toString(messageBean.getId()));
                params.addQueryStringParameter("parameter", "0");
                sendRequest(HttpRequest.HttpMethod.POST,
                        AppConfig.apiBaseUrl + "/detector/api/submit/s/replymessage" + AppGlobals.queryStringSuffix,
                        params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                if (responseInfo.result.contains("recode")) {
                                    BaseBean dataObj = JsonUtils.fromJson(responseInfo.result.trim(), BaseBean.class);
                                    if (dataObj.getRecode() == 0) {
                                        removeApplyItem(itemView2, position2);
                                    } else {
                                        baseActivity.showShortToast(dataObj.getErrmsg());
                                        holder.ignoreButton.setEnabled(true);
                                    }
                                } else {
                                    baseActivity.showShortToast(R.string.server_error);
                                    holder.ignoreButton.setEnabled(true);
                                }
                                baseActivity.LoadingDismiss();
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                baseActivity.showErrorByCode(e.getExceptionCode());
                                holder.ignoreButton.setEnabled(true);
                                baseActivity.LoadingDismiss();
                            }
                        }
                );

            }
        }
    }

    /**
     * Called only after the server accepted a reply. Both buttons stay disabled for the whole
     * animation, so the same message cannot be answered again while its row slides out.
     */
    private void removeApplyItem(final View itemView2, final int position){
        final MessageAdapter.MessageViewHolder holder = (MessageAdapter.MessageViewHolder) itemView2.getTag();
        holder.agreeButton.setEnabled(false);
        holder.ignoreButton.setEnabled(false);

        // The message object is captured now, and removal in onAnimationEnd is by this object
        // rather than by the index, which could point elsewhere once the list changes.
        final MessageBean removedMessage = messages.get(position);
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                messages.remove(removedMessage);
                // Marks the animated row's holder, so the next MessageAdapter.getView inflates a
                // fresh row instead of reusing the view that just played the exit animation.
                holder.needsRebind = true;
                messageAdapter.notifyDataSetChanged();
                // After the local removal, both lists are fetched again from the server.
                loadClasses();
            }

            public void onAnimationRepeat(Animation animation) {
            }

        };

        Animation rowAnimation = AnimationUtils.loadAnimation(itemView2.getContext(), R.anim.list_item_out_from_right);
        rowAnimation.setAnimationListener(animationListener);
        itemView2.startAnimation(rowAnimation);
    }

    /**
     * Counterpart of acceptApply with parameter "1", wired to the agree button. Here only the
     * agree button is disabled while the request runs, and it is re-enabled on each failure path.
     */
    private void rejectApply(final View itemView2, final int position2){
        if (messages != null && messages.size() > 0) {
            final MessageBean messageBean = messages.get(position2);
            if (messageBean != null) {
                final MessageAdapter.MessageViewHolder holder = (MessageAdapter.MessageViewHolder) itemView2.getTag();
                holder.agreeButton.setEnabled(false);

                RequestParams params = createBaseParams();
                params.addQueryStringParameter("message", Integer.toString(messageBean.getId()));
                params.addQueryStringParameter("parameter", "1");
                sendRequest(HttpRequest.HttpMethod.POST,
                        AppConfig.apiBaseUrl + "/detector/api/submit/s/replymessage" + AppGlobals.queryStringSuffix,
                        params,
                        new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                if (responseInfo.result.contains("recode")) {
                                    BaseBean dataObj = JsonUtils.fromJson(responseInfo.result.trim(), BaseBean.class);
                                    if (dataObj.getRecode() == 0) {
                                        removeApplyItem(itemView2, position2);
                                    } else {
                                        baseActivity.showShortToast(dataObj.getErrmsg());
                                        holder.agreeButton.setEnabled(true);
                                    }
                                } else {
                                    baseActivity.showShortToast(R.string.server_error);
                                    holder.agreeButton.setEnabled(true);
                                }
                                baseActivity.LoadingDismiss();
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                baseActivity.showErrorByCode(e.getExceptionCode());
                                holder.agreeButton.setEnabled(true);
                                baseActivity.LoadingDismiss();
                            }
                        }
                );

            }
        }
    }


    /**
     * Both branches notify the adapter, whose notifyDataSetChanged applies the same show/hide
     * rule. The explicit show/hide here also covers the case where messageAdapter is still null.
     */
    private void updateApplyVisibility(){
        if (messages != null && messages.size() > 0){
            showApplyList();
            if (messageAdapter != null){
                messageAdapter.notifyDataSetChanged();
            }
        }else {
            hideApplyList();
            if (messageAdapter != null){
                messageAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Redraws the class list. Through ClassAdapter.notifyDataSetChanged it also switches between
     * the stretched empty state and wrapped content.
     */
    private void refreshClassList(){
        if (classAdapter != null){
            classAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lists the fragment's classes field. Every bind builds a new ClassViewHolder and rewrites
     * sizes and text, and each row's avatar and body open BanJiInfoActivity for that class.
     */
    class ClassAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private int selectedIndex = 0;

        public ClassAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // A null classes field counts as empty, so nothing is listed before the first
            // successful load.
            return classes == null ? 0 : classes.size();
        }

        @Override
        public Object getItem(int i) {
            return getClassAt(i);
        }

        public ClassBean getClassAt(int index){
            // Returns null only when classes is null; an index past the end throws from List.get.
            return classes == null ? null : classes.get(index);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            // Runs after every data change, so the empty text and the list height follow the
            // current count. For example, a load that returns zero classes shows the empty text
            // again.
            if (getCount()==0){
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_class_list_label);
                classListLayout.setLayoutParams(relativeLayoutParams);
                noMoreText.setVisibility(View.VISIBLE);
            }else {
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.ll_class_list_label);
                classListLayout.setLayoutParams(relativeLayoutParams);
                noMoreText.setVisibility(View.GONE);
            }
        }

        @Override
        public View getView(final int position, View itemView, ViewGroup viewGroup) {
            // A new row is inflated when there is nothing to recycle or when the recycled row's
            // holder asks for a rebuild; otherwise the recycled view is bound in place. All three
            // paths call initViewHolder, which sets a fresh tag.
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.listview_item_relationship_info, viewGroup, false);
                initViewHolder(itemView, position);
            } else if (((ClassViewHolder) itemView.getTag()).needsRebind) {
                itemView = inflater.inflate(R.layout.listview_item_relationship_info, viewGroup, false);
                initViewHolder(itemView, position);
            } else {
                initViewHolder(itemView, position); // a recycled row gets this position's data
            }

            final ClassViewHolder holder = (ClassViewHolder) itemView.getTag();

            // Listeners are reassigned on every bind so the captured position matches the row's
            // current data. The avatar and the row body start the same activity.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (classes != null) {
                        ClassBean classBean = classes.get(position);
                        if (classBean != null) {

                            Intent intent = new Intent();
                            intent.setClass(baseActivity, BanJiInfoActivity.class);
                            // Passes the list position and the ClassBean itself. putExtra accepts
                            // a ClassBean only if it is Serializable or Parcelable.
                            intent.putExtra("index", position);
                            intent.putExtra("banji", classBean);
                            startActivity(intent);

                        }
                    }
                }
            });

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (classes != null) {
                        ClassBean classBean = classes.get(position);
                        if (classBean != null) {
                            Intent intent = new Intent();
                            intent.setClass(baseActivity, BanJiInfoActivity.class);
                            intent.putExtra("index", position);
                            intent.putExtra("banji", classBean);
                            startActivity(intent);
                        }
                    }
                }
            });

            return itemView;
        }

        /**
         * Applies scaled sizes before filling the text: row height 174 * scale, and a square
         * avatar of 140 * scale with 38 * scale side margins. At scale 0.5 that is an 87 px row
         * and a 70 px avatar with 19 px margins, plus 24 px name text and 19 px description text.
         */
        private void initViewHolder(View itemView, int position) {
            ClassViewHolder holder = new ClassViewHolder();

            holder.container = (RelativeLayout) itemView.findViewById(R.id.rl_relationship_info);
            holder.avatarView = (ImageView) itemView.findViewById(R.id.iv_head_icon);
            holder.lineView = (ImageView) itemView.findViewById(R.id.iv_line2);
            holder.commentButton = (Button) itemView.findViewById(R.id.btn_comment);
            holder.accountText = (TextView) itemView.findViewById(R.id.tv_relationship_account);
            holder.descriptionText = (TextView) itemView.findViewById(R.id.tv_relationship_description);

            // The WRAP_CONTENT passed here has no effect, because the height is overwritten on the
            // next line, fixing each row at 174 * scale.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) (AppGlobals.screenScale * 174);
            itemView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams headIconLayoutParams = (RelativeLayout.LayoutParams) holder.avatarView.getLayoutParams();
            headIconLayoutParams.height = (int) (AppGlobals.screenScale * 140);
            headIconLayoutParams.width = (int) (AppGlobals.screenScale * 140);
            headIconLayoutParams.setMargins((int)(AppGlobals.screenScale * 38), 0 , (int)(AppGlobals.screenScale * 38), 0);
            holder.avatarView.setLayoutParams(headIconLayoutParams);
            holder.avatarView.setAdjustViewBounds(true);
            holder.avatarView.setMaxHeight((int) (AppGlobals.screenScale * 140));

            holder.accountText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (48 * AppGlobals.screenScale));
            holder.descriptionText .setTextSize(TypedValue.COMPLEX_UNIT_PX,(int) (38 * AppGlobals.screenScale));

            // Class rows never show the comment button; its margin is scaled as in the message
            // rows, but the button is then set to GONE.
            RelativeLayout.LayoutParams buttons = (RelativeLayout.LayoutParams) holder.commentButton.getLayoutParams();
            buttons.setMargins(0, 0 , (int)(AppGlobals.screenScale * 44), 0);
            holder.commentButton.setVisibility(View.GONE);

            if (classes != null && classes.size() > 0){
                ClassBean classBean = classes.get(position);
                if (classBean != null){
                    // A blank or whitespace-only name shows as empty text. The key is shown as-is
                    // unless it is null, so a recycled row never keeps the previous class's text.
                    if (classBean.getName() != null && classBean.getName().trim().length() > 0) {
                        holder.accountText.setText(classBean.getName());
                    } else {
                        holder.accountText.setText("");
                    }

                    if (classBean.getBanjiKey() == null) {
                        holder.descriptionText.setText("");
                    } else {
                        holder.descriptionText.setText(classBean.getBanjiKey());
                    }
                }
            }

            // Cleared on every bind, so a freshly bound row is reused normally the next time.
            holder.needsRebind = false;
            itemView.setTag(holder);
        }

        /**
         * Mirrors MessageViewHolder. ClassAdapter.getView checks needsRebind to decide whether to
         * inflate a new row.
         */
        class ClassViewHolder {
            RelativeLayout container;
            ImageView avatarView;
            ImageView lineView;
            Button commentButton;
            TextView accountText;
            TextView descriptionText;

            boolean needsRebind = false;
        }

    }

    /**
     * Lists the fragment's messages field. Each bind creates a new MessageViewHolder, re-enables
     * both buttons and rebinds their handlers to the current position. This is needed because
     * acceptApply, rejectApply and removeApplyItem disable buttons on the row's holder.
     */
    class MessageAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int position = 0;

        public MessageAdapter(Context context) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Same null-as-empty rule as ClassAdapter.getCount.
            return messages == null ? 0 : messages.size();
        }

        @Override
        public Object getItem(int i) {
            return getMessageAt(i);
        }

        public MessageBean getMessageAt(int index) {
            return messages == null ? null : messages.get(index);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void notifyDataSetChanged() {
            // Every data change also shows or hides the whole apply section, so removing the last
            // message hides the section.
            super.notifyDataSetChanged();
            if (getCount()==0){
                hideApplyList();
            }else {
                showApplyList();
            }
        }

        @Override
        public View getView(final int position, View itemView, ViewGroup viewGroup) {
            // Same three-way choice as ClassAdapter.getView. The needsRebind branch is taken for a
            // row marked by removeApplyItem, so that animated view is not reused.
            if (itemView == null) {
                itemView = inflater.inflate(R.layout.listview_item_relationship_apply, viewGroup, false);
                initViewHolder(itemView, position);
            } else if (((MessageViewHolder) itemView.getTag()).needsRebind) {
                itemView = inflater.inflate(R.layout.listview_item_relationship_apply, viewGroup, false);
                initViewHolder(itemView, position);
            } else {
                initViewHolder(itemView, position); // a recycled row gets this position's data
            }

            final MessageViewHolder holder = (MessageViewHolder) itemView.getTag();

            // The ignore button sends parameter "0" through acceptApply, and the agree button
            // sends parameter "1" through rejectApply. rowView is captured because both methods
            // find the holder through the row's tag.
            holder.ignoreButton.setEnabled(true);
            final View rowView = itemView;
            holder.ignoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    acceptApply(rowView, position);
                }
            });
            holder.agreeButton.setEnabled(true);
            holder.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    rejectApply(rowView, position);
                }
            });

            return itemView;
        }

        private void initViewHolder(View itemView, int position) {
            MessageViewHolder holder = new MessageViewHolder();

            holder.container = (RelativeLayout) itemView.findViewById(R.id.rl_relationship_apply);
            holder.avatarView = (ImageView) itemView.findViewById(R.id.iv_head_icon);
            holder.lineView = (ImageView) itemView.findViewById(R.id.iv_line2);
            holder.agreeButton = (Button) itemView.findViewById(R.id.btn_agree);
            holder.ignoreButton = (Button) itemView.findViewById(R.id.btn_ignore);
            holder.titleView = (TextView) itemView.findViewById(R.id.tv_relationship_account);
            holder.remarkView = (TextView) itemView.findViewById(R.id.tv_relationship_description);

            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) (AppGlobals.screenScale * 174);
            itemView.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams headIconLayoutParams = (RelativeLayout.LayoutParams) holder.avatarView.getLayoutParams();
            headIconLayoutParams.height = (int) (AppGlobals.screenScale * 140);
            headIconLayoutParams.width = (int) (AppGlobals.screenScale * 140);
            headIconLayoutParams.setMargins((int)(AppGlobals.screenScale * 38), 0 , (int)(AppGlobals.screenScale * 38), 0);
            holder.avatarView.setLayoutParams(headIconLayoutParams);
            holder.avatarView.setAdjustViewBounds(true);
            holder.avatarView.setMaxHeight((int) (AppGlobals.screenScale * 140));

            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (48 * AppGlobals.screenScale));
            holder.remarkView .setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (38 * AppGlobals.screenScale));

            // One scaled value serves as both text size and padding. At scale 0.5 it is 19 px,
            // giving 19 px text, 19 px side padding and 9 px top and bottom (integer halving). The
            // right margins are 22 px for agree and 12 px for ignore.
            RelativeLayout.LayoutParams aLayoutParams = (RelativeLayout.LayoutParams) holder.agreeButton.getLayoutParams();
            aLayoutParams.setMargins(0, 0, (int)(AppGlobals.screenScale * 44), 0);
            int padding = (int)(AppGlobals.screenScale * 38);
            holder.agreeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
            holder.agreeButton.setPadding(padding, padding / 2, padding, padding / 2);
            holder.agreeButton.setLayoutParams(aLayoutParams);

            RelativeLayout.LayoutParams igLayoutParams = (RelativeLayout.LayoutParams) holder.ignoreButton.getLayoutParams();
            igLayoutParams.setMargins(0, 0, (int)(AppGlobals.screenScale * 24), 0);
            holder.ignoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
            holder.ignoreButton.setPadding(padding, padding / 2, padding, padding / 2);
            holder.ignoreButton.setLayoutParams(igLayoutParams);

            // The divider is hidden on the last row. This is decided each time the row is
            // bound.
            if (position == (getCount()-1)){
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            if (messages != null && messages.size() > 0){
                MessageBean messageBean = messages.get(position);
                if (messageBean != null){
                    // A non-blank head URL is loaded through a new xUtils BitmapUtils on each
                    // bind; a missing or blank URL shows the default head picture.
                    if (messageBean.getHeadurl() != null && messageBean.getHeadurl().trim().length() != 0) {
                        BitmapUtils bitmapUtils = new BitmapUtils(baseActivity);
                        bitmapUtils.display(holder.avatarView, messageBean.getHeadurl());
                    } else {
                        holder.avatarView.setImageResource(R.drawable.info_head_pic);
                    }

                    // A null title or remark shows as empty text, so a recycled row never keeps
                    // the previous message's text.
                    if (messageBean.getTitle() == null) {
                        holder.titleView.setText("");
                    } else {
                        holder.titleView.setText(messageBean.getTitle());
                    }

                    if (messageBean.getRemark() == null) {
                        holder.remarkView.setText("");
                    } else {
                        holder.remarkView.setText(messageBean.getRemark());
                    }
                }
            }

            holder.needsRebind = false;
            itemView.setTag(holder);
        }

        class MessageViewHolder {
            RelativeLayout container;
            ImageView avatarView;
            ImageView lineView;
            Button agreeButton;
            Button ignoreButton;
            TextView titleView;
            TextView remarkView;


            /**
             * Set by removeApplyItem on the animated row and cleared by initViewHolder. While it
             * is true, getView inflates a new view instead of reusing this one.
             */
            boolean needsRebind = false;
        }
    }
}
