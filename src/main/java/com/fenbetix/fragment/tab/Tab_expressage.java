/*
 * Shows the courier order list, pulls it from the server and runs a grab countdown per chosen row.
 * loadData stops every running countdown, shows the refresh spinner and requests orders, and
 * ExpressageListCallback then fills orders and installs the adapter. Event bus events trigger
 * reloads, barcode uploads after a scan, and new countdowns. Each tick rewrites the matching
 * visible row, and each finish updates that order's status by position. The fragment keeps one
 * root view across recreations, registers with the event bus only when that view is first
 * inflated, and unregisters in onDestroy.
 */
package com.fenbetix.fragment.tab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.adapter.ExpressageAdapter;
import com.fenbetix.api.ApiServiceImpl;
import com.fenbetix.api.OrderService;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.eventbus.OnDJSEvent;
import com.fenbetix.eventbus.OnExpressageOperateEvent;
import com.fenbetix.eventbus.OnScanSuccEvent;
import com.fenbetix.fragment.BaseFragment;
import com.fenbetix.util.CommonUtils;
import com.fenbetix.util.NetSettingsListener;
import com.fenbetix.widget.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/***
 * 快递订单列表
 */
public class Tab_expressage extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    @ViewInject(R.id.list)
    ListView listView;
    @ViewInject(R.id.emptyView)
    ImageView emptyView;
    @ViewInject(R.id.emptyViewContainer)
    RelativeLayout emptyViewContainer;
    @ViewInject(R.id.container)
    SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.btn_logoutSys)
    Button logoutButton;

    /**
     * Kept across onCreateView calls so that the list and its injected views survive the fragment
     * being re-attached.
     */
    View rootView;
    ExpressageAdapter adapter;
    /**
     * Replaced by the list callback on each load; it is null until the first response arrives,
     * which the item click listener checks.
     */
    List<ExpressageOrder> orders;
    GrabCountDownTimer countDownTimer;
    /**
     * Holds every timer started from a countdown event, so cancelCountDowns can stop them all.
     */
    List<GrabCountDownTimer> countDownTimers = new ArrayList<>();
    /**
     * One integer per row slot, each starting at 0, handed to every new adapter.
     */
    List<Integer> slotStates = new ArrayList<>();
    /**
     * The number of zeros onCreateView appends to slotStates; each call appends another batch, so
     * after two view creations the list holds 200.
     */
    int slotCount = 100;
    TextView noOrderText;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Only the first inflation registers with the event bus, so a recreated view does not
        // register the fragment twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_expressage, null);
            EventBus.getDefault().register(this);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A cached root view may still belong to its previous container; it must be detached
        // before it is returned, because a view can have only one parent.
        if (null != parent) {
            parent.removeView(rootView);
        }
        // Looked up by hand rather than injected; the list callback toggles its visibility.
        noOrderText=(TextView)rootView.findViewById(R.id.noorder);

        // initViews needs the injected list view, so injection comes first.
        ViewUtils.inject(this, rootView);
        initViews();

        for (int i = 0; i < slotCount; i++) {
            slotStates.add(0);
        }

        // Status "1" loads orders, or offers network settings when offline; "0" and "2" show an
        // image over the empty view and wire the exit button; any other value shows neither and
        // loads nothing.
        if (FenbetixApp.status.equals("0")) {
            emptyViewContainer.setVisibility(View.VISIBLE);
            emptyView.setImageResource(R.drawable.icon_verfy_ing);
            logoutButton.setOnClickListener(this);
        } else if (FenbetixApp.status.equals("1")) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                loadData();
            } else {
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "网络提示", "网络情况不佳，是否设置网络？");
                dialog.setAcceptListener(new NetSettingsListener(getActivity()));
                dialog.setCancelListener(new ExpressageDialogDismissListener(this, dialog));
                dialog.show();
            }
        } else if (FenbetixApp.status.equals("2")) {
            emptyViewContainer.setVisibility(View.VISIBLE);
            emptyView.setImageResource(R.drawable.icon_verfy_fail);
            logoutButton.setOnClickListener(this);
        }
        // Pull-to-refresh goes through onRefresh, which checks the network before loading.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color
                        .holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Stops events and countdowns before the fragment goes away.
        EventBus.getDefault().unregister(this);
        cancelCountDowns();
        super.onDestroy();
    }

    /** Stops every grab countdown: their positions refer to the list as it was loaded. */
    void cancelCountDowns() {
        for (GrabCountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        // Cleared so that the next reload does not cancel the same timers again and the list does
        // not keep growing.
        countDownTimers.clear();
    }

    @Override
    public void initViews() {
        super.initViews();
        // A tap opens the tapped order's detail screen through ExpressageItemClickListener.
        listView.setOnItemClickListener(new ExpressageItemClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        // The spinner is turned off by the list callback, except after an error while the app is
        // in the background.
        refreshLayout.setRefreshing(true);
        // The rows of the new list start their own countdowns.
        cancelCountDowns();
        OrderService orderService = new OrderService();
        orderService.loadOrders(getActivity(), "get", new ExpressageListCallback(this));
    }

    public void onEvent(OnExpressageOperateEvent event) {
        // Any order operation event refreshes the whole list.
        loadData();
    }

    /***
     * 扫描成功后上传订单条码
     *
     * @param event 扫描成功
     */
    public void onEvent(OnScanSuccEvent event) {
        OrderService orderService = new OrderService();
        // Sends the order id and the scanned code; ExpressageScanCallback reloads the list after
        // either success or error.
        orderService.updateOrderBarCode(getActivity(), event.getOrderId(), "1", event.getBarCode(), new ExpressageScanCallback(this));
    }

    @Override
    public void onRefresh() {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            loadData();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(getActivity(), "网络提示", "网络情况不佳，是否设置网络？");
            dialog.setAcceptListener(new NetSettingsListener(getActivity()));
            dialog.setCancelListener(new ExpressageNetDismissListener(this, dialog));
            dialog.show();
            // loadData is not called on this path, so the spinner must be stopped here.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_logoutSys:
                // 退出系统
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
    }

    /**
     * 订单列表界面选中某个订单要倒计时做抢单操作
     */
    public void onEvent(OnDJSEvent event) {
        // A new timer replaces the field without cancelling any earlier one, so several timers can
        // run at once until the list reloads. Example: 10000 ms total, ticking every 1000 ms, gives
        // about ten ticks.
        countDownTimer = new GrabCountDownTimer(10000L, 1000L, event.getPos());
        countDownTimers.add(countDownTimer);
        countDownTimer.start();
    }

    /**
     * 记录打开的订单信息
     *
     * @param orderId 订单号
     */
    public void recordOrderOpened(String orderId) {
        // One preference entry per day: the key is today's date, and the value holds the ids
        // opened that day, each prefixed with '#'.
        SharedPreferences orderinfo_prefs = getActivity().getSharedPreferences("orderopenInfo", Context.MODE_PRIVATE);
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String openids = orderinfo_prefs.getString(date, "");
        // Whole entries only: "#12#" is not found in "#123#".
        if ((openids + "#").indexOf("#" + orderId + "#") < 0) {
            // Example: with "#12#34" stored, id 34 is found in "#12#34#" and skipped. Id 3 is not
            // found, so the value becomes "#12#34#3" and one upload is sent. An empty day tests
            // "#", so the day's first id is always stored.
            SharedPreferences.Editor editor = orderinfo_prefs.edit();
            editor.putString(date, openids + "#" + orderId);
            editor.commit();
            //没有打开过这个订单，直接上传服务器
            new ApiServiceImpl().updateOpenStatus(getActivity(), orderId, new ExpressageOrderCallback(this));
        }

    }

    /**
     * 自定义抢单计时器
     */
    class GrabCountDownTimer extends CountDownTimer {

        //外部Fragment，供倒计时中的点击监听使用
        final Tab_expressage tabExpressage = Tab_expressage.this;

        //item的位置
        int position;

        /**
         * @param millisInFuture    倒计时总时长，以毫秒为单位
         * @param countDownInterval 以毫秒为单位
         * @param pos               当前item的位置
         */
        public GrabCountDownTimer(long millisInFuture, long countDownInterval, int pos) {
            super(millisInFuture, countDownInterval);
            // Indexes both orders and the list view; it is not updated if the list changes.
            this.position = pos;
        }

        /**
         * 每个多长时间做的操作 倒计时
         *
         * @param millisUntilFinished 距结束的毫秒时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // getChildAt counts only the visible rows, so the position is taken relative to the
            // first visible row. If that row is scrolled off, the tick skips its UI update.
            View view = listView.getChildAt(position - listView.getFirstVisiblePosition());
            if (view != null) {
                // Relies on the adapter storing its ViewHolder as each row's tag.
                ExpressageAdapter.ViewHolder holder = (ExpressageAdapter.ViewHolder) view.getTag();
                // Example: with 6500 ms remaining the button shows 6, since integer division drops
                // the fraction.
                holder.callDriverButton.setText(String.valueOf(millisUntilFinished / 1000) + "秒之后通知司机抢单");
                //自送按钮
                holder.selfSendButton.setOnClickListener(new ExpressageSelfSendClickListener(this));
                //单机触发操作
                holder.callDriverButton.setOnClickListener(new ExpressageConfirmListener(this));
            }
        }

        /**
         * 结束后的操作
         */
        @Override
        public void onFinish() {
            // Reads orders by position at finish time; a reload cancels the timer first.
            String orderId = String.valueOf(orders.get(this.position).getId());
            //更新这个订单的状态
            OrderService orderService = new OrderService();
            // Sends the status arguments "2" and "0" for the order at this position;
            // ExpressageCallback receives the reply.
            orderService.updateOrderStatus(getActivity(), orderId, "2", "0", new ExpressageCallback(this));
        }
    }
}
