/*
 * Builds a card from a layout resource and lays it over the activity content root that holds the
 * given view. It fills the card from a CarInfo and uses a status string to choose between take-car
 * and return-car controls. The constructor finds the root, inflates and binds the views, sets the
 * mode and the data, then wires click handlers; each handler calls a public listener field only
 * when that field is set. show() attaches the card with a slide-in layout animation and applies
 * any pending texts; dismiss() slides it down, and DismissAnimatorListener then detaches it and
 * clears cardView.
 */
package com.elbenex.chargingtrolley.views;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbenex.chargingtrolley.R;
import com.elbenex.chargingtrolley.bean.CarInfo;

public class CarInfoPopup {

    /**
     * The package's click handler classes read these public listener fields at click time, and
     * each handler does nothing while its field is null.
     */
    public ReturnCarListener returnCarListener;

    public TakeCarListener takeCarListener;

    public RentListener rentListener;

    public ExtendListener extendListener;

    /**
     * Texts kept for show() when the matching TextView was null at set time, which only happens
     * when the inflated layout has no view with that id.
     */
    private String pendingTitle;

    private String pendingSubtitle;

    private String pendingFooter;

    private Button takeCarButton;

    private RelativeLayout returnCarButton;

    private ImageView extendButton;

    private ImageView rentButton;

    public DismissListener dismissListener;

    private TextView dayFeeText;

    private TextView hourFeeText;

    private TextView freeHourText;

    private TextView drivingMileageText;

    private TextView residualEnergyText;

    private TextView carSpecText;

    private TextView carNameText;

    private TextView plateNoText;

    private TextView footerText;

    private TextView subtitleText;

    private TextView titleText;

    private ImageView dismissButton;

    private LinearLayout returnCarLayout;

    private LinearLayout takeCarLayout;
    private TextView driveTimeText;
    private TextView driveDistanceText;


    /**
     * Content root found by findContentRoot; it is null when the given view is not under a
     * FrameLayout with the android.R.id.content id.
     */
    ViewGroup container;

    /**
     * Inflated card; DismissAnimatorListener sets it to null once the exit animation ends.
     */
    View cardView;

