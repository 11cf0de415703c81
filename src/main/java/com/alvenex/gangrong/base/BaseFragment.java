/*
 * Abstract base for the app's fragments. onCreate caches the host activity, the application, the
 * cache, the object stored under "USER" and the input method service. onCreateView inflates the
 * attachLayoutRes layout once and then runs init, which calls initView, initData and initEvent in
 * that order. Later onCreateView calls reuse that view, after detaching it from any old parent.
 * Helpers manage one shared loading dialog, hide the keyboard, add JSON and token headers to
 * xUtils requests, and load circular images. On code 401 they show a single expiry dialog that
 * leads to LoginActivity.
 */
package com.alvenex.gangrong.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.utils.ACache;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.LoadingDialog;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import java.io.IOException;
import java.util.List;

import org.xutils.http.RequestParams;

public abstract class BaseFragment extends Fragment {

	/**
	 * Tag used for the warnings logged by onActivityResult.
	 */
	protected static final String TAG = "BaseFragment";
	/**
	 * Root view, inflated on the first onCreateView and kept across later ones; null until then.
	 */
	protected View view;
	protected Context mContext;
	protected Activity mActivity;
	protected InputMethodManager inputMethodManager;
	/**
	 * Shared loading dialog, built lazily with the text of the first show call; later calls reuse
	 * it with that text until onDestroyView sets it back to null.
	 */
	protected LoadingDialog progressBar;

	protected BaseApplication baseApp;
    protected ACache mCache;
	protected NewUserEntity userEntry;
	/**
	 * Login-expired dialog; while non-null, dilagStyleInfo will not build a second one. onDestroy
	 * dismisses it and resets it to null.
	 */
	private ToastStyle2Dialog dialog;

	/**
	 * ButterKnife binding for the current view, renewed on every onCreateView and released in
	 * onDestroyView.
	 */
	Unbinder unbinder;

