/*
 * Builds a loading dialog that has no title and cannot be cancelled. It shows an indeterminate
 * ProgressBar centred in a full-size RelativeLayout, on a transparent window background. The
 * dialog is returned unshown, so the caller must call show and later dismiss.
 */
package com.wordpress.minolin.clashelite.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingDialogs
{

    public static Dialog createLoadingDialog(Context mContext)
    {
        Dialog mProgressDialog = new Dialog(mContext);
        // Android requires requestFeature before any content is set, so this call must stay ahead
        // of setContentView.
        mProgressDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Neither the back key nor a touch can close the dialog, so the caller must dismiss it.
        mProgressDialog.setCancelable(false);
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams RelativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(RelativeLayoutParams);
        ProgressBar mProgressBar = new ProgressBar(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the spinner inside the MATCH_PARENT RelativeLayout, so it sits in the middle of
        // the dialog window.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mProgressBar.setLayoutParams(lp);
        relativeLayout.addView(mProgressBar);
        mProgressDialog.getWindow().setContentView(relativeLayout, RelativeLayoutParams);
        // A transparent window background means only the spinner is drawn, not the dialog's
        // default frame.
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        return mProgressDialog;

    }
}
