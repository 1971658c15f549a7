/*
 * A centered dialog built from a layout the caller passes in, sized to four fifths of the screen
 * width. Clicks on a chosen set of its child views go to one registered OnItemClickListener. The
 * layout and view ids are stored at construction but only applied in onCreate.
 */
package com.obbedex.sdk.global.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obbedex.ft_tipsdialog.ReflectResourceId;
import com.obbedex.sdk.global.utils.KeyBoardUtil;

/**
 * 自定义全局dialog
 */

public class CustomerDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "CustomerDialog";
    private Context mContext;
    private int[] listenedItems;
    private int layoutResID;
    private CustomerDialog.OnItemClickListener listener;


    public interface OnItemClickListener {
        void OnItemClickListener(CustomerDialog dialog, View v);
    }

    public CustomerDialog(@NonNull Context context, int layoutResID, int[] listenedItems) {
        // The theme is resolved by name at run time through ReflectResourceId, not from a compiled
        // resource constant.
        super(context, ReflectResourceId.getStyleId(context,"ft_tipsdialog_basestyle_Dialog") );
        mContext = context;
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, event)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mContext);
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);

        // mContext must be an Activity, or this cast throws.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is computed from the display width: a display 1080 pixels wide gives a dialog
        // 864 pixels wide.
        p.width = (int) (d.getWidth() * 4.0 / 5); //宽度设置为屏幕的五分之四
        getWindow().setAttributes(p);     //设置生效
        setCanceledOnTouchOutside(true);
        // Each listened id must exist in the layout set above, because findViewById returning null
        // would throw here. The dialog itself receives the clicks and passes them on in onClick.
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void OnItemClickListener(CustomerDialog.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.OnItemClickListener(this, v);
    }
}
