/*
 * Builds an Android dialog from a DialogBean. The constructor reads the bean's context and type,
 * inflates one of two layouts into contentView, and sizes the window from the bean's pixel width
 * and height. The window is also given a y offset of half of iconHeight minus iconSpace. Common
 * types get an optional title, an HTML message and up to two buttons. The customer-service type
 * gets a consent text with two clickable spans, plus buttons that send the codes "0" to "3" to the
 * bean's right listener. show() applies the bean's cancel flags last, so they override any flags
 * set while the view was built.
 */
package org.cocos2dx.javascript;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The whole layout is decided once, in the constructor. The bean is kept so that show() can read
 * its cancel flags later.
 */
public class DialogUtils extends Dialog {

    private DialogBean dialogBean;
    /**
     * This is the bean's context, kept for dip-to-pixel conversions.
     */
    private Context context;
    /**
     * Null until createDialogView runs, and findChildViewById depends on it.
     */
    private ConstraintLayout contentView;

    public DialogUtils(DialogBean dialogBean) {
        super(dialogBean.getContext(), R.style.commonDialog);
        this.dialogBean = dialogBean;
        this.context = dialogBean.getContext();
        @DialogBean.DialogType int dialogType = dialogBean.getDialogType();
        // Types not listed here leave the dialog with no content view and no window size.
        switch (dialogType) {
            case DialogBean.DialogType.NONE:
            case DialogBean.DialogType.FINISH_WORD:
            case DialogBean.DialogType.SUCCESS_WORD:
            case DialogBean.DialogType.FAIL_WORD:
                initCommonDialog(dialogBean);
                break;

            case DialogBean.DialogType.CUSTOMER_SERVICE:
                showCustomerService(dialogBean);
                break;


        }
    }


    /**
     * Inflates with a null parent, so the root's XML layout params are not applied; setParams
     * sizes the window instead.
     */
    private ConstraintLayout createDialogView(int layoutId) {
        contentView = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(layoutId, null);
        return contentView;
    }

    private void initCommonDialog(final DialogBean bean) {
        initCommonDialog(bean, true);
    }

