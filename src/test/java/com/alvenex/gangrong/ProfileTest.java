/*
 * Robolectric tests for the personal-centre flows: nickname and avatar, password change, and
 * real-name authentication, including the cases where that screen won't open. Each test makes its
 * own account with newMember and signs in with openMain. It then moves from screen to screen by
 * taking the intent the previous activity recorded and building that activity with open. Picture
 * picking runs through the DevicePictures provider, registered for MediaStore.AUTHORITY in setUp,
 * and the image picker activity, whose result is handed back to the calling screen by hand. Toasts
 * and dialogs are read through Robolectric shadows, with Server.until used wherever the answer
 * comes from the server.
 */
package com.alvenex.gangrong;

import static com.alvenex.gangrong.MainScreenTest.openMain;
import static com.alvenex.gangrong.MainScreenTest.tab;
import static com.alvenex.gangrong.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.alvenex.gangrong.standin.StandInServer;
import com.alvenex.gangrong.ui.activity.LoginActivity;
import com.alvenex.gangrong.ui.activity.MainActivity;
import com.alvenex.gangrong.ui.activity.ModifyPresonInfoActivity;
import com.alvenex.gangrong.ui.activity.ModifyUserNameActivity;
import com.alvenex.gangrong.ui.activity.RealNameAuthActivity;
import com.alvenex.gangrong.ui.activity.UpdatePwdActivity;
import com.alvenex.gangrong.utils.ContantUrl;
import com.alvenex.gangrong.widget.AuthSuccessDialog;
import com.alvenex.gangrong.widget.LoadingDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lzy.imagepicker.bean.ImageItem;
import lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J13 avatar and nickname, J14 change password, J15 real-name authentication (我的). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The counter is shared by all tests in the class, so each newMember call yields a phone
     * number not used earlier in the run.
     */
    private static int accounts;

    /**
     * The server whose data newMember adds users to.
     */
    private final StandInServer server = Server.get();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MainScreenTest.freshProcess();
        // The static picture list lives longer than a single test, so it is emptied before a new
        // provider instance is registered.
        DevicePictures.pictures.clear();
        // Registers DevicePictures for the MediaStore authority so that the picker's queries
        // return the pictures this test writes.
        Robolectric.buildContentProvider(DevicePictures.class).create(MediaStore.AUTHORITY);
        // Storage and camera permissions are granted to the application through its shadow before
        // any screen is opened.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // ------------------------------------------------------------------ J13 avatar and nickname

    @Test
    public void nicknameAndAvatarAreChangedAndKept() throws IOException {
        // A fresh account is used because this test changes the nickname and avatar, which a
        // shared account would carry into other tests.
        String phone = newMember("Member12345", null);
        MainActivity main = openMain(phone, "Member12345").get();
        tab(main, R.id.rb_mine);
        // The auth state reading 未实名 shows that the personal centre got its answer; the nickname
        // then shows the phone number.
        Server.until(() -> "未实名".equals(text(main, R.id.auth_state)));
        assertEquals("昵称:" + phone, text(main, R.id.user_nick_text));

        main.findViewById(R.id.user_avatar_layout).performClick();
        ModifyPresonInfoActivity info = open(main, ModifyPresonInfoActivity.class);
        assertEquals("个人信息", text(info, R.id.title_text));
        assertEquals(phone, text(info, R.id.modify_username));

        // the nickname: 5 to 12 characters
        info.findViewById(R.id.modify_username_rl).performClick();
        ModifyUserNameActivity name = open(info, ModifyUserNameActivity.class);
        // The failing cases are empty, four characters and thirteen characters, just outside the 5
        // to 12 range; each one leaves the screen open.
        assertEquals("用户名不能为空!", toastOf(() -> click(name, R.id.comfirm_modify)));
        type(name, R.id.modify_username, "港口调度");
        assertEquals("用户名的长度不能小于5个字符!", toastOf(() -> click(name, R.id.comfirm_modify)));
        type(name, R.id.modify_username, "港口集装箱车队调度中心一号");
        assertEquals("用户名的长度不能大于12个字符!", toastOf(() -> click(name, R.id.comfirm_modify)));
        assertFalse(name.isFinishing());
        type(name, R.id.modify_username, "港口调度员01");
        click(name, R.id.comfirm_modify);
        // shown at once on both screens, the screen closes when the server took it
        assertEquals("港口调度员01", text(info, R.id.modify_username));
        assertEquals("昵称:港口调度员01", text(main, R.id.user_nick_text));
        Server.until(name::isFinishing);

        // the avatar: a picture of the device, through the picker
        File picture = devicePicture("harbour.png", Color.parseColor("#ff7043"));
        info.findViewById(R.id.upload_pic_rl).performClick();
        // The upload row opens a choice dialog, and 本地上传 starts the picker activity for a result,
        // which pick handles.
        clickText(ShadowDialog.getLatestDialog(), "本地上传");
        pick(info, picture);
        // the personal centre shows the uploaded picture the server now gives
        ImageView avatar = main.findViewById(R.id.user_avatar_image);
        // centre returns 0 until the avatar is a RoundedBitmapDrawable, so polling ends only when
        // the shown picture has the uploaded colour.
        Server.until(() -> centre(avatar.getDrawable()) == Color.parseColor("#ff7043"));

        // both are kept: the next login shows them
        MainActivity again = openMain(phone, "Member12345").get();
        tab(again, R.id.rb_mine);
        Server.until(() -> "昵称:港口调度员01".equals(text(again, R.id.user_nick_text)));
        ImageView next = again.findViewById(R.id.user_avatar_image);
        Server.until(() -> centre(next.getDrawable()) == Color.parseColor("#ff7043"));
    }

    // ------------------------------------------------------------------ J14 change password

    @Test
    public void changedPasswordReplacesTheOldOneAtLogin() {
        String phone = newMember("Oldpass1234", null);
        MainActivity main = openMain(phone, "Oldpass1234").get();
        tab(main, R.id.rb_mine);
        main.findViewById(R.id.modify_pwd_img_goto_next_rl).performClick();
        UpdatePwdActivity change = open(main, UpdatePwdActivity.class);
        assertEquals("修改密码", text(change, R.id.title_text));

        // The first three cases are refused with their own toasts: an empty new password, a
        // password that breaks the length and character rule, and a confirmation that doesn't
        // match.
        assertEquals("新密码不能为空!", toastOf(() -> changePassword(change, "Oldpass1234", "", "")));
        assertEquals("密码必须包含至少10个不同数字、字母或者特殊字符,且必须有数字和字母!",
                toastOf(() -> changePassword(change, "Oldpass1234", "short1", "short1")));
        assertEquals("新密码和确认密码不一致!", toastOf(() -> changePassword(change, "Oldpass1234", "Newpass5678", "Newpass5679")));
        // the server checks the old password
        assertEquals("旧密码错误", toastOf(() -> changePassword(change, "Wrongpass123", "Newpass5678", "Newpass5678")));
        // After the server refuses a wrong old password, the screen stays open for another try.
        assertFalse(change.isFinishing());

        assertEquals("修改成功!", toastOf(() -> changePassword(change, "Oldpass1234", "Newpass5678", "Newpass5678")));
        // On success the screen starts the login screen and finishes, so the user has to sign in
        // again.
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The old password is now refused, and the same login screen is reused for the next
        // attempt.
        assertEquals("用户名或密码错误", toastOf(() -> memberLogin(login, phone, "Oldpass1234")));
        memberLogin(login, phone, "Newpass5678");
        // The new password is accepted once the login screen starts a next screen; nextScreen
        // skips any permission requests started before it.
        Server.until(() -> nextScreen(login) != null);
    }

    // ------------------------------------------------------------------ J15 real-name authentication

    @Test
    public void realNameRecordIsSentAndWaitsForReview() throws IOException {
        String phone = newMember("Member12345", null);
        ActivityController<MainActivity> screen = openMain(phone, "Member12345");
        MainActivity main = screen.get();
        tab(main, R.id.rb_mine);
        Server.until(() -> "未实名".equals(text(main, R.id.auth_state)));

        main.findViewById(R.id.real_name_goto_next_rl).performClick();
        RealNameAuthActivity auth = open(main, RealNameAuthActivity.class);
        // The real-name screen shows a loading dialog until its first answer, so the form is
        // checked only after that dialog is gone.
        settled();
        assertEquals("实名认证", text(auth, R.id.title_text));
        assertEquals(View.VISIBLE, auth.findViewById(R.id.txt_confirm).getVisibility());

        // the form's checks
        assertEquals("证件失效期不能为空!", toastOf(() -> click(auth, R.id.txt_confirm)));
        type(auth, R.id.username_input, "赵六");
        type(auth, R.id.phone_input, phone);
        type(auth, R.id.card_input, "21080219920304123");
        // The date field opens a picker dialog; accepting its preset date with 确定 fills the field
        // with 2017-12-14.
        click(auth, R.id.card_invalid_input);
        clickText(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("2017-12-14", text(auth, R.id.card_invalid_input));
        // Seventeen digits fail the ID number check; the eighteen-digit number on the next line
        // gets past it.
        assertEquals("请输入正确的身份证号码!", toastOf(() -> click(auth, R.id.txt_confirm)));
        type(auth, R.id.card_input, "210802199203041234");
        assertEquals("身份证正面不能为空!", toastOf(() -> click(auth, R.id.txt_confirm)));

        // the two sides of the ID card, each uploaded when picked
        click(auth, R.id.card_positive);
        clickText(ShadowDialog.getLatestDialog(), "本地上传");
        pick(auth, devicePicture("id-front.png", Color.parseColor("#4fc3f7")));
        // Each side is uploaded as soon as it is picked: after the front alone the dialog asks for
        // the other side, and after both it reports success.
        assertEquals("请上传身份证的另一面!", confirmAuthDialog());
        click(auth, R.id.card_reverse);
        clickText(ShadowDialog.getLatestDialog(), "本地上传");
        pick(auth, devicePicture("id-back.png", Color.parseColor("#aed581")));
        assertEquals("恭喜您,身份证图片上传成功!", confirmAuthDialog());

        // Submitting sends the record, and the screen finishes once the server accepts it.
        click(auth, R.id.txt_confirm);
        Server.until(auth::isFinishing);
        // back on the personal centre
        screen.pause().resume();
        // The main screen was paused and resumed so its resume path runs; the new state is then
        // awaited as 待审核.
        Server.until(() -> "待审核".equals(text(main, R.id.auth_state)));

        // the record sent, read-only, with its pictures from the server
        main.findViewById(R.id.real_name_goto_next_rl).performClick();
        RealNameAuthActivity sent = open(main, RealNameAuthActivity.class);
        // A sent record opens read-only: the confirm button is gone and the fields come back
        // filled from the server.
        Server.until(() -> sent.findViewById(R.id.txt_confirm).getVisibility() == View.GONE);
        assertEquals("赵六", text(sent, R.id.username_input));
        assertEquals(phone, text(sent, R.id.phone_input));
        assertEquals("210802199203041234", text(sent, R.id.card_input));
        assertEquals("2017-12-14", text(sent, R.id.card_invalid_input));
        assertFalse(sent.findViewById(R.id.username_input).isEnabled());
        ImageView front = sent.findViewById(R.id.card_positive);
        ImageView back = sent.findViewById(R.id.card_reverse);
        // the pictures from the server take the place of the placeholders (the test's graphics
        // don't draw their rounded corners, so only their arrival is seen)
        Drawable.ConstantState placeholder = sent.getResources().getDrawable(R.drawable.res_placeholder).getConstantState();
        // Drawables loaded from the same resource share one ConstantState, so an identity
        // comparison tells the placeholder apart from a loaded picture.
        Server.until(() -> front.getDrawable() != null && front.getDrawable().getConstantState() != placeholder
                && back.getDrawable() != null && back.getDrawable().getConstantState() != placeholder);
        // the date and the pictures can't be changed any more: neither opens its dialog
        Dialog before = ShadowDialog.getLatestDialog();
        // With the record locked these clicks open no dialog, so the latest dialog stays the same
        // one as before.
        click(sent, R.id.card_positive);
        click(sent, R.id.card_invalid_input);
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void realNameCanNotBeOpenedWhenDoneForATruckCompanyOrWhenTheAccountIsStopped() {
        // The shared MEMBER account is already authenticated (已实名), so tapping the real-name row
        // starts no screen.
        MainActivity company = openMain(MainScreenTest.MEMBER, "Abcdef1234").get();
        tab(company, R.id.rb_mine);
        Server.until(() -> "已实名".equals(text(company, R.id.auth_state)));
        company.findViewById(R.id.real_name_goto_next_rl).performClick();
        assertNull(nextScreen(company));

        // A new account with authStatus set to "1" shows 账号已停用, and its real-name row starts
        // nothing either.
        String stopped = newMember("Member12345", "1");
        MainActivity main = openMain(stopped, "Member12345").get();
        tab(main, R.id.rb_mine);
        Server.until(() -> "账号已停用".equals(text(main, R.id.auth_state)));
        main.findViewById(R.id.real_name_goto_next_rl).performClick();
        assertNull(nextScreen(main));
    }

    // ------------------------------------------------------------------ helpers

    /** A new member account of its own (these tests change what it has), with authStatus if given. */
    private String newMember(String password, String authStatus) {
        // Phone numbers are 1366 followed by the counter padded to seven digits; for example, the
        // third account is 13660000003.
        String phone = String.format("1366%07d", ++accounts);
        JsonObject user = server.data().addUser(phone, password);
        // With a null authStatus the user object gets no authStatus property from this method.
        if (authStatus != null) {
            user.addProperty("authStatus", authStatus);
        }
        return phone;
    }

    /** The screen of this class the activity started last, set up. */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        Intent intent = nextScreen(from);
        // The class name is checked before building, so a wrong screen fails here rather than
        // during that activity's setup.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started, passing over runtime-permission requests; or null. */
    private static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            // Robolectric records runtime permission requests as started activities with the
            // REQUEST_PERMISSIONS action; these are skipped, and the loop returns null once
            // nothing else was started.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** A picture in the device's picture store, one colour. */
    private static File devicePicture(String name, int colour) throws IOException {
        File dir = new File(ContantUrl.absolutePath, "DCIM/Camera");
        // mkdirs creates the DCIM/Camera folder under ContantUrl.absolutePath if it is missing,
        // and its result is not checked.
        dir.mkdirs();
        File file = new File(dir, name);
        // A 400 by 400 bitmap of one colour, so the centre pixel of a scaled avatar still reads as
        // that colour.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Adding the file here makes the next DevicePictures query return it.
        DevicePictures.pictures.add(file);
        return file;
    }

    /**
     * The picker the screen opened: the user taps the picture in the grid and "完成"; the picker's
     * answer goes back to the screen.
     */
    private static void pick(Activity screen, File picture) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // Every grid item whose path matches is tapped; items that are not ImageItem are passed
        // over.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof ImageItem && picture.getPath().equals(((ImageItem) item).path)) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        Button done = find(picker.getWindow().getDecorView(), Button.class);
        // The done button shows one picture chosen out of one allowed, which confirms this picture
        // was selected.
        assertEquals("完成(1/1)", done.getText().toString());
        done.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the screen by hand.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Waits for the real-name screen's upload dialog; its text, after "确定". */
    private static String confirmAuthDialog() {
        // The wait requires an AuthSuccessDialog that is showing, because the upload answer
        // arrives later and an older dialog may still be the latest.
        Server.until(() -> ShadowDialog.getLatestDialog() instanceof AuthSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = text(dialog, R.id.auth_statue);
        dialog.findViewById(R.id.txt_confirm).performClick();
        // Confirming must close the dialog, so a later wait cannot mistake it for a new one that
        // is still showing.
        assertFalse(dialog.isShowing());
        return message;
    }

    /** Waits until the loading dialog is gone (the screen's first answer arrived). */
    private static void settled() {
        Server.until(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * All three fields are filled before complete is tapped, so each call replaces whatever an
     * earlier attempt typed.
     */
    private static void changePassword(UpdatePwdActivity screen, String old, String password, String confirm) {
        type(screen, R.id.old_pwd, old);
        type(screen, R.id.pwd, password);
        type(screen, R.id.pwd_confirm, confirm);
        click(screen, R.id.complete);
    }

    private static void memberLogin(LoginActivity login, String account, String password) {
        // Tapping member_login_rl first switches to the member login form before the account
        // fields are typed.
        click(login, R.id.member_login_rl);
        type(login, R.id.account_edit, account);
        type(login, R.id.password_edit, password);
        click(login, R.id.login_text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view of the dialog that shows this text. */
    private static void clickText(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " on the dialog");
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        // Depth-first search that returns the first TextView, buttons included, whose text equals
        // the given text exactly, or null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // Returns the first view of the type in depth-first order, the root included; pick relies
        // on this to take the picker's first GridView and first Button.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The colour at the middle of a round picture (the avatar), or 0 for none. */
    private static int centre(Drawable drawable) {
        // Any other drawable, including null before an image is set, counts as no picture, and 0
        // is never one of the test colours.
        if (!(drawable instanceof RoundedBitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((RoundedBitmapDrawable) drawable).getBitmap();
        // For a 400 by 400 picture this reads pixel (200, 200), the middle of the picture.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The text of the toast the action leads to (waiting for the server's answer if any). */
    private static String toastOf(Runnable action) {
        // Resetting first means only a toast shown by this action is counted, never one left over
        // from an earlier step.
        ShadowToast.reset();
        action.run();
        Server.until(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The device's picture store (MediaStore): the pictures the test put on the device. */
    public static class DevicePictures extends ContentProvider {
        /**
         * The list is static because Robolectric creates the provider instance itself;
         * devicePicture and setUp reach the list through the class.
         */
        static final List<File> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Rows are returned newest first, the reverse of the order the pictures were added.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = pictures.size() - 1; i >= 0; i--) {
                File file = pictures.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Each requested column gets the file path for DATA and the modification time
                    // in seconds for any other column; for example, 1,700,000,000,123 ms gives
                    // 1700000000.
                    row[c] = MediaStore.Images.Media.DATA.equals(projection[c]) ? file.getPath() : file.lastModified() / 1000;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only query returns data: getType and insert return null, and delete and update report 0
         * rows.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