    public CarInfoPopup(View view, int layoutRes, final CarInfo carInfo, String inUseOrNot) {
        container = findContentRoot(view);

        // Inflated without a parent so that show() can add it to the container with its own
        // MATCH_PARENT params.
        cardView = LayoutInflater.from(view.getContext()).inflate(layoutRes, null, false);
        bindViews(cardView);
        // "121" shows the take-car controls, anything else the return-car controls
        if ("121".equals(inUseOrNot)) {
            // In take-car mode the take-car layout and confirm button are shown and the return-car
            // ones are removed from layout; the button also gets a fixed label and background.
            takeCarLayout.setVisibility(View.VISIBLE);
            returnCarLayout.setVisibility(View.GONE);
            takeCarButton.setVisibility(View.VISIBLE);
            returnCarButton.setVisibility(View.GONE);
            takeCarButton.setText("拿钥匙");
            takeCarButton.setBackgroundResource(R.drawable.rectangular_roundcornes_blacktrans);
        } else {
            takeCarLayout.setVisibility(View.GONE);
            returnCarLayout.setVisibility(View.VISIBLE);
            takeCarButton.setVisibility(View.GONE);
            returnCarButton.setVisibility(View.VISIBLE);
        }
        // bindCarInfo also attaches the take-car click handler, so it has to run after bindViews
        // has found that button.
        bindCarInfo(carInfo, inUseOrNot);

        // Each handler holds this popup and reads its listener field only when clicked, so
        // listeners may be set after construction.
        returnCarButton.setOnClickListener(new ReturnCarClickListener(this));

        rentButton.setOnClickListener(new RentClickListener(this));


        extendButton.setOnClickListener(new ExtendClickListener(this));

        // Clicking the dismiss image only notifies dismissListener; it does not start dismiss()
        // itself.
        dismissButton.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Status "121" fills the car, spec and fee fields, and "122" fills the same fields plus drive
     * time and distance from getTravelInfo; any other status leaves the texts as they are. The
     * take-car handler is replaced on every call, so the car number it reports always comes from
     * the latest CarInfo.
     */
    public void bindCarInfo(CarInfo carInfo, String inUseOrNot) {
        CarInfo.CarInfoBean carInfoBean = carInfo.getCarInfo();
        takeCarButton.setOnClickListener(new TakeCarClickListener(this, carInfo));
        if ("121".equals(inUseOrNot)) {
            plateNoText.setText(carInfoBean.getPlateNo());
            carNameText.setText(carInfo.getCarInfo().getName());
            // Box type and seat number are joined with no separator, followed by " / " and the
            // transmission type; for example "SUV", "5" and "Auto" give "SUV5 / Auto".
            carSpecText.setText(carInfo.getCarInfo().getBoxType() + carInfo.getCarInfo().getSeatNum() + " / " + carInfo.getCarInfo().getTransmissionType());
            residualEnergyText.setText(carInfo.getCarInfo().getResidualEnergy());
            drivingMileageText.setText(carInfo.getCarInfo().getDrivingMileage());
            dayFeeText.setText(carInfo.getChargeMode().getDayFee());
            hourFeeText.setText(carInfo.getChargeMode().getHourFee());
            freeHourText.setText(carInfo.getChargeMode().getFreeHour());
        } else if ("122".equals(inUseOrNot)) {
            plateNoText.setText(carInfoBean.getPlateNo());
            carNameText.setText(carInfo.getCarInfo().getName());
            carSpecText.setText(carInfo.getCarInfo().getBoxType() + carInfo.getCarInfo().getSeatNum() + " / " + carInfo.getCarInfo().getTransmissionType());
            residualEnergyText.setText(carInfo.getCarInfo().getResidualEnergy());
            drivingMileageText.setText(carInfo.getCarInfo().getDrivingMileage());
            dayFeeText.setText(carInfo.getChargeMode().getDayFee());
            hourFeeText.setText(carInfo.getChargeMode().getHourFee());
            freeHourText.setText(carInfo.getChargeMode().getFreeHour());
            driveTimeText.setText(carInfo.getTravelInfo().getDriveTime());
            driveDistanceText.setText(carInfo.getTravelInfo().getDriveDistance());
        }
    }

    /**
     * Factory that only calls the constructor; the card is not attached until show() is called.
     */
    public static CarInfoPopup create(View view, int layoutRes, CarInfo carInfo, String inUseOrNot) {
        return new CarInfoPopup(view, layoutRes, carInfo,inUseOrNot);
    }

    // Walks up the parents to the activity's content FrameLayout; null if there is none
    private static ViewGroup findContentRoot(View view) {
        View aView = view;
        // The loop stops at the first FrameLayout with the content id, or when a parent is not a
        // View, as happens at the top of the hierarchy.
        while (!(aView instanceof FrameLayout && aView.getId() == android.R.id.content)
                && aView != null) {
            ViewParent parent = aView.getParent();
            if (parent instanceof View) {
                aView = (View) parent;
            } else {
                aView = null;
            }
        }
        if (aView == null) {
            return null;
        } else {
            return (ViewGroup) aView;
        }
    }

    public CarInfoPopup show() {
        // Removing any earlier attachment lets show() run again without adding the same child
        // twice, which addView rejects.
        if (cardView.getParent() != null) {
            container.removeView(cardView);
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The layout animation is set before addView, so it runs when the container first lays out
        // the card's children.
        playEnterAnimation((ViewGroup) cardView);
        container.addView(cardView, lp);

        // Pending texts are applied after attaching; they are only non-null when the setters found
        // no TextView.
        if (pendingSubtitle != null) {
            subtitleText.setText(pendingSubtitle);
        }
        if (pendingTitle != null) {
            titleText.setText(pendingTitle);
        }
        if (pendingFooter!=null) {
            footerText.setText(pendingFooter);
        }
        return this;
    }

    /**
     * Moves the card down by its current height over 500 ms; DismissAnimatorListener detaches it
     * only when the animation ends, so the card stays in the container while it slides.
     */
    public void dismiss() {
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(cardView, "translationY", 0, cardView.getHeight());
        animator.setDuration(500);
        animator.addListener(new DismissAnimatorListener(this));
        animator.start();
    }

    /**
     * Each child of the given group starts one of its own heights below its place (Y goes from 1.0
     * to 0.0 relative to itself) and slides up over 1500 ms. A zero delay starts all children at
     * once, and since fill-after is off the transform is dropped when the animation ends.
     */
    public void playEnterAnimation(ViewGroup view) {
        //set the animation
        TranslateAnimation anim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        anim.setDuration(1500);
        anim.setFillAfter(false);
        LayoutAnimationController lac = new LayoutAnimationController(anim);
        lac.setDelay(0);
        view.setLayoutAnimation(lac);
    }

    /**
     * Forces the return-car state and shows the rent and extend buttons, whatever status the popup
     * was built with.
     */
    public void resetLayout() {
        takeCarLayout.setVisibility(View.GONE);
        returnCarLayout.setVisibility(View.VISIBLE);
        takeCarButton.setVisibility(View.GONE);
        returnCarButton.setVisibility(View.VISIBLE);
        rentButton.setVisibility(View.VISIBLE);
        extendButton.setVisibility(View.VISIBLE);
    }

    /**
     * Writes straight to the view when it exists and otherwise stores the text for show() to
     * apply; setSubtitle and setFooter follow the same rule.
     */
    public void setTitle(String title) {
        if (titleText != null)
            titleText.setText(title);
        else
            pendingTitle = title;
    }

    public void setSubtitle(String subtitle) {
        if (subtitleText != null)
            subtitleText.setText(subtitle);
        else
            pendingSubtitle = subtitle;
    }

    public void setFooter(String footer) {
        if (footerText != null)
            footerText.setText(footer);
        else
            pendingFooter = footer;
    }

    /**
     * Enables or disables only the take-car button.
     */
    public void setConfirmEnabled(boolean enable) {
        takeCarButton.setEnabled(enable);
    }


    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setReturnCarListener(ReturnCarListener listener) {
        this.returnCarListener = listener;
    }

    public void setTakeCarListener(TakeCarListener listener) {
        this.takeCarListener = listener;
    }

    /**
     * Looks up each control in the inflated card; an id that is missing from the layout leaves its
     * field null.
     */
    private void bindViews(View view) {
        takeCarLayout = (LinearLayout) view.findViewById(R.id.layout_take_car);
        returnCarLayout = (LinearLayout) view.findViewById(R.id.layout_return_car);
        dismissButton = (ImageView) view.findViewById(R.id.img_dismiss);
        takeCarButton = (Button) view.findViewById(R.id.btn_confirm);
        returnCarButton = (RelativeLayout) view.findViewById(R.id.btn_return_car);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        subtitleText = (TextView) view.findViewById(R.id.tv_text);
        footerText = (TextView) view.findViewById(R.id.tv_extend_text);
        plateNoText = (TextView) view.findViewById(R.id.tv_carInfo_plateNo);
        carNameText = (TextView) view.findViewById(R.id.tv_carInfo_name);
        carSpecText = (TextView) view.findViewById(R.id.tv_carInfo_carSpec);
        residualEnergyText = (TextView) view.findViewById(R.id.tv_carInfo_residualEnergy);
        drivingMileageText = (TextView) view.findViewById(R.id.tv_carInfo_drivingMileage);
        dayFeeText = (TextView) view.findViewById(R.id.tv_dayFee);
        hourFeeText = (TextView) view.findViewById(R.id.tv_hourFee);
        freeHourText = (TextView) view.findViewById(R.id.tv_freeHour);
        rentButton = (ImageView) view.findViewById(R.id.btn_rent);
        extendButton = (ImageView) view.findViewById(R.id.btn_extend);
        // The travel-info views are filled only for status "122".
        driveTimeText=(TextView) view.findViewById(R.id.tv_travelInfo_driveTime);
        driveDistanceText=(TextView) view.findViewById(R.id.tv_travelInfo_driveDistance);
    }
}
