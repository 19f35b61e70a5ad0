/*
 * Builds each dialog on a StyledDialog inflated from one of several shared layouts, filled through
 * showDialog, then setText, then setClick. The overloads taking DialogCheckCallBack,
 * DialogCheckCallBack2, ConfirmListener or CancelListener wrap the caller's object in a
 * View.OnClickListener lambda and delegate to the base form of the same method. The photo popups
 * take another path: showPhotoPopup shows a PopupWindow and dims the activity window, and the
 * listeners set on the popup's content view act on that popup. The only state is the lazily
 * created instance.
 */
package com.elbenex.chargingtrolley.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.inter.DialogCheckCallBack;
import com.elbenex.chargingtrolley.inter.DialogCheckCallBack2;
import com.elbenex.chargingtrolley.views.StyledDialog;

/**
 * The app's shared dialogs and photo popups. Each button acts RippleView's click delay after the
 * tap (the FastDialogUtils$N listeners): first the caller's callback, then the dialog closes.
 * Callbacks receive a null view.
 */
public class FastDialogUtils {

    /**
     * This is the only field. It is created on the first getInstance call and then reused, so the
     * shared object holds no per-dialog state and its methods can be called again and again.
     */
    private static FastDialogUtils instance;

    public interface ConfirmListener {
        void confirm();
    }

    public interface CancelListener {
        void cancel();
    }

    public static FastDialogUtils getInstance() {
        if (instance == null) {
            instance = new FastDialogUtils();
        }
        return instance;
    }

    /**
     * StyledDialog sets its layout in onCreate, so its views exist only once it is shown.
     */
    private StyledDialog showDialog(Context context, int layoutResId) {
        // R.style.FastDialog is the theme of every dialog here. layoutResId decides which view ids
        // the later setText and setClick calls may name.
        StyledDialog dialog = new StyledDialog(context, R.style.FastDialog, layoutResId);
        // Every method calls this before setText or setClick, because the findViewById lookups in
        // those helpers depend on the dialog already being shown.
        dialog.show();
        return dialog;
    }

    /**
     * The id must name a TextView in the dialog's layout. An id the layout lacks makes
     * findViewById return null, and setText then throws.
     */
    private static void setText(Dialog dialog, int viewId, CharSequence text) {
        ((TextView) dialog.findViewById(viewId)).setText(text);
    }

    /**
     * This replaces any listener the view already had. The listener, not the view, decides the
     * delay, the callback and the dismissal.
     */
    private static void setClick(Dialog dialog, int viewId, View.OnClickListener listener) {
        dialog.findViewById(viewId).setOnClickListener(listener);
    }

