package com.fenbetix.fragment;

import android.support.v4.app.Fragment;

/**
 * 集成的fragment基类. The tabs call initViews() and loadData() themselves from onCreateView, after injection.
 */
public class BaseFragment extends Fragment {
    /**
     * 初始化View和监听事件 (runs after the views are injected)
     */
    public void initViews() {
    }

    /**
     * 加载数据
     */
    public void loadData() {
    }
}
