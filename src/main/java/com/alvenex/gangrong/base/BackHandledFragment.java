package com.alvenex.gangrong.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alvenex.gangrong.interfaces.BackHandledInterface;

/**
 * 可以处理返回键的 Fragment. 宿主 Activity 实现 BackHandledInterface 时, 每次 onStart
 * 都把自己告诉宿主, 宿主在返回键时先调用当前 Fragment 的 onBackPressed.
 */
public abstract class BackHandledFragment extends Fragment {

    protected BackHandledInterface mBackHandledInterface;

    /**
     * 宿主的返回键先交给这里.
     *
     * @return true 表示 Fragment 已经处理了返回键, 宿主不再处理
     */
    public abstract boolean onBackPressed();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackHandledInterface) {
            mBackHandledInterface = (BackHandledInterface) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 告诉宿主当前显示的是哪个 Fragment
        if (mBackHandledInterface != null) {
            mBackHandledInterface.setSelectedFragment(this);
        }
    }
}