    public void createCustomDialog(Activity context, String msg, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_custom);
        setText(dialog, R.id.tv_dialog_content, msg);
        // FastDialogUtils$1 takes the callback before the dialog. Its Runnable skips a null
        // positiveCallBack, so this form accepts null for an OK button that only closes.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$1(this, positiveCallBack, dialog));
        // Cancel carries no caller callback; it only closes the dialog.
        setClick(dialog, R.id.rv_cancel, new FastDialogUtils$2(this, dialog));
    }

    public void createCustomDialog(Activity context, String msg, DialogCheckCallBack callBack) {
        // The lambda ignores the null view it receives and is never null itself, so a null
        // callBack throws when OK is tapped instead of being skipped. A zero-argument lambda fits
        // both DialogCheckCallBack and ConfirmListener, so callers must pass a typed object or a
        // cast to choose an overload.
        createCustomDialog(context, msg, v -> callBack.onClickYes());
    }

    public void createCustomDialog(Activity context, String msg, ConfirmListener listener) {
        createCustomDialog(context, msg, v -> listener.confirm());
    }

    public void createCustomDialog2(Activity context, String msg, View.OnClickListener positiveCallBack, View.OnClickListener noCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_custom);
        setText(dialog, R.id.tv_dialog_content, msg);
        // Both buttons carry a caller callback. Each constructor takes the callback before the
        // dialog, as FastDialogUtils$1 does.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$3(this, positiveCallBack, dialog));
        setClick(dialog, R.id.rv_cancel, new FastDialogUtils$4(this, noCallBack, dialog));
    }

    public void createCustomDialog2(Activity context, String msg, DialogCheckCallBack positiveCallBack, DialogCheckCallBack noCallBack) {
        // positiveCallBack goes to rv_ok and noCallBack to rv_cancel.
        createCustomDialog2(context, msg, v -> positiveCallBack.onClickYes(), v -> noCallBack.onClickYes());
    }

    /**
     * This form takes the cancel listener first.
     */
    public void createCustomDialog2(Activity context, String msg, CancelListener cancelListener, ConfirmListener confirmListener) {
        // The order is swapped back here: confirmListener becomes the rv_ok callback and
        // cancelListener the rv_cancel one. Both typed forms therefore end in the same button
        // wiring.
        createCustomDialog2(context, msg, v -> confirmListener.confirm(), v -> cancelListener.cancel());
    }

    public void createSingleButtonDialog(Activity context, String msg) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_single);
        setText(dialog, R.id.tv_dialog_content, msg);
        // There is one OK button and no caller callback, so tapping it only closes the dialog.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$10(this, dialog));
    }

    /**
     * This method takes a plain Context rather than an Activity and reads no string resources. The
     * caller supplies the title, the message and the button label.
     */
    public void createTextDialog(Context context, String title, String msg, String btn) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_text);
        setText(dialog, R.id.tv_warn_title, title);
        setText(dialog, R.id.tv_dialog_content, msg);
        setText(dialog, R.id.tv_ok, btn);
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$11(this, dialog));
    }

    /**
     * Returns the shown dialog so the caller can keep it and dismiss it itself. The title comes
     * from a string resource, and the four messages fill four separate content views.
     */
    public StyledDialog createTextWareDialog(Activity context, String msg1, String msg2, String msg3, String msg4, String btn) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_ware);
        setText(dialog, R.id.tv_warn_title, context.getString(R.string.dialogs_ware_title));
        setText(dialog, R.id.tv_dialog_content, msg1);
        setText(dialog, R.id.tv_dialog_content1, msg2);
        setText(dialog, R.id.tv_dialog_content2, msg3);
        setText(dialog, R.id.tv_dialog_content11, msg4);
        setText(dialog, R.id.tv_ok, btn);
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$12(this, dialog));
        return dialog;
    }

    /**
     * Uses the same two-button layout as createCustomDialog, but the message and the OK label come
     * from string resources.
     */
    public void createDialogPrompt(Activity context, DialogCheckCallBack callBack) {
        View.OnClickListener positiveCallBack = v -> callBack.onClickYes();
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_custom);
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_prompt_msg));
        setText(dialog, R.id.tv_ok, context.getString(R.string.dialogs_prompt_ok));
        // A null callBack throws at tap time, because the lambda built above is always non-null.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$13(this, positiveCallBack, dialog));
        setClick(dialog, R.id.rv_cancel, new FastDialogUtils$14(this, dialog));
    }

    public void createTextNoPayDialog(Activity context, String title, String msg, String btnText, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_text);
        setText(dialog, R.id.tv_warn_title, title);
        setText(dialog, R.id.tv_dialog_content, msg);
        setText(dialog, R.id.tv_ok, btnText);
        // Single-button text layout with a callback; the ConfirmListener and DialogCheckCallBack2
        // overloads both delegate here.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$15(this, positiveCallBack, dialog));
    }

    public void createTextNoPayDialog(Activity context, String title, String msg, String btnText, DialogCheckCallBack2 callBack) {
        createTextNoPayDialog(context, title, msg, btnText, v -> callBack.onClickYes());
    }

    public void createTextNoPayDialog(Activity context, String title, String msg, String btnText, ConfirmListener listener) {
        createTextNoPayDialog(context, title, msg, btnText, v -> listener.confirm());
    }

    public void createDialogOne(Activity context, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_single);
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_one_msg));
        setText(dialog, R.id.tv_ok, context.getString(R.string.dialogs_one_ok));
        // FastDialogUtils$18 takes the dialog before the callback, the reverse of
        // FastDialogUtils$1, so the argument order must follow each listener's own constructor.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$18(this, dialog, positiveCallBack));
    }

    public void createDialogParkLowerFrameNoShowNum(Activity context, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_custom);
        // Same layout and wiring as createDialogParkLowerFrameShelf; only the message resource
        // differs.
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_park_unlist_msg));
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$19(this, dialog, positiveCallBack));
        setClick(dialog, R.id.rv_cancel, new FastDialogUtils$20(this, dialog));
    }

    public void createDialogParkLowerFrameShelf(Activity context, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_custom);
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_park_list_msg));
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$21(this, dialog, positiveCallBack));
        setClick(dialog, R.id.rv_cancel, new FastDialogUtils$22(this, dialog));
    }

    public void createDialogFour(Activity context, String address, String stallNumber, String price, String specialTime,
                                 String specialMoney, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_four);
        setText(dialog, R.id.tv_warn_title, context.getString(R.string.dialogs_four_title));
        // Each of these resource strings is formatted with one argument, the caller's matching
        // value; for example, dialogs_four_price is formatted with price.
        setText(dialog, R.id.detail_address, context.getString(R.string.dialogs_four_address, address));
        setText(dialog, R.id.parking_num, context.getString(R.string.dialogs_four_stall, stallNumber));
        setText(dialog, R.id.price, context.getString(R.string.dialogs_four_price, price));
        setText(dialog, R.id.teshu_time, context.getString(R.string.dialogs_four_special_time, specialTime));
        setText(dialog, R.id.teshu_money, context.getString(R.string.dialogs_four_special_money, specialMoney));
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$23(this, dialog, positiveCallBack));
        setClick(dialog, R.id.rv_cancel, new FastDialogUtils$24(this, dialog));
    }

    public void createDialogTwo(Activity context) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_single);
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_two_msg));
        // Shows only a message; OK just closes the dialog.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$25(this, dialog));
    }

    public void createDialogThree(Activity context, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_single);
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_three_msg));
        setText(dialog, R.id.tv_ok, context.getString(R.string.dialogs_three_ok));
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$26(this, dialog, positiveCallBack));
    }

    public void createDialogFive(Activity context, View.OnClickListener callBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_single);
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_five_msg));
        setText(dialog, R.id.tv_ok, context.getString(R.string.dialogs_five_ok));
        // Both the message and the OK label come from resources, and callBack is the only action.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$27(this, dialog, callBack));
    }

    /**
     * First choice picks another return station, the second dials the phone.
     */
    public void createDialogPromptfaile(Activity context, String phone, View.OnClickListener positiveCallBack, View.OnClickListener callBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_fail);
        setText(dialog, R.id.tv_dialog_content, context.getString(R.string.dialogs_fail_msg));
        // The number shown is formatted from phone; placing the call is left to callBack.
        setText(dialog, R.id.tv_phone, context.getString(R.string.dialogs_fail_phone, phone));
        setClick(dialog, R.id.rv_choice1, new FastDialogUtils$28(this, positiveCallBack, dialog));
        setClick(dialog, R.id.rv_choice2, new FastDialogUtils$29(this, callBack, dialog));
        // canle only closes the dialog, with no caller callback.
        setClick(dialog, R.id.canle, new FastDialogUtils$30(this, dialog));
    }

    public void createBackMoneyDialog(Activity context, String msg, View.OnClickListener positiveCallBack) {
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_custom);
        setText(dialog, R.id.tv_dialog_content, msg);
        // Same wiring as createCustomDialog: FastDialogUtils$31 takes the callback first.
        setClick(dialog, R.id.rv_ok, new FastDialogUtils$31(this, positiveCallBack, dialog));
        setClick(dialog, R.id.rv_cancel, new FastDialogUtils$32(this, dialog));
    }

    /**
     * First choice retries, the second gives up.
     */
    public void createErrorMsgDialog(Activity context, String epCode, String gunName, String msg,
                                     View.OnClickListener callBack1, View.OnClickListener callBack2) {
        // No cancel listener is set, so the dialog is left only through one of the two choices.
        StyledDialog dialog = showDialog(context, R.layout.fast_dialog_error);
        // epCode and gunName are each formatted into their own resource line above the message.
        setText(dialog, R.id.dialog_num, context.getString(R.string.dialogs_error_num, epCode));
        setText(dialog, R.id.dialog_type, context.getString(R.string.dialogs_error_gun, gunName));
        setText(dialog, R.id.tv_dialog_content, msg);
        setClick(dialog, R.id.rv_choice1, new FastDialogUtils$33(this, callBack1, dialog));
        setClick(dialog, R.id.rv_choice2, new FastDialogUtils$34(this, callBack2, dialog));
    }

    /**
     * Shows the photo popup at the bottom and dims the host window; the dismiss listener given
     * restores it.
     */
    private PopupWindow showPhotoPopup(Activity context, ImageView anchor, PopupWindow.OnDismissListener restore) {
        View view = LayoutInflater.from(context).inflate(R.layout.fast_popup_photo, null);
        // The popup is full width and as tall as its content. The last argument makes it
        // focusable, so it takes key and touch input while it is up.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background set and outside touch enabled, a tap outside the popup dismisses it,
        // and that runs restore.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(restore);
        // Anchored to the bottom of anchor's window with zero offsets.
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Dims the whole activity window to half opacity once the popup is up. The popup is a
        // window of its own, so it is not dimmed.
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        return popup;
    }

    /**
     * Camera and album choices.
     */
    public void initHeadPopupWindow(Activity context, ImageView anchor, View.OnClickListener callBack1, View.OnClickListener callBack2) {
        // FastDialogUtils$35 gets the activity, so the dismiss listener has the window dimmed to
        // 0.5 below.
        PopupWindow mHeadPopupWindow = showPhotoPopup(context, anchor, new FastDialogUtils$35(this, context));
        View view = mHeadPopupWindow.getContentView();
        // rv_choice1 runs callBack1 and rv_choice2 runs callBack2. Each listener also gets the
        // popup so it can act on it.
        view.findViewById(R.id.rv_choice1).setOnClickListener(new FastDialogUtils$36(this, callBack1, mHeadPopupWindow));
        view.findViewById(R.id.rv_choice2).setOnClickListener(new FastDialogUtils$37(this, callBack2, mHeadPopupWindow));
        // Cancel gets only the popup, with no caller callback.
        view.findViewById(R.id.tv_personal_head_cancel).setOnClickListener(new FastDialogUtils$38(this, mHeadPopupWindow));
    }

    /**
     * Camera choice only.
     */
    public void initCameraPopupWindow(Activity context, ImageView anchor, View.OnClickListener callBack1) {
        PopupWindow mHeadPopupWindow = showPhotoPopup(context, anchor, new FastDialogUtils$45(this, context));
        View view = mHeadPopupWindow.getContentView();
        // GONE rather than INVISIBLE, so the hidden row takes no space and the popup shrinks to
        // the remaining items.
        view.findViewById(R.id.rv_choice2).setVisibility(View.GONE);
        // FastDialogUtils$46 waits RippleView.clickDelay before it acts.
        view.findViewById(R.id.rv_choice1).setOnClickListener(new FastDialogUtils$46(this, callBack1, mHeadPopupWindow));
        // FastDialogUtils$44 gets only the popup, as cancel does in initHeadPopupWindow.
        view.findViewById(R.id.tv_personal_head_cancel).setOnClickListener(new FastDialogUtils$44(this, mHeadPopupWindow));
    }
}
