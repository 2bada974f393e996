/*
 * Runs the payment-password flow. initPayDialog builds the bottom password-input dialog and routes
 * the entered password to the caller's FinishPwdible. showPayDialog checks the stored user's
 * pay-password flag and opens either that input dialog or the "set a password" prompt. When the
 * server returns an error code, initCommonDialog hides the input and shows a prompt chosen by the
 * code, and the prompt's buttons lead to re-entry, phone verification or real-name verification.
 * initPayDialog must run first, because it sets the context and the input helper that the other
 * methods use.
 */
package com.cy8.android.myapplication.comon.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.cy8.android.myapplication.R;
import com.cy8.android.myapplication.person.CheckPhoneActivity;
import com.cy8.android.myapplication.person.RealNameActivity;
import com.example.common.paydialog.InputPwdView;
import com.example.common.paydialog.MyInputPwdUtil;
import com.example.common.widgets.CommonDailog;
import com.hjq.toast.ToastUtils;

public class PayDialogManger {
    private CommonDailog commonDailog;
    private MyInputPwdUtil myInputPwdUtil;

    private Context context;

    /**
     * Stores the context used later by showPayDialog. The entered password is passed on only when
     * a callback was given, and a forgotten password opens phone verification with mode "2".
     */
    public void initPayDialog(Context context, FinishPwdible finishPwdible) {
        this.context = context;
        myInputPwdUtil = new MyInputPwdUtil(context);
        myInputPwdUtil.getMyInputDialogBuilder().setAnimStyle(R.style.BottomDialog_Animation);
        myInputPwdUtil.setListener(new InputPwdView.InputPwdListener() {

            @Override
            public void hide() {
                hidePayDialog();
            }

            @Override
            public void forgetPwd() {
                CheckPhoneActivity.toCheckPhoneActivity(context, "2");
            }

            @Override
            public void finishPwd(String pwd) {
                if (finishPwdible != null) {
                    finishPwdible.finishPwd(pwd);
                }


            }
        });
    }

    /**
     * Codes 1000, 1001 and 1002 get a prompt dialog. Any other code, for example 2000, hides the
     * password input, shows msg as a toast and returns.
     */
    public void initCommonDialog(Context context, int code ,String msg) {
        //code   1000 未设置支付密码 1001 密码错误 1002 未实名认证
        if(code !=1000&&code!=1001&&code!=1002){
            hidePayDialog();
            ToastUtils.show(msg);
            return;
        }
        // Dismisses a prompt that is still showing before building a new one, so two prompts are
        // never stacked.
        if(commonDailog!=null&&commonDailog.isShowing()){
            commonDailog.dismiss();
            commonDailog = null;
        }
        commonDailog = new CommonDailog(context);
        //不可点击外部
        commonDailog.setCanceledOnTouchOutside(false);
        commonDailog.show();

        if (code== 1000) {
            commonDailog.setTitle("请设置支付密码", "");
            commonDailog.setLeft("去设置");
            commonDailog.setRight("退出");
        } else if (code== 1001){
            //密码错误
            commonDailog.setCanceledOnTouchOutside(true);
            hidePayDialog();
            commonDailog.setTitle("支付密码错误，请重试", "");
            commonDailog.setLeft("重新输入");
            commonDailog.setRight("忘记密码");
        }else if(code==1002){
            //未实名认证
            hidePayDialog();
            commonDailog.setTitle("需要实名认证", "");
            commonDailog.setLeft("去认证");
            commonDailog.setRight("取消");
        }
        commonDailog.setListener(new CommonDailog.CommonListener() {
            @Override
            public void left() {
                // Both buttons reset the password view first, so a retry starts with empty input.
                // For 1001 the left button reopens the same input dialog.
                myInputPwdUtil.reSetView();
                if (code== 1000) {
                    CheckPhoneActivity.toCheckPhoneActivity(context,"2");
                }else if (code== 1001){
                    //重新输入
                    myInputPwdUtil.show();
                }else if(code==1002){
                    //要去实名认证
                    Intent intent = new Intent(context, RealNameActivity.class);
                    context.startActivity(intent);
                }
            }

            @Override
            public void right() {
                myInputPwdUtil.reSetView();
                // Only the wrong-password prompt acts on the right button, by opening phone
                // verification. For the other codes the right button does nothing here.
                if (code== 1001) {
                    CheckPhoneActivity.toCheckPhoneActivity(context,"2");
                }

            }
        });
        // Returning true consumes every key, including Back, so the prompt can close only through
        // its buttons or, for code 1001, an outside tap.
        commonDailog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                return true;
            }
        });
    }


    public interface FinishPwdible {
        void finishPwd(String pwd);
    }

    /**
     * Reads the saved user from KsstoreSp. If no pay password is set, it shows the code-1000
     * prompt in place of the input dialog.
     */
    public void showPayDialog() {

        //paypass_status  支付密码  true 设置过 false 未设置
        if (!KsstoreSp.getUserBean().isPaypass_status()) {
            initCommonDialog(context,1000,"");
            return;
        }
        if (myInputPwdUtil != null) {
            myInputPwdUtil.show();
        }

    }

    public void hidePayDialog() {
        if (myInputPwdUtil != null) {
            myInputPwdUtil.hide();
        }
    }

    public MyInputPwdUtil getMyInputPwdUtil() {
        return myInputPwdUtil;
    }

    public CommonDailog getCommonDailog() {
        return commonDailog;
    }

    /**
     * Closes and drops only the prompt dialog. The password-input helper is left as it is.
     */
    public void setDestory() {
        if(commonDailog!=null){
            commonDailog.dismiss();
            commonDailog = null;
        }
    }
}
