/*
 * Checks the two dialog layouts that DialogUtils builds from a DialogBean. For the common dialog
 * it checks the title, message and both buttons; for the customer service dialog it checks the
 * agreement text, its links and its buttons. Clicks are recorded in a list, so each test can
 * assert both which listener fired and in what order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    private static TextView text(DialogUtils dialog, int id) {
        // Every id looked up here is cast to TextView.
        return (TextView) dialog.findChildViewById(id);
    }

    @Test
    public void commonDialogShowsItsTextsAndEachButtonDismissesAndCallsItsListener() {
        DialogBean bean = new DialogBean();
        bean.showCommonDialog(activity, DialogBean.DialogType.NONE, "提示", "确定要退出吗", "确定", "取消",
                name -> clicks.add("left" + name), name -> clicks.add("right" + name));
        DialogUtils dialog = new DialogUtils(bean);
        dialog.show();
        assertEquals("提示", text(dialog, R.id.title_view).getText().toString());
        assertEquals("确定要退出吗", text(dialog, R.id.message).getText().toString());
        assertEquals("确定", text(dialog, R.id.confirm_btn).getText().toString());
        assertEquals("取消", text(dialog, R.id.cancel_btn).getText().toString());
        text(dialog, R.id.confirm_btn).performClick();
        assertFalse(dialog.isShowing());
        // Shown again, because the confirm click dismissed it.
        dialog.show();
        text(dialog, R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("left", "right"), clicks);

        // Empty title, message and cancel texts with null listeners: the empty views are expected
        // to be hidden, not shown blank.
        bean.showCommonDialog(activity, DialogBean.DialogType.NONE, "", "", "好", "", null, null);
        DialogUtils empty = new DialogUtils(bean);
        empty.show();
        assertEquals(View.GONE, text(empty, R.id.title_view).getVisibility());
        assertEquals(View.GONE, text(empty, R.id.message).getVisibility());
        assertEquals(View.GONE, text(empty, R.id.cancel_btn).getVisibility());
    }

    @Test
    public void customerServiceDialogLinksTheAgreementsAndCannotBeCancelled() {
        DialogBean bean = new DialogBean();
        // Every code the dialog reports is added to clicks as a string.
        bean.showCustomerServiceDialog(activity, DialogBean.DialogType.CUSTOMER_SERVICE, clicks::add);
        DialogUtils dialog = new DialogUtils(bean);
        dialog.show();
        TextView content = text(dialog, R.id.content);
        assertTrue(content.getText().toString().startsWith("欢迎您使用" + activity.getString(R.string.app_name2) + "APP！"));
        // Clicks every link span in the order it appears in the text.
        for (ClickableSpan link : ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)) {
            link.onClick(content);
        }
        dialog.onBackPressed();
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        text(dialog, R.id.exit).performClick();
        // The back press and the exit click leave the dialog showing, and only confirm dismisses
        // it.
        assertTrue(dialog.isShowing());
        text(dialog, R.id.confirm).performClick();
        assertFalse(dialog.isShowing());
        // The four codes must arrive in the order in which the clicks above were made.
        assertEquals(Arrays.asList("0", "1", "3", "2"), clicks);
    }
}
