/*
 * A modal four-row yes/no form in which row one controls the other three: each row has a left
 * toggle that sets its flag true and a right toggle that sets it false. Every tap on the eight row
 * views, close and submit arrives in the single onClick. onClick swaps toggle images, text colors
 * and clickability, and updates four boolean flags. Answering no on row one grays out and locks
 * rows two to four and clears their flags, while answering yes unlocks and resets them. Close and
 * submit only forward to caller-set listeners, which decide whether the dialog is dismissed.
 */
package com.alvenex.gangrong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvenex.gangrong.R;

public class RegistrationDialog extends Dialog implements View.OnClickListener {
    /**
     * Toggle images per row, whose backgrounds swap between the checked, unchecked and gray
     * drawables; the left image of a row stands for a true flag, the right for false.
     */
    private ImageView leftFirst, leftSecond, leftThird, leftFourth, rightFirst, rightSecond, rightThird, rightFourth;
    /**
     * Title and the two answer captions of each row; in rows two to four they are recolored gray
     * while those rows are locked.
     */
    private TextView titleFirst, titleSecond, titleThird, titleFourth, yesFirst, yesSecond, yesThird, yesFourth, noFirst, noSecond, noThird, noFourth;
    /**
     * Tap targets around each toggle; these, not the images, carry the click listener, and turning
     * their clickability off is what locks a row.
     */
    private LinearLayout leftFirstView, leftSecondView, leftThirdView, leftFourthView, rightFirstView, rightSecondView, rightThirdView, rightFourthView;
    private Button close, submit;
    private OnSubmitListener onSubmitListener;
    private OnCloseListener onCloseListener;
    /**
     * Kept to read color resources in initData and onClick.
     */
    private Context context;
    /**
     * One answer per row, passed in row order to submitData; false covers both a no answer and no
     * answer given yet, so the receiver cannot tell them apart.
     */
    private boolean firstBoo, secondBoo = false, thirdBoo = false, fourthBoo = false;

