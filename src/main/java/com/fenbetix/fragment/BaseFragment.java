package com.fenbetix.fragment;

import android.support.v4.app.Fragment;

/**
 * 集成的fragment基类. The tabs call b() and c() themselves from onCreateView, after injection.
 */
public class BaseFragment extends Fragment {
    /**
     * 初始化View和监听事件 (runs after the views are injected)
     */
    public void b() {
    }

    /**
     * 加载数据
     */
    public void c() {
    }
}
