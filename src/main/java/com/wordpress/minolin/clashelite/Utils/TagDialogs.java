/*
 * Shows the alert_enter_tag dialog for entering a tag. Submit checks that the text is at least 6
 * characters long. If it is, the method hides the keyboard, passes the text to the callback with
 * R.id.btn_submit as the id, and dismisses the dialog. Otherwise a toast is shown and the dialog
 * stays open. The context is cast to Activity, so it must be one. The window is sized after it is
 * shown.
 */
package com.wordpress.minolin.clashelite.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.wordpress.minolin.utils.CommonUtils;
import com.wordpress.minolin.clashelite.R;
import com.wordpress.minolin.clashelite.callback.ResponseCallback;

public class TagDialogs
{

    public static void showEnterTagDialog(final Context context, final ResponseCallback callback, boolean isCancelable)
    {
        final Dialog enterTagDialog = new Dialog(context);
        enterTagDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Window window = enterTagDialog.getWindow();
        enterTagDialog.setContentView(R.layout.alert_enter_tag);
        // One flag controls both back-key cancelling and closing on an outside touch.
        enterTagDialog.setCancelable(isCancelable);
        enterTagDialog.setCanceledOnTouchOutside(isCancelable);
        final EditText editText = enterTagDialog.findViewById(R.id.et_enterTag);

        Button submit = enterTagDialog.findViewById(R.id.btn_submit);

        submit.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The length check already covers empty text. For example, "ABC12" (5 characters)
                // is rejected and "ABC123" is accepted. Leading and trailing spaces count toward
                // the length.
                if (!TextUtils.isEmpty(editText.getText().toString()) && editText.getText().toString().length() >= 6) {
                    CommonUtils.getInstance().hideKeyboard((Activity) context, editText);
                    // Hiding the keyboard runs before the callback, and dismissing runs after it,
                    // so the callback sees the dialog still open.
                    callback.onResult(R.id.btn_submit, editText.getText().toString());
                    enterTagDialog.dismiss();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.enter_valid_tag) + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
        enterTagDialog.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The width is the display width in pixels minus 80. For example, a 1080-pixel-wide
        // display gives a width of 1000, with the height wrapping the content.
        int width = size.x - 80;
        window.setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
