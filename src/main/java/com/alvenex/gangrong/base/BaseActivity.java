/*
 * Base for every screen. onCreate registers the activity with AppManager, reads the stored user
 * once into userEntry, sets the layout, attaches an optional presenter and then runs the subclass
 * hooks; onDestroy undoes these steps in reverse. Between the two, the helpers share this state:
 * addRequestHeader takes the token from userEntry, the progress and expiry dialogs are built
 * lazily and reused, and the colour helpers paint views from the theme strings in Constant.
 */
package com.alvenex.gangrong.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.alvenex.gangrong.R;
import com.alvenex.gangrong.app.BaseApplication;
import com.alvenex.gangrong.base.inter.AbstractPresenter;
import com.alvenex.gangrong.base.inter.BaseView;
import com.alvenex.gangrong.bean.NewUserEntity;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.utils.AppConfig;
import com.alvenex.gangrong.utils.AppManager;
import com.alvenex.gangrong.utils.Constant;
import com.alvenex.gangrong.utils.Logger;
import com.alvenex.gangrong.utils.ToastUtil;
import com.alvenex.gangrong.widget.LoadingDialog;
import com.alvenex.gangrong.widget.ToastStyle2Dialog;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import org.xutils.http.RequestParams;

/**
 * Base for activities, the counterpart of BaseFragment. Subclasses give the layout in getLayoutId
 * and set up in initView (or init), initTitle, initData and initEvent, which run in that order in
 * onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected static final String TAG = "BaseActivity";
	protected Context mContext;
	protected Activity mActivity;
	protected BaseApplication app;
	protected NewUserEntity userEntry;
	protected InputMethodManager inputMethodManager;
	protected LoadingDialog progressBar;
	protected String loading; // 文本提示
	private AbstractPresenter mPresenter;
	private ToastStyle2Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Paired with removeStore in onDestroy, so AppManager only holds screens that are still
		// alive.
		AppManager.getInstance().addStore(this);
		mActivity = this;
		app = BaseApplication.getInstance();
		loading = getResources().getString(R.string.loading);
		// Read once per screen, so a user stored later is not seen here until the screen is
		// created again; addRequestHeader depends on this object.
		userEntry = (NewUserEntity) AppConfig.readObject(mContext, "USER");
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		setContentView(getLayoutId());
		// The presenter is attached before init, so view set-up can already call it. Any screen
		// that returns a presenter must implement BaseView, or the cast below throws
		// ClassCastException.
		mPresenter = getPresenter();
		if (mPresenter != null) {
			mPresenter.attachView((BaseView) this);
		}
		// Runs after setContentView, so findViewById in initView finds the layout's views.
		init(savedInstanceState);
		initTitle();
		// A failure in initData is printed and swallowed, and initEvent is then skipped.
		try {
			initData();
			initEvent();
		} catch (IOException | NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 绑定布局
	 */
	@LayoutRes
	public abstract int getLayoutId();

	/**
	 * Looks up the views; a screen that does all its set-up in one step overrides this instead of
	 * initView.
	 */
	protected void init(Bundle savedInstanceState) {
		initView(savedInstanceState);
	}

	/**
	 * 初始化View
	 */
	protected void initView(Bundle savedInstanceState) {
	}

	/**
	 * 初始化标题栏
	 */
	protected void initTitle() {
	}

	/**
	 * The presenter bound to this screen, or null for none.
	 */
	protected AbstractPresenter getPresenter() {
		return null;
	}

	/**
	 * 初始化数据
	 */
	protected abstract void initData() throws IOException, NoSuchAlgorithmException;

	/**
	 * 给控件添加事件
	 */
	protected abstract void initEvent();

	/**
	 * The dialog is built once and reused, so text only counts on the first call.
	 */
	protected void showProgress(String text) {
		if (progressBar == null) {
			progressBar = new LoadingDialog(mActivity, R.layout.view_tips_loading, text);
			progressBar.setCanceledOnTouchOutside(false);
			// The back key can close it, but a touch outside it cannot.
			progressBar.setCancelable(true);
		}
		progressBar.show();
	}

	protected void showDefaultProgress() {
		showProgress(loading);
	}

	protected void hideProgress() {
		// The isShowing check makes calling this without an open dialog a no-op.
		if (progressBar != null && progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	protected void showErrorLogger(String url, int errorCode, String msg) {
		Logger.e(url, errorCode + "," + msg);
	}

	protected void showErrorToast(int errorCode, String msg) {
		ToastUtil.show(mContext, msg);
	}

	public void showToast(String text) {
		ToastUtil.show(mContext, text);
	}

	public void showDebugToast(String text) {
		Logger.i(TAG, text);
	}

	protected void showLogger(String url, String json) {
		Logger.i(url, json);
	}

	public final void goActicity(Class<?> activity) {
		startActivity(new Intent(mContext, activity));
	}

	public final void goActicity(Class<?> activity, Bundle bundle) {
		Intent it = new Intent(mContext, activity);
		it.putExtras(bundle);
		startActivity(it);
	}

	protected void hideSoftKeyboard() {
		// Does nothing when the window's soft input is already in the hidden state or when no view
		// has focus.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null)
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	protected void addRequestHeader(RequestParams params) {
		params.setHeader("Content-Type", "application/json;charset=UTF-8");
		// Precondition: a user was stored under "USER" before this screen was created, because the
		// token comes from userEntry.
		params.setHeader("Authorization", userEntry.getToken());
	}

	protected void updateTitleLayoutColor(RelativeLayout rl) {
		try {
			// A malformed theme colour makes Color.parseColor throw; here it is only logged and
			// the background stays as it was. updateTitleColor below has no such guard.
			rl.setBackgroundColor(Color.parseColor(Constant.APP_THEME_COLOR));
		} catch (Exception ex) {
			Logger.e(TAG, ex + "");
		}
	}

	protected void updateTitleColor(TextView tv) {
		tv.setTextColor(Color.parseColor(Constant.APP_TITLE_COLOR));
	}

	/**
	 * A button in the theme colour with white text.
	 */
	protected void changeViewBgColor(TextView tv) {
		GradientDrawable bg = new GradientDrawable();
		// Radius and stroke widths are in pixels, not dp.
		bg.setCornerRadius(8);
		bg.setColor(Color.parseColor(Constant.APP_THEME_COLOR));
		tv.setBackground(bg);
		tv.setTextColor(Color.WHITE);
	}

	protected void setBtnColor(TextView tv) {
		changeViewBgColor(tv);
	}

	/**
	 * Text in the theme colour.
	 */
	protected void changeViewBg2TextColor(TextView tv) {
		tv.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
	}

	/**
	 * A frame in the theme colour around the view, text in the theme colour.
	 */
	protected void changeViewStrokeColor(TextView tv) {
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(8);
		bg.setStroke(2, Color.parseColor(Constant.APP_THEME_COLOR));
		tv.setBackground(bg);
		tv.setTextColor(Color.parseColor(Constant.APP_THEME_COLOR));
	}

	/**
	 * True when the field holds text; otherwise a toast names the empty field.
	 */
	protected boolean judgeisEmpty(String text, String name) {
		// Null and whitespace-only both count as empty. For example, "  " trims to "", so the
		// toast reads name + "不能为空!" and the method returns false.
		if (TextUtils.isEmpty(text == null ? null : text.trim())) {
			ToastUtil.show(mContext, name + "不能为空!");
			return false;
		}
		return true;
	}

	protected boolean judgeisEmpty(TextView tv, String name) {
		return judgeisEmpty(tv.getText().toString(), name);
	}

	/**
	 * True when the field is empty, after a toast says so. Only emptiness: LoginActivity's member
	 * tab takes a user name too; RegisterActivity overrides this with the mobile-number check.
	 */
	public boolean checkPhone(String telephone) {
		// The sense is inverted compared with judgeisEmpty: true means the field failed and the
		// caller should stop.
		if (TextUtils.isEmpty(telephone)) {
			ToastUtil.show(mContext, getResources().getString(R.string.telephone_null));
			return true;
		}
		return false;
	}

	/**
	 * The keyboard's done key closes the keyboard.
	 */
	protected void handleDoneEvent(EditText editText) {
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					hideSoftKeyboard();
					// Returning true consumes the done action; other actions fall through to the
					// default handling.
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * The check box shows the password in clear while it is checked.
	 */
	protected void handleCheckedChangeEvent(CheckBox checkBox, final EditText editText) {
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				editText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
						: PasswordTransformationMethod.getInstance());
				// Puts the cursor back at the end of the text after switching between hidden and
				// clear text.
				editText.setSelection(editText.getText().length());
			}
		});
	}

	/**
	 * 加载圆形图片
	 */
	protected void loadCircularImg(String url, final ImageView imageView) {
		Glide.with(this).asBitmap().load(url)
				.centerCrop()
				.placeholder(getResources().getDrawable(R.drawable.head_img))
				.error(getResources().getDrawable(R.drawable.head_img))
				.into(new BitmapImageViewTarget(imageView) {
					@Override
					protected void setResource(Bitmap resource) {
						// Replaces Glide's plain bitmap with a circular drawable of the same
						// image.
						RoundedBitmapDrawable circularBitmapDrawable =
								RoundedBitmapDrawableFactory.create(getResources(), resource);
						circularBitmapDrawable.setCircular(true);
						imageView.setImageDrawable(circularBitmapDrawable);
					}
				});
	}

	protected void checkTokenInvalid(int code) {
		// The dialog == null guard means a burst of 401 answers opens only one dialog. The field
		// is not reset until onDestroy, so this screen never shows a second one.
		if (code == 401 && dialog == null) {
			dialog = new ToastStyle2Dialog(mActivity, "登录过期", new ToastStyle2Dialog.OnClickconfirmListener() {
				@Override
				public void confirm() {
					// Resets the theme colour to this default before the login screen opens.
					Constant.APP_THEME_COLOR = "#1a74ff";
					goActicity(LoginActivity.class);
					finish();
					// Closes every activity except the newest one in the stack.
					ActivityUtils.finishAllActivitiesExceptNewest();
				}
			});
			dialog.show();
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
					// Consumes every key, including back, so confirm is the only way out of the
					// dialog.
					return true;
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeStore(this);
		if (mPresenter != null) {
			mPresenter.detachView();
		}
		// Dismissing both dialogs here keeps them from outliving the window they were shown in.
		if (progressBar != null) {
			progressBar.dismiss();
			progressBar = null;
		}
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
