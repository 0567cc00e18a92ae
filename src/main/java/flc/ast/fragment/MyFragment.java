/*
 * Shows the personal page, whose icons open settings, the collection, feedback, the privacy
 * policy, the terms and an about screen, and which guards a privacy album with a security question
 * plus a gesture lock. Three dialogs are built once in initView and reused: the answer dialog, the
 * question picker and the gesture dialog, and each routes its clicks back to onClickCallback. The
 * chosen question, its answer and the gesture, stored as JSON of an integer list, are kept through
 * SPUtil under PROBLEM, ANSWER and PASSWORD. When an answer and a gesture are both saved, the
 * album icon asks for the gesture. Otherwise the user picks a question, answers it and draws a new
 * gesture, which onPasswordSet stores.
 */
package flc.ast.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.stark.more.MorePrefUtil;
import com.stark.more.about.DefAboutActivity;

import flc.ast.activity.HomeCollActivity;
import flc.ast.activity.PrivacyAlbumActivity;
import flc.ast.activity.SettingsActivity;
import flc.ast.databinding.FragmentMyBinding;
import flc.ast.view.EasyGestureLockLayout;

import java.util.List;

import com.blankj.utilcode.util.GsonUtils;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.base.BaseWebviewActivity;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.SPUtil;

import yyyy.xyqk.yqkk.R;

public class MyFragment extends BaseNoModelFragment<FragmentMyBinding> {
    private Dialog myAnswerDialog;
    private TextView answerProblem;
    private ImageView answerSwitch;
    private EditText answerAnswer;
    private ImageView answerNext;
    private Dialog myProblemDialog;
    private TextView problemText1;
    private TextView problemText2;
    private TextView problemText3;
    private TextView problemText4;
    private Dialog myPasswordDialog;
    public TextView passText;
    private EasyGestureLockLayout passLockView;
    private TextView passReset;
    /**
     * True only while the answer dialog was opened from the forgotten-gesture link; Next then
     * requires the typed text to equal the saved ANSWER, while false lets any non-empty text
     * through as a new answer.
     */
    private boolean isForget = false;

    @Override
    public int getPageType() {
        return 4;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.event5Container);
        mDataBinding.ivMyPrivacyAlbum.setOnClickListener(this);
        mDataBinding.ivMyMovie.setOnClickListener(this);
        mDataBinding.ivMySettings.setOnClickListener(this);
        mDataBinding.ivMyAgreement.setOnClickListener(this);
        mDataBinding.ivMyPrivacy.setOnClickListener(this);
        mDataBinding.ivMyOpinion.setOnClickListener(this);
        mDataBinding.ivMyAbout.setOnClickListener(this);

