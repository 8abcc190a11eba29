/*
 * Shows the user center tab: the signed-in phone number, a set of entries that each open their own
 * screen, and a logout button that asks for confirmation first. onCreateView reuses one root view
 * across recreations and detaches it from any old parent. It then injects the views, fills them
 * and makes this fragment the click listener for every entry, so onClick dispatches on the clicked
 * view's id.
 */
package com.fenbetix.fragment.tab;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbetix.R;
import com.fenbetix.activity.user.AboutUs;
import com.fenbetix.activity.user.Advise;
import com.fenbetix.activity.user.CommenProblem;
import com.fenbetix.activity.user.Comment;
import com.fenbetix.activity.user.HistoryRecord;
import com.fenbetix.activity.user.MsgCenter;
import com.fenbetix.activity.user.Share;
import com.fenbetix.app.FenbetixApp;
import com.fenbetix.fragment.BaseFragment;
import com.fenbetix.widget.ConfirmDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/***
 * 用户中心
 */
public class Tab_me extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.tv_msgCenter)
    TextView msgCenterView;
    @ViewInject(R.id.tv_historyRecord)
    TextView historyView;
    @ViewInject(R.id.tv_userPhone)
    TextView userPhoneView;
    @ViewInject(R.id.roundImageView)
    ImageView avatarView;
    @ViewInject(R.id.tv_comment)
    TextView commentView;
    @ViewInject(R.id.tv_commenProblem)
    TextView problemView;
    @ViewInject(R.id.tv_iwanttoshare)
    TextView shareView;
    @ViewInject(R.id.tv_advise)
    TextView adviseView;
    @ViewInject(R.id.tv_aboutUs)
    TextView aboutUsView;
    @ViewInject(R.id.btn_logout)
    Button logoutButton;

    /**
     * Cached so that returning to the tab reuses the same view tree.
     */
    View rootView;
    /**
     * Opened from the "userInfo" preferences in initViews.
     */
    SharedPreferences userPrefs;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.tab_me, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused root view still attached to its old container must be removed before being
        // returned, since a view can have only one parent.
        if (null != parent) {
            parent.removeView(rootView);
        }
        ViewUtils.inject(this, rootView);
        // Injection must happen first, because initViews() writes to userPhoneView.
        initViews();
        loadData();
        // Listeners are set on each creation; setting one again on a reused view replaces the
        // earlier listener.
        msgCenterView.setOnClickListener(this);
        historyView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        problemView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        adviseView.setOnClickListener(this);
        aboutUsView.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        userPrefs = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        // Takes the phone from the app-wide field at creation time; a later change shows only
        // after the view is created again.
        userPhoneView.setText(FenbetixApp.userPhone);
    }

    @Override
    public void onClick(View v) {
        // Each entry id maps to one screen; ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.tv_msgCenter:
                startActivity(new Intent(getActivity(), MsgCenter.class));
                break;
            case R.id.tv_historyRecord:
                startActivity(new Intent(getActivity(), HistoryRecord.class));
                break;
            case R.id.tv_comment:
                startActivity(new Intent(getActivity(), Comment.class));
                break;
            case R.id.tv_commenProblem:
                startActivity(new Intent(getActivity(), CommenProblem.class));
                break;
            case R.id.tv_iwanttoshare:
                startActivity(new Intent(getActivity(), Share.class));
                break;
            case R.id.tv_advise:
                startActivity(new Intent(getActivity(), Advise.class));
                break;
            case R.id.tv_aboutUs:
                startActivity(new Intent(getActivity(), AboutUs.class));
                break;
            case R.id.btn_logout:
                // Accepting goes to LogoutClickListener; cancelling goes to LogoutDismissListener,
                // which is given the dialog.
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "系统提示", "确定退出账户吗？");
                dialog.setAcceptListener(new LogoutClickListener(this));
                dialog.setCancelListener(new LogoutDismissListener(this, dialog));
                dialog.show();

                break;

        }
    }
}