	/**
	 * Read from R.string.loading in onCreate and used as the text for showDefualtProgress.
	 */
	protected String loading; // 文本提示


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mContext and mActivity both hold the host activity as it was when onCreate ran.
		mContext = getActivity();
		mActivity = getActivity();
		baseApp = BaseApplication.getInstance();
		mCache = ACache.get(mContext);
		loading = getResources().getString(R.string.loading);
		userEntry = (NewUserEntity)AppConfig.readObject(mContext,"USER");
		// Kept for hideSoftKeyboard.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
	}


	/**
	 * 绑定布局到fragment上
	 *
	 * @return
	 */
	@LayoutRes
	protected abstract int attachLayoutRes();

	/**
	 * 初始化View，需要初始化Views 需要绑定 点击事件 初始化基本数据
	 */
	protected abstract void initView();

	/**
	 * 初始化数据，如果这里出现了adapter，就一定要去加载新的数据
	 * 该方法会在{@link #init()} initView()之后被调用
	 */
	protected abstract void initData() throws IOException;


	/**
	 * 给控件添加事件 事件要写一个方法一个方法这样写
	 */
	protected abstract void initEvent();

    /**
     * The upper 16 bits of requestCode hold a fragment index plus one, and the lower 16 bits hold
     * the code to pass on; for example, 0x20005 gives index 1 and code 5. When the upper bits are
     * 0, the method returns without calling super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FragmentManager fragmentManager = getFragmentManager();
        int index = requestCode >> 16;
        if (index != 0) {
            index--;
            // A null list or an index outside the list logs a warning and drops the result.
            if (fragmentManager.getFragments() == null||index < 0 || index >= fragmentManager.getFragments().size()) {
                Log.w(TAG, "Activity result fragment index out of range: 0x"
                        + Integer.toHexString(requestCode));
                return;
            }

            Fragment frag = fragmentManager.getFragments().get(index);
            if (frag == null) {
                Log.w(TAG, "Activity result no fragment exists for index: 0x"
                        + Integer.toHexString(requestCode));
            } else {
                handleResult(frag, requestCode, resultCode, intent);
            }

            return;
        }
    }
    /**
     * Passes the masked code to frag, then recurses depth-first through its child fragments,
     * skipping null entries, so the whole subtree gets the same result.
     */
    private void handleResult(Fragment frag, int requestCode, int resultCode,
                              Intent intent) {
        frag.onActivityResult(requestCode & 0xffff, resultCode, intent);
        List<Fragment> frags = frag.getChildFragmentManager().getFragments();// 获取当前fragment的所有childfragment
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    handleResult(f, requestCode, resultCode, intent);// 遍历childfragment调用handleResult
            }
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the first call inflates; attachToRoot is false so the framework attaches the view,
		// and init runs once per kept view.
		if(view == null) {
			int layoutId = attachLayoutRes();
			view = inflater.inflate(layoutId, container, false);
			unbinder = ButterKnife.bind(this, view);
			try {
			    init();
			} catch (IOException e) {
			    e.printStackTrace();
			}
		} else {
			// Rebinds the kept view, because onDestroyView unbound the previous binding.
			unbinder = ButterKnife.bind(this, view);
		}
		//缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}

		return view;
	}

	/**
	 * 初始化生命周期
	 */
	public void init() throws IOException {
		// initView must come first so the bound views exist before initData and initEvent use
		// them.
		initView();
		initData();
		initEvent();
	}

	/**
	 * If the dialog already exists, the text argument is ignored and the dialog is only shown
	 * again.
	 */
	protected void showProgress(String text) {
		if (progressBar == null) {
			progressBar = new LoadingDialog(mActivity,R.layout.view_tips_loading,text);
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(true);
		}
	    progressBar.show();
	}

    protected void showDefualtProgress() {
        if (progressBar == null) {
			progressBar = new LoadingDialog(mActivity,R.layout.view_tips_loading,loading);
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(true);
        }
        progressBar.show();
    }

	/**
	 * Only dismisses the dialog, keeping it for reuse; a dialog that isn't showing is left alone.
	 */
	protected void hideProgress() {
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	/**
	 * The body is empty, so calls do nothing unless a subclass overrides it; the same holds for
	 * showErrorToast, showDebugToast and showLogger.
	 */
	protected void showErrorLogger(String url,int errorCode, String msg) {
	}

	protected void showErrorToast(int errorCode, String msg) {
	}

	public void showToast(String text) {
		ToastUtil.show(mContext, text);
	}

	public void showDebugToast(String text) {
	}

	/**
	 * Starts the activity in a new task from the cached context; final, so subclasses cannot
	 * change it.
	 */
	public final void goActicity(Class<?> activity) {
		Intent it = new Intent(mContext, activity);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it);
	}

	protected void showLogger(String url,String json) {
	}


	/**
	 * Does nothing when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN, or when no view
	 * has focus to supply a window token.
	 */
	protected void hideSoftKeyboard() {
		if (mActivity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (mActivity.getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}



	/**
	 * Sets a JSON content type and puts the user's token, as stored, into the Authorization
	 * header.
	 */
	protected void addRequestHeader(RequestParams params) {
		params.setHeader("Content-Type", "application/json;charset=UTF-8");
		params.setHeader("Authorization",userEntry.getToken());
	}

	/**
	 * A colour string that Color.parseColor rejects is caught and logged, so the layout keeps its
	 * background.
	 */
	protected void updateTitleLayoutColor(RelativeLayout rl) {
		try {
			rl.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
		} catch (Exception ex) {
			Logger.e("BaseFragment", ex + "");
		}
	}

	/**
	 * Has no catch, so a colour string that Color.parseColor rejects throws
	 * IllegalArgumentException here.
	 */
	protected void updateTitleColor(TextView tv) {
		tv.setTextColor(Color.parseColor(Constant.APP_TITLE_COLOR));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dialog!=null){
			dialog.dismiss();
			dialog=null;
		}
	}

	/**
	 * Drops the loading dialog so the next show builds one for the new view; the view field itself
	 * is kept.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (progressBar != null) {
			progressBar.dismiss();
			progressBar = null;
		}
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * 加载圆形图片
	 * @param url
	 * @param imageView
	 */
	protected void loadCircularImg(String url,final ImageView imageView){
		// Centre-crops the bitmap, then wraps it in a circular RoundedBitmapDrawable; head_img is
		// shown while loading and on error.
		Glide.with(getContext()).asBitmap().load(url)
				.centerCrop()
				.placeholder(getResources().getDrawable(R.drawable.head_img))
				.error(getResources().getDrawable(R.drawable.head_img))
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						RoundedBitmapDrawable circularBitmapDrawable =
								RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
						circularBitmapDrawable.setCircular(true);
						imageView.setImageDrawable(circularBitmapDrawable);
					}
				});
	}

	/**
	 * Acts only on 401; any other code is ignored.
	 */
	protected void checkTokenInvalid(int code){
		if (code == 401) {
			dilagStyleInfo();
		}
	}

	protected void checkTokenInvalid(int code,Activity activity){
		if (code == 401) {
			dilagStyleInfo(activity);
		}
	}

	/**
	 * 提示登录过期
	 */
	protected void dilagStyleInfo() {
		// An existing dialog makes this return, so repeated 401 responses show one dialog.
		if (dialog != null){
			return;
		}
		// On confirm, resets the theme colour, opens LoginActivity in a new task, finishes the
		// host, then closes every activity except the newest.
		dialog = new ToastStyle2Dialog(mActivity, "登录过期", new ToastStyle2Dialog.OnClickconfirmListener() {
			@Override
			public void confirm() {
				Constant.APP_THEME_COLOR = "#1a74ff";
				goActicity(LoginActivity.class);
				mActivity.finish();
				ActivityUtils.finishAllActivitiesExceptNewest();
			}
		});
		dialog.show();
		// Returns true for every key, so back and other keys cannot close the dialog.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
	}

	/**
	 * Builds the dialog on mActivity, but confirm finishes the given activity instead of the host.
	 */
	protected void dilagStyleInfo(final Activity activity) {
		if (dialog != null){
			return;
		}
		dialog = new ToastStyle2Dialog(mActivity, "登录过期", new ToastStyle2Dialog.OnClickconfirmListener() {
			@Override
			public void confirm() {
				Constant.APP_THEME_COLOR = "#1a74ff";
				goActicity(LoginActivity.class);
				activity.finish();
				ActivityUtils.finishAllActivitiesExceptNewest();
			}
		});
		dialog.show();
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return true;
			}
		});
	}

}
