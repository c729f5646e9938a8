/*
 * Holds the settings for one dialog: its type, context, texts, size, icon offsets, button labels,
 * listeners and cancel flags. The init overloads fill these fields and convert width and height
 * from dip to pixels through Util.dip2px. The show* helpers call init on this same instance with
 * preset sizes and labels. DialogUtils reads the bean in its constructor, so the bean must be
 * filled before it is passed there. Icon height and icon space are added into the height only
 * inside init, so they must be set before init runs.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import androidx.annotation.IntDef;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 主要内容:弹框参数 DialogBean.java
 */
public class DialogBean {
    public int adType;//广告的类型
    public TTNativeExpressAd ad;//广告的实体
    /**
     * Kept as a plain int, but the DialogType annotation lets lint flag values outside the listed
     * constants.
     */
    @DialogType
    private int dialogType; //dialog的类型

    /**
     * Used both for the dip-to-pixel conversion in init and as the Android context of the dialog
     * that DialogUtils builds.
     */
    private Context context;
    private String title;//标题
    private String content;//内容
    private int width;//弹窗的宽
    private int height;//弹窗的高

    /**
     * These icon values default to 0, so the height formula in init adds nothing unless they are
     * set first.
     */
    private int icon = 0;
    private int iconWidth = 0;
    private int iconHeight = 0;
    private int iconSpace = 0;

    private String leftButtonText;
    private String rightButtonText;//文字

    private DialogUtils.DialogClickListener leftButtonListener;
    private DialogUtils.DialogClickListener rightButtonListener;//监听

    /**
     * Both flags start as true; showCommonDialog passes the current values back into init, so
     * earlier setter calls survive it.
     */
    private boolean cancelable = true;//默认Back键可以取消
    private boolean canceledOnTouchOutside = true;//默认Dialog可以点击空白处取消

    private int inputType;//输入的类型
    private String hint;//输入框的默认显示内容

    /**
     * Nothing is set here; the fields are filled by init, the show* helpers or the setters.
     */
    public DialogBean() {
    }

    public String getContent() {
        return content;
    }

    public Context getContext() {
        return context;
    }

    public int getDialogType() {
        return dialogType;
    }

    public int getHeight() {
        return height;
    }