    /**
     * The dismiss flag decides whether a button click closes the dialog before the listener is
     * called.
     */
    private void initCommonDialog(final DialogBean bean, final boolean dismiss) {
        setContentView(createDialogView(R.layout.dialog_common_layout));
        // The offset is (iconHeight - iconSpace) / 2 with integer division: 60 and 20 give 20, and
        // 60 and 15 give 22.
        setParams(bean.getWidth(), bean.getHeight(), (bean.getIconHeight() - bean.getIconSpace()) / 2);
        TextView confirmBtn = (TextView) findChildViewById(R.id.confirm_btn);
        TextView cancelBtn = (TextView) findChildViewById(R.id.cancel_btn);
        TextView title = (TextView) findChildViewById(R.id.title_view);
        TextView message = (TextView) findChildViewById(R.id.message);
        ImageView icon = (ImageView) findChildViewById(R.id.icon);
        ViewGroup.LayoutParams iconLayoutParams = icon.getLayoutParams();


        // A title is made visible only when it is non-empty; otherwise its visibility stays as the
        // layout defines it.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            title.setVisibility(View.VISIBLE);
            title.setText(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            message.setVisibility(View.VISIBLE);
            //如果大于14个字符，说明有两行提示语，则需要调整间距
            if (bean.getContent().length() > 14) {
                ViewGroup.LayoutParams messageLayoutParams = message.getLayoutParams();
                //修改控件的位置,代码如下
                ViewGroup.MarginLayoutParams marginParams;
                if (iconLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) messageLayoutParams;
                } else {
                    marginParams = new ViewGroup.MarginLayoutParams(messageLayoutParams);
                }
                marginParams.setMargins(0, Util.dip2px(context, 11), 0, 0);
            }
            // The content is parsed as HTML, so tags render as markup and literal angle brackets
            // must be escaped.
            message.setText(Html.fromHtml(bean.getContent()));
        }
        // The left text and left listener go to confirm_btn, while the right ones go to
        // cancel_btn.
        if (!TextUtils.isEmpty(bean.getLeftButtonText())) {
            confirmBtn.setVisibility(View.VISIBLE);
            confirmBtn.setText(bean.getLeftButtonText());
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog before calling the listener, which receives an empty
                    // string as the click name.
                    if (dismiss) {
                        dismiss();
                    }
                    if (bean.getLeftButtonListener() != null) {
                        bean.getLeftButtonListener().onDialogClick("");
                    }

                }
            });
        }
        // The button stays in its layout state unless right text is set; its listener also
        // receives an empty string.
        if (!TextUtils.isEmpty(bean.getRightButtonText())) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(bean.getRightButtonText());
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismiss) {
                        dismiss();
                    }

                    if (bean.getRightButtonListener() != null) {
                        bean.getRightButtonListener().onDialogClick("");
                    }

                }
            });
        }
    }



    /*客服弹窗*/
    private void showCustomerService(final DialogBean bean) {

        //获取视图
        setContentView(createDialogView(R.layout.dialog_customer_service_layout));
        //设置参数
        setParams(bean.getWidth(), bean.getHeight(), (bean.getIconHeight() - bean.getIconSpace()) / 2);
        // These ids exist only in the customer-service layout inflated just above.
        TextView confirmBtn = (TextView) findChildViewById(R.id.confirm);
        TextView exitBtn = (TextView) findChildViewById(R.id.exit);
        TextView contentText = (TextView) findChildViewById(R.id.content);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        //1.创建自定义ClickableSpan
        //用户协议超链接
        final ClickableSpan agreementSpan;
        //隐私政策链接
        final ClickableSpan privacySpan;
        //拼接字符串
        int agreementStart = 0;
        // Each offset is the string length just before or just after a title is appended, so each
        // span covers exactly one bracketed title.
        int agreementEnd = 0;
        int privacyStart = 0;
        int privacyEnd = 0;

        String appName = getContext().getString(R.string.app_name);
        // Uses the second app name only when Constants.platXW refers to the same string object as
        // this literal.
        if ("platXW" == Constants.platXW) {
            appName = getContext().getString(R.string.app_name2);
        }
        String string = String.format("欢迎您使用%sAPP！我们非常重视您的隐私保护和个人信息保护。在使用%sAPP前，请您认真阅读", appName, appName, appName);
        // If the prefix is N characters, the agreement span covers N to N+8, since 《用户服务协议》 is 8
        // characters. After 及, the privacy span covers N+9 to N+15.
        agreementStart = string.length();
        string += "《用户服务协议》";
        agreementEnd = string.length();
        string += "及";
        privacyStart = string.length();
        string += "《隐私政策》";
        privacyEnd = string.length();
        string += "全部条款，您同意并接受全部条款后再开始使用我们的服务。我们会严格按照《网络安全法》等保护您的个人信息，如果未经您的授权，我们不会使用您的个人信息用于您未授权的其他途径或者目的。";
        spannableStringBuilder.append(string);

        // Tapping the agreement title sends "0"; tapping the privacy title sends "1". Neither tap
        // closes the dialog.
        agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (bean.getRightButtonListener() != null) {
                    bean.getRightButtonListener().onDialogClick("0");
                }
            }
        };
        privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (bean.getRightButtonListener() != null) {
                    bean.getRightButtonListener().onDialogClick("1");
                }
            }
        };
        // The text is set several times; only the last setText call, after all four spans are
        // added, carries every span.
        spannableStringBuilder.setSpan(agreementSpan, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(spannableStringBuilder);


        spannableStringBuilder.setSpan(privacySpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableStringBuilder);
        //3.设置字色

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4bb8ef")), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#4bb8ef")), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(spannableStringBuilder);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bean.getRightButtonListener() != null) {
                    bean.getRightButtonListener().onDialogClick("2");
                }
                // Here the listener receives "2" before the dialog closes, which is the opposite
                // order from the common dialog's buttons.
                dismiss();
            }
        });
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends "3" and leaves the dialog open; only the listener's own action can close
                // it.
                if (bean.getRightButtonListener() != null) {
                    bean.getRightButtonListener().onDialogClick("3");
                }
            }
        });
        // The show() method later replaces these with the bean's flags, which
        // showCustomerServiceDialog also sets to false.
        setCanceledOnTouchOutside(false);//设置Dialog 触碰外面不消失
        setCancelable(false);//设置Back键不能取消
    }

    /**
     * Works only after one of the layout builders has set contentView.
     */
    public View findChildViewById(int id) {
        return contentView.findViewById(id);
    }

    /**
     * The width and height are already in pixels and are assigned as given; only the y offset is
     * converted from dip, after being negated.
     */
    public void setParams(int width, int height, int gravityYOffset) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = height;
        lp.y = Util.dip2px(context, -gravityYOffset);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        // The bean's flags are applied after super.show(), so they override anything set while the
        // dialog was built.
        super.show();
        this.setCanceledOnTouchOutside(this.dialogBean.isCanceledOnTouchOutside());
        this.setCancelable(this.dialogBean.isCancelable());
    }

    //string 标记着哪个按钮
    public interface DialogClickListener {
        /**
         * The click name is an empty string for the common buttons and "0" to "3" for the
         * customer-service dialog.
         */
        void onDialogClick(String clickName);
    }


}
