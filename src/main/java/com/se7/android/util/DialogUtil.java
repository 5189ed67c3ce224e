/*
 * Builds and shows dialogs: themed custom dialogs, a loading dialog sized from the screen width, a
 * system alert window dialog, alert dialogs and progress dialogs. It also reads the screen size in
 * pixels. getLoadDialog relies on getCustomDialog and getScreenWidth, and each showAlertDialog and
 * showProgressDialog returns a dialog that is already on screen.
 */
package com.se7.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.se7.android.R;

import java.lang.reflect.Field;

public class DialogUtil {

    /** 获得自定义的对话框
     * @param activity
     * @return
     */
    public static  Dialog getCustomDialog(Activity activity){
    	return new Dialog(activity, R.style.Theme_CustomDialog);
    }

    public static Dialog getLoadDialog(Activity activity) {
        return getLoadDialog(activity, null);
    }

    public static Dialog getLoadDialog(Activity activity, String message) {
        Dialog dialog = getCustomDialog(activity);
        dialog.setContentView(R.layout.system_loading);
        int width = DialogUtil.getScreenWidth(activity);
        // 动态根据屏幕大小设置宽度
        dialog.getWindow().getAttributes().width = (int) (width*0.6);

        // 查找控件
        TextView messageView = (TextView) dialog.findViewById(R.id.message);
        // A message that AppHelper.isEmpty rejects, including the null passed by the one-argument
        // overload, falls back to the system_loading string.
        if (AppHelper.isEmpty(message)) {
            messageView.setText(R.string.system_loading);
        } else {
            messageView.setText(message);
        }
        return dialog;
    }

    /**
     * 获得系统级的弹出对话框
     */
    public static Dialog getWinDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Theme_CustomDialog);
        // The context need not be an Activity, but Android shows this window type only when the
        // app holds the permission to draw over other apps.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        return dialog;
    }

    /**
     * 获得屏幕的高度，像素数量
     */
    static public int getScreenHeight(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels; 
        return height;
    }

    /**
     * 获得屏幕的宽度，像素数量
     */
    static public int getScreenWidth(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        return width;
    }

    /**
     * @param context
     * @param tip
     * @param message
     * @param okClick
     * @return
     */
    public static AlertDialog showAlertDialog(Context context,int tip,String message,OnClickListener okClick){
        // tip is a string resource id that is resolved into the title.
        String title = context.getResources().getString(tip);
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(
                android.R.string.ok, okClick).show();
    }

    public static AlertDialog showAlertDialog(Context context,String title,String message){
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).show();
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, OnClickListener okClick,
            OnClickListener cancelClick, OnDismissListener dismissListener) {
        AlertDialog result = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(
                android.R.string.ok, okClick).setNegativeButton(android.R.string.cancel, cancelClick)
                .show();
        // The dismiss listener is attached after show() and only when non-null.
        if (dismissListener != null) {
            result.setOnDismissListener(dismissListener);
        }
        return result;
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String ok, String cancel,
            OnClickListener okClick, OnClickListener cancelClick, OnDismissListener dismissListener) {
        AlertDialog result = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(
                ok, okClick).setNegativeButton(cancel, cancelClick).show();
        if (dismissListener != null) {
            result.setOnDismissListener(dismissListener);
        }
        return result;
    }

    /**
     * This is an instance method, unlike the rest. It writes isClose into the field mShowing,
     * which is declared on the superclass of the dialog's runtime class. Any failure, such as the
     * field not existing there, is printed and ignored.
     */
    public void setAlertDialogIsClose(DialogInterface dialog, Boolean isClose) {
        try {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, isClose);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ProgressDialog showProgressDialog(Context context,int tip,String message,OnCancelListener cancelEvent){
        String title = context.getResources().getString(tip);
        return showProgressDialog(context,title,message,cancelEvent);
    }

    public static ProgressDialog showProgressDialog(Context context,String title,String message,OnCancelListener cancelEvent){
        // The two true flags make the dialog indeterminate and cancelable; the cancel listener is
        // attached after it is shown.
        ProgressDialog result = ProgressDialog.show(context,title,message,true,true);
        result.setOnCancelListener(cancelEvent);
        return result;
    }
}