    public String getHint() {
        return hint;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconHeight() {
        return iconHeight;
    }

    public int getIconSpace() {
        return iconSpace;
    }

    public int getIconWidth() {
        return iconWidth;
    }

    public int getInputType() {
        return inputType;
    }

    public DialogUtils.DialogClickListener getLeftButtonListener() {
        return leftButtonListener;
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public DialogUtils.DialogClickListener getRightButtonListener() {
        return rightButtonListener;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public String getTitle() {
        return title;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Same as the full init, but with an empty hint.
     */
    public void init(Context context, @DialogType int dialogType, String title, String content,
                     String leftButtonText, String rightButtonText, int width, int height,
                     DialogUtils.DialogClickListener leftButtonListener,
                     DialogUtils.DialogClickListener rightButtonListener, boolean cancelable, boolean canceledOnTouchOutside) {
        init(context, dialogType, title, content, "", leftButtonText, rightButtonText, width, height, leftButtonListener, rightButtonListener, cancelable, canceledOnTouchOutside);
    }

    /**
     * Stores every argument. Width and height arrive in dip and are stored in pixels, so getWidth
     * and getHeight return pixels.
     */
    public void init(Context context, @DialogType int dialogType, String title, String content,
                     String hint, String leftButtonText, String rightButtonText, int width, int height,
                     DialogUtils.DialogClickListener leftButtonListener,
                     DialogUtils.DialogClickListener rightButtonListener, boolean cancelable, boolean canceledOnTouchOutside) {
        this.context = context;
        this.dialogType = dialogType;
        this.title = title;
        this.content = content;
        this.hint = hint;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.width = Util.dip2px(context, width);
        // Icon height minus icon space is added before the conversion. With height 177, iconHeight
        // 60 and iconSpace 20, 217 dip is converted.
        this.height = Util.dip2px(context, height + iconHeight - iconSpace);
        this.leftButtonListener = leftButtonListener;
        this.rightButtonListener = rightButtonListener;
        this.cancelable = cancelable;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }


    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }


    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDialogType(@DialogType int dialogType) {
        this.dialogType = dialogType;
    }

    /**
     * Stores the value as given, with no dip conversion, unlike init.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * Affects the stored height only if it is called before init. DialogUtils also uses it to work
     * out the window's vertical offset.
     */
    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public void setIconSpace(int iconSpace) {
        this.iconSpace = iconSpace;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setLeftButtonListener(DialogUtils.DialogClickListener leftButtonListener) {
        this.leftButtonListener = leftButtonListener;
    }

    public void setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
    }

    public void setRightButtonListener(DialogUtils.DialogClickListener rightButtonListener) {
        this.rightButtonListener = rightButtonListener;
    }

    public void setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stored as given, in pixels, with no conversion.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 显示普通的dialog
     */
    public void showCommonDialog(Context context, @DialogType int dialogType, String title, String content,
                                 String leftButtonText, String rightButtonText, DialogUtils.DialogClickListener leftButtonListener, DialogUtils.DialogClickListener rightButtonListener) {
        // Only fills this bean with a 290 by 177 dip size. No dialog is created here; the bean
        // still has to be passed to DialogUtils and shown.
        DialogBean dialogBean = this;
        // Passes the bean's own cancel flags back in, so the values already set are kept.
        dialogBean.init(context, dialogType, title, content,
                leftButtonText, rightButtonText, 290, 177, leftButtonListener, rightButtonListener,
                dialogBean.isCancelable(), dialogBean.isCanceledOnTouchOutside());
    }

    /**
     * 兑换提示弹窗
     */
    public void showConvertMoneyDialog(Context context, @DialogType int dialogType) {
        // Preset size is 305 by 280 dip, with empty texts and no listeners. Both cancel flags are
        // false, so once DialogUtils.show applies them, neither the back key nor an outside touch
        // closes the dialog.
        DialogBean dialogBean = this;
        //title,content,leftButtonText,rightButtonText
        dialogBean.init(context, dialogType, "", "",
                "", "", 305, 280, null,
                null, false, false);
    }

    /**
     * 显示客服弹框
     */
    public void showCustomerServiceDialog(Context context, @DialogType int dialogType, DialogUtils.DialogClickListener rightButtonListener) {
        // Only the right listener is set. For the CUSTOMER_SERVICE type, DialogUtils sends all
        // four click codes, "0" to "3", through it.
        DialogBean dialogBean = this;
        dialogBean.init(context, dialogType, "", "",
                "", "", 264, 300, null,
                rightButtonListener, false, false);
    }

    /**
     * Sets only the context, type and right listener. The size, texts and cancel flags keep
     * whatever values they already had.
     */
    public void showDatePickerDialog(Context context, @DialogType int dialogType, DialogUtils.DialogClickListener rightButtonListener) {
        DialogBean dialogBean = this;
        dialogBean.context = context;
        dialogBean.dialogType = dialogType;
        dialogBean.rightButtonListener = rightButtonListener;
    }

    /**
     * 显示带输入框的弹窗
     */
    public void showInputDialog(Context context, @DialogType int dialogType, String title, String content, String hint,
                                DialogUtils.DialogClickListener rightListener) {
        // The button labels are fixed as 取消 and 确定, and the left listener is null, so the left
        // button only closes the dialog.
        DialogBean dialogBean = this;
        dialogBean.init(context, dialogType, title, content, hint,
                "取消", "确定", 290, 237, null, rightListener,
                true, true);
    }

    /**
     * 显示带输入框-隐藏内容框的弹窗
     */
    public void showInputDialog(Context context, @DialogType int dialogType, String title, String hint, DialogUtils.DialogClickListener rightListener) {
        // Same as the overload above but with empty content, and the height is 20 dip smaller, 217
        // instead of 237.
        DialogBean dialogBean = this;
        dialogBean.init(context, dialogType, title, "", hint,
                "取消", "确定", 290, 217, null, rightListener,
                true, true);
    }

    // 设置类型 START
    @IntDef({DialogType.NONE, DialogType.FINISH_WORD, DialogType.SUCCESS_WORD,
            DialogType.FAIL_WORD, DialogType.INPUT,
            DialogType.SEX, DialogType.UPDATE,
            DialogType.DATE_PICKER, DialogType.NONE_NO_DISMISS,
            DialogType.CUSTOMER_SERVICE, DialogType.INPUT_NO_DISMISS,
            DialogType.RED_PACKAGE, DialogType.CONVERT_MONEY,
            DialogType.SIGN, DialogType.GO_CONVERT_DIALOG
    })

    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
        // The values run from 0 to 14. DialogUtils builds a view only for NONE, FINISH_WORD,
        // SUCCESS_WORD, FAIL_WORD and CUSTOMER_SERVICE.
        int NONE = 0;  //只有内容，没有标题的
        int FINISH_WORD = 1;
        int SUCCESS_WORD = 2;  //成功提示单独
        int FAIL_WORD = 3;  //失败提示单独
        int INPUT = 4; //带输入框
        int SEX = 5;
        int UPDATE = 6;//升级
        int DATE_PICKER = 7;
        int NONE_NO_DISMISS = 8;//只有内容，没有标题的,不执行取消
        int CUSTOMER_SERVICE = 9;
        int INPUT_NO_DISMISS = 10;//带有输入框的，不执行取消
        int RED_PACKAGE = 11;
        int CONVERT_MONEY = 12;//兑换提示弹窗
        int SIGN = 13;
        int GO_CONVERT_DIALOG = 14;

    }
    // 设置类型 END
}