    /**
     * isCheck is unboxed into firstBoo, so passing a null Boolean throws NullPointerException
     * here; when true, row one starts answered yes and locked (see initData).
     */
    public RegistrationDialog(Context context, Boolean isCheck) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        firstBoo = isCheck;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registration_dialog_layout);
        setCanceledOnTouchOutside(false);
        // initView must run first because the other two dereference the looked-up views; initData
        // must come after initEvent because setOnClickListener makes a view clickable again and
        // would undo the setClickable(false) that initData applies to row one.
        initView();
        initEvent();
        initData();
    }

    /**
     * Each id must exist in the layout, otherwise the field stays null and initEvent fails with
     * NullPointerException.
     */
    private void initView() {
        leftFirst = findViewById(R.id.registration_left_first);
        leftSecond = findViewById(R.id.registration_left_second);
        leftThird = findViewById(R.id.registration_left_third);
        leftFourth = findViewById(R.id.registration_left_fourth);
        rightFirst = findViewById(R.id.registration_right_first);
        rightSecond = findViewById(R.id.registration_right_second);
        rightThird = findViewById(R.id.registration_right_third);
        rightFourth = findViewById(R.id.registration_right_fourth);
        titleFirst = findViewById(R.id.registration_text_first);
        titleSecond = findViewById(R.id.registration_text_second);
        titleThird = findViewById(R.id.registration_text_third);
        titleFourth = findViewById(R.id.registration_text_fourth);
        yesFirst = findViewById(R.id.registration_yes_first);
        yesSecond = findViewById(R.id.registration_yes_second);
        yesThird = findViewById(R.id.registration_yes_third);
        yesFourth = findViewById(R.id.registration_yes_fourth);
        noFirst = findViewById(R.id.registration_no_first);
        noSecond = findViewById(R.id.registration_no_second);
        noThird = findViewById(R.id.registration_no_third);
        noFourth = findViewById(R.id.registration_no_fourth);
        leftFirstView = findViewById(R.id.registration_left_first_view);
        leftSecondView = findViewById(R.id.registration_left_second_view);
        leftThirdView = findViewById(R.id.registration_left_third_view);
        leftFourthView = findViewById(R.id.registration_left_fourth_view);
        rightFirstView = findViewById(R.id.registration_right_first_view);
        rightSecondView = findViewById(R.id.registration_right_second_view);
        rightThirdView = findViewById(R.id.registration_right_third_view);
        rightFourthView = findViewById(R.id.registration_right_fourth_view);
        close = findViewById(R.id.close);
        submit = findViewById(R.id.submit);
    }

    /**
     * All ten tap targets share this dialog as listener, so onClick tells them apart by view id.
     */
    private void initEvent() {
        leftFirstView.setOnClickListener(this);
        leftSecondView.setOnClickListener(this);
        leftThirdView.setOnClickListener(this);
        leftFourthView.setOnClickListener(this);
        rightFirstView.setOnClickListener(this);
        rightSecondView.setOnClickListener(this);
        rightThirdView.setOnClickListener(this);
        rightFourthView.setOnClickListener(this);
        close.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    /**
     * Acts only when firstBoo was true at construction: row one is shown answered yes with a red
     * note after its title, and both of its tap targets are disabled so the answer cannot be
     * changed; rows two to four stay clickable.
     */
    private void initData() {
        if (firstBoo) {
            titleFirst.setText(Html.fromHtml("<font color=#333333>全程接种新冠疫苗</font><font color=#ff0000>（已接种）</font>"));
            leftFirst.setBackgroundResource(R.drawable.registration_tog_checked);
            leftFirstView.setClickable(false);
            rightFirstView.setClickable(false);
            // The no caption is grayed and its toggle gets the gray drawable to show that option
            // is unavailable.
            noFirst.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
            rightFirst.setBackgroundResource(R.drawable.registration_tog_gray);
        }
    }

    @Override
    public void onClick(View v) {
        // A view whose clickability has been turned off produces no tap here, which is how locked
        // rows and a preset row one are ignored.
        switch (v.getId()){
            case R.id.registration_left_first_view:
                // Guarded so that tapping yes again on row one keeps answers already given on rows
                // two to four. Example: no on row one, then yes, leaves flags (true, false, false,
                // false) with rows two to four unlocked and unanswered; answers given on those
                // rows before the first yes are wiped by it.
                if (!firstBoo){
                    leftFirst.setBackgroundResource(R.drawable.registration_tog_checked);
                    rightFirst.setBackgroundResource(R.drawable.registration_tog_unchecked);
                    // Rows two to four are shown unchecked and enabled again. Their flags are
                    // cleared to match.
                    titleSecond.setTextColor(context.getResources().getColor(R.color.color_333333));
                    titleThird.setTextColor(context.getResources().getColor(R.color.color_333333));
                    titleFourth.setTextColor(context.getResources().getColor(R.color.color_333333));
                    yesSecond.setTextColor(context.getResources().getColor(R.color.color_333333));
                    yesThird.setTextColor(context.getResources().getColor(R.color.color_333333));
                    yesFourth.setTextColor(context.getResources().getColor(R.color.color_333333));
                    noSecond.setTextColor(context.getResources().getColor(R.color.color_333333));
                    noThird.setTextColor(context.getResources().getColor(R.color.color_333333));
                    noFourth.setTextColor(context.getResources().getColor(R.color.color_333333));
                    rightSecond.setBackgroundResource(R.drawable.registration_tog_unchecked);
                    rightThird.setBackgroundResource(R.drawable.registration_tog_unchecked);
                    rightFourth.setBackgroundResource(R.drawable.registration_tog_unchecked);
                    leftSecond.setBackgroundResource(R.drawable.registration_tog_unchecked);
                    leftThird.setBackgroundResource(R.drawable.registration_tog_unchecked);
                    leftFourth.setBackgroundResource(R.drawable.registration_tog_unchecked);
                    rightSecondView.setClickable(true);
                    rightThirdView.setClickable(true);
                    rightFourthView.setClickable(true);
                    leftSecondView.setClickable(true);
                    leftThirdView.setClickable(true);
                    leftFourthView.setClickable(true);
                    firstBoo = true;
                    secondBoo = false;
                    thirdBoo = false;
                    fourthBoo = false;
                }
                break;
            case R.id.registration_right_first_view:
                // No guard: each tap re-applies the locked state, graying rows two to four, making
                // their six tap targets unclickable and clearing every flag, so a submit now
                // passes all false.
                rightFirst.setBackgroundResource(R.drawable.registration_tog_checked);
                leftFirst.setBackgroundResource(R.drawable.registration_tog_unchecked);
                titleSecond.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                titleThird.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                titleFourth.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                yesSecond.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                yesThird.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                yesFourth.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                noSecond.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                noThird.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                noFourth.setTextColor(context.getResources().getColor(R.color.color_gray_cccccc));
                leftSecond.setBackgroundResource(R.drawable.registration_tog_gray);
                leftThird.setBackgroundResource(R.drawable.registration_tog_gray);
                leftFourth.setBackgroundResource(R.drawable.registration_tog_gray);
                rightSecond.setBackgroundResource(R.drawable.registration_tog_gray);
                rightThird.setBackgroundResource(R.drawable.registration_tog_gray);
                rightFourth.setBackgroundResource(R.drawable.registration_tog_gray);
                rightSecondView.setClickable(false);
                rightThirdView.setClickable(false);
                rightFourthView.setClickable(false);
                leftSecondView.setClickable(false);
                leftThirdView.setClickable(false);
                leftFourthView.setClickable(false);
                firstBoo = false;
                secondBoo = false;
                thirdBoo = false;
                fourthBoo = false;
                break;
            // For rows two to four, each tap only swaps the pair's images and sets that row's
            // flag; these views respond only while clickable, that is, before row one is answered
            // no or after it is answered yes.
            case R.id.registration_left_second_view:
                leftSecond.setBackgroundResource(R.drawable.registration_tog_checked);
                rightSecond.setBackgroundResource(R.drawable.registration_tog_unchecked);
                secondBoo = true;
                break;
            case R.id.registration_right_second_view:
                rightSecond.setBackgroundResource(R.drawable.registration_tog_checked);
                leftSecond.setBackgroundResource(R.drawable.registration_tog_unchecked);
                secondBoo = false;
                break;
            case R.id.registration_left_third_view:
                leftThird.setBackgroundResource(R.drawable.registration_tog_checked);
                rightThird.setBackgroundResource(R.drawable.registration_tog_unchecked);
                thirdBoo = true;
                break;
            case R.id.registration_right_third_view:
                rightThird.setBackgroundResource(R.drawable.registration_tog_checked);
                leftThird.setBackgroundResource(R.drawable.registration_tog_unchecked);
                thirdBoo = false;
                break;
            case R.id.registration_left_fourth_view:
                leftFourth.setBackgroundResource(R.drawable.registration_tog_checked);
                rightFourth.setBackgroundResource(R.drawable.registration_tog_unchecked);
                fourthBoo = true;
                break;
            case R.id.registration_right_fourth_view:
                rightFourth.setBackgroundResource(R.drawable.registration_tog_checked);
                leftFourth.setBackgroundResource(R.drawable.registration_tog_unchecked);
                fourthBoo = false;
                break;
            // The dialog does not dismiss itself here; with no listener set the tap does nothing.
            case R.id.close:
                if (onCloseListener != null){
                    onCloseListener.closeDialog();
                }
                break;
            // Sends the current four flags; the dialog stays open, and each further tap sends them
            // again.
            case R.id.submit:
                if (onSubmitListener != null){
                    onSubmitListener.submitData(firstBoo, secondBoo, thirdBoo, fourthBoo);
                }
                break;
        }
    }

    /**
     * Listeners are read at click time, so they can be set before or after the dialog is shown.
     */
    public void setOnCloseListener(OnCloseListener onCloseListener){
        this.onCloseListener = onCloseListener;
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener){
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnCloseListener{
        void closeDialog();
    }

    public interface OnSubmitListener{
        /**
         * The four arguments are the row flags in row order, as held at the moment submit was
         * tapped.
         */
        void submitData(boolean firstBoo, boolean secondBoo, boolean thirdBoo, boolean fourthBoo);
    }
}