        // The dialogs must exist before any click arrives, because onClickCallback uses their
        // views and passLockView without null checks.
        answerDialog();
        problemDialog();
        passwordDialog();
    }

    @Override
    public void initData() {
        // INVISIBLE rather than GONE keeps the settings icon's space in the layout when it is
        // hidden.
        mDataBinding.ivMySettings.setVisibility(MorePrefUtil.showPersonalRecommend() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClickCallback(View v) {
        // Only the settings and collection cases set cls; the other cases open a dialog or an
        // activity themselves and leave it null, so the launch at the end is skipped.
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.ivMySettings:
                cls = SettingsActivity.class;
                break;
            case R.id.ivMyMovie:
                cls = HomeCollActivity.class;
                break;
            case R.id.ivMyPrivacyAlbum:
                String answer = SPUtil.getString(mContext, "ANSWER", "");
                // With nothing saved yet, the question defaults to the first preset question
                // string.
                String problem = SPUtil.getString(mContext, "PROBLEM", getString(R.string.dialog_problem_text1));
                if (!TextUtils.isEmpty(answer)) {
                    String password = SPUtil.getString(mContext, "PASSWORD", "");
                    if (!TextUtils.isEmpty(password)) {
                        // The saved gesture is turned back from JSON text into the integer list
                        // that onPasswordSet stored.
                        List<Integer> pass = GsonUtils.fromJson(password, new TypeToken<List<Integer>>() {
                        }.getType());
                        // The return below runs whether or not this branch shows the dialog.
                        if (pass != null && pass.size() > 0) {
                            // Ask for the saved gesture
                            passReset.setText(R.string.dialog_pass_text3);
                            // The try counters and the expected gesture are set each time the
                            // dialog opens for checking, before show.
                            passLockView.tryTimes = 1;
                            // Mode 2 is set on the path that checks the saved gesture; mode 1 is
                            // set after the answer is accepted, to draw a new one.
                            passLockView.mode = 2;
                            passLockView.maxTryTimes = 5;
                            passLockView.answer = passLockView.toAnswer(pass);
                            passText.setText(R.string.dialog_pass_text1);
                            myPasswordDialog.show();
                        }
                        return;
                    }
                }
                // Setup path, reached when ANSWER or PASSWORD is empty: the question switch is
                // visible so the user may choose another question, and any non-empty answer is
                // accepted.
                isForget = false;
                answerProblem.setText(problem);
                answerSwitch.setVisibility(View.VISIBLE);
                answerAnswer.setText("");
                myAnswerDialog.show();
                break;
            case R.id.ivMyOpinion:
                BaseWebviewActivity.openFeedback(mContext);
                break;
            case R.id.ivMyPrivacy:
                BaseWebviewActivity.openAssetPrivacy(mContext);
                break;
            case R.id.ivMyAgreement:
                BaseWebviewActivity.openAssetTerms(mContext);
                break;
            case R.id.ivMyAbout:
                startActivity(new Intent(mContext, DefAboutActivity.class));
                break;
            case R.id.ivDialogAnswerSwitch:
                myProblemDialog.show();
                break;
            case R.id.ivDialogAnswerNext:
                // Example: with ANSWER saved as "cat" and isForget true, typing "dog" gives
                // answer_error, while typing "cat" dismisses this dialog and opens the gesture
                // dialog in mode 1; with isForget false, "dog" would also pass.
                String enteredAnswer = answerAnswer.getText().toString();
                if (TextUtils.isEmpty(enteredAnswer)) {
                    ToastUtils.showShort(R.string.please_set_answer);
                } else if (isForget && !enteredAnswer.equals(SPUtil.getString(mContext, "ANSWER", ""))) {
                    ToastUtils.showShort(R.string.answer_error);
                } else {
                    // Answer accepted: let the user draw a new gesture
                    myAnswerDialog.dismiss();
                    passReset.setText(R.string.dialog_pass_text4);
                    passLockView.mode = 1;
                    passText.setText(R.string.dialog_pass_text1);
                    myPasswordDialog.show();
                }
                break;
            case R.id.tvDialogProblemText1:
                showProblem(problemText1);
                break;
            case R.id.tvDialogProblemText2:
                showProblem(problemText2);
                break;
            case R.id.tvDialogProblemText3:
                showProblem(problemText3);
                break;
            case R.id.tvDialogProblemText4:
                showProblem(problemText4);
                break;
            case R.id.tvDialogPassReset:
                // The link's text tells the two modes apart: dialog_pass_text3 is set on the
                // checking path and dialog_pass_text4 after an accepted answer, so here it means
                // either "forgot gesture" or "draw again".
                if (passReset.getText().toString().equals(getString(R.string.dialog_pass_text3))) {
                    isForget = true;
                    myPasswordDialog.dismiss();
                    String savedProblem = SPUtil.getString(mContext, "PROBLEM", getString(R.string.dialog_problem_text1));
                    answerProblem.setText(savedProblem);
                    // The switch is hidden in the forgot flow, so the user must answer the saved
                    // question and cannot pick a new one.
                    answerSwitch.setVisibility(View.INVISIBLE);
                    answerAnswer.setText("");
                    myAnswerDialog.show();
                } else {
                    // In set mode the link restarts drawing: the prompt goes back to the first
                    // message and the view's drawCount returns to 0.
                    passText.setText(R.string.dialog_pass_text1);
                    passLockView.drawCount = 0;
                }
                break;
        }
        // startActivity(Class) comes from the base fragment, which starts the screen picked in the
        // switch above.
        if (cls != null) {
            startActivity(cls);
        }
    }

    private void answerDialog() {
        myAnswerDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_answer, null);
        myAnswerDialog.setContentView(inflate);
        myAnswerDialog.setCancelable(true);
        Window window = myAnswerDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 90% of the screen width; on a 1080 px wide screen, lp.width is
        // (int)(1080 * 0.9) = 972 px.
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);
        answerProblem = inflate.findViewById(R.id.tvDialogAnswerProblem);
        answerSwitch = inflate.findViewById(R.id.ivDialogAnswerSwitch);
        answerAnswer = inflate.findViewById(R.id.etDialogAnswer);
        answerNext = inflate.findViewById(R.id.ivDialogAnswerNext);
        answerSwitch.setOnClickListener(this);
        answerNext.setOnClickListener(this);
    }

    private void problemDialog() {
        myProblemDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_problem, null);
        myProblemDialog.setContentView(inflate);
        myProblemDialog.setCancelable(true);
        Window window = myProblemDialog.getWindow();
        // The question picker sits at the bottom of the screen and spans the full screen width.
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        problemText1 = inflate.findViewById(R.id.tvDialogProblemText1);
        problemText2 = inflate.findViewById(R.id.tvDialogProblemText2);
        problemText3 = inflate.findViewById(R.id.tvDialogProblemText3);
        problemText4 = inflate.findViewById(R.id.tvDialogProblemText4);
        problemText1.setOnClickListener(this);
        problemText2.setOnClickListener(this);
        problemText3.setOnClickListener(this);
        problemText4.setOnClickListener(this);
    }

    private void showProblem(TextView textView) {
        // The chosen question is copied into the answer dialog, then all four rows get the default
        // background and the clicked row, whose text now matches, gets the selected one.
        answerProblem.setText(textView.getText().toString());
        String problem = answerProblem.getText().toString();
        String clickProblem = textView.getText().toString();

        problemText1.setBackgroundResource(R.drawable.shape_answer_et_bg);
        problemText2.setBackgroundResource(R.drawable.shape_answer_et_bg);
        problemText3.setBackgroundResource(R.drawable.shape_answer_et_bg);
        problemText4.setBackgroundResource(R.drawable.shape_answer_et_bg);

        if (problem.equals(clickProblem)) {
            textView.setBackgroundResource(R.drawable.shape_problem_sel);
        }

        // Closing the picker returns the user to the answer dialog, which stays open under it.
        myProblemDialog.dismiss();
    }

    private void passwordDialog() {
        myPasswordDialog = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_password, null);
        myPasswordDialog.setContentView(inflate);
        myPasswordDialog.setCancelable(true);
        Window window = myPasswordDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (dm.widthPixels * 0.9);
        window.setAttributes(lp);

        passText = inflate.findViewById(R.id.tvDialogPassText);
        passLockView = inflate.findViewById(R.id.lockView);
        passReset = inflate.findViewById(R.id.tvDialogPassReset);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on in the next line.
        passReset.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        passReset.getPaint().setAntiAlias(true);
        passReset.setOnClickListener(this);
        initLockView();
    }

    private void initLockView() {
        // The lock view reports through this callback: the set branch saves the new credentials
        // and the check branch decides whether the album opens.
        EasyGestureLockLayout.GestureFinishedCallback callback = new EasyGestureLockLayout.GestureFinishedCallback() {
            @Override
            public void onPasswordSet(List<Integer> password) {
                // Answer and question are read from the answer dialog's fields at this moment and
                // saved only together with a gesture; closing the gesture dialog without drawing
                // stores nothing, so the setup path shows again next time.
                SPUtil.putString(mContext, "ANSWER", answerAnswer.getText().toString());
                SPUtil.putString(mContext, "PROBLEM", answerProblem.getText().toString());
                String passStr = GsonUtils.toJson(password);
                SPUtil.putString(mContext, "PASSWORD", passStr);
                myPasswordDialog.dismiss();
                ToastUtils.showShort(R.string.password_set_comp);
            }

            @Override
            public void onPasswordChecked(boolean isSuccess) {
                if (isSuccess) {
                    myPasswordDialog.dismiss();
                    // A correct gesture closes the dialog and opens the privacy album.
                    startActivity(PrivacyAlbumActivity.class);
                } else {
                    // A failed check closes the dialog; tapping the album icon again reopens it
                    // with its counters set afresh.
                    ToastUtils.showShort(R.string.password_err_more);
                    myPasswordDialog.dismiss();
                }
            }
        };

        passLockView.setGestureFinishedCallback(callback);
    }

    @Override
    public int onCreate() {
        // The base fragment inflates this layout id into mDataBinding.
        return R.layout.fragment_my;
    }
}
