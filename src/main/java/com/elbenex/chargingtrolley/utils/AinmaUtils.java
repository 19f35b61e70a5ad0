package com.elbenex.chargingtrolley.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations of the map screen's panels: the bottom panel comes up from and goes down to the
 * bottom edge, the top panel comes down from and goes up to the top edge. The enter animations
 * run on a view the caller has just shown; the leave animations hide the view (GONE) when done.
 */
public class AinmaUtils {
    private static final long DURATION = 300;

    public static void animaBottomToup(View view) {
        slide(view, 1f, 0f, false);
    }

    public static void animaDownToDiss(View view) {
        slide(view, 0f, 1f, true);
    }

    public static void animaUpToEnter(View view) {
        slide(view, -1f, 0f, false);
    }

    public static void animaUpToDiss(View view) {
        slide(view, 0f, -1f, true);
    }

    /** from/to are fractions of the view's own height. */
    private static void slide(final View view, float from, float to, final boolean hideAtEnd) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        animation.setDuration(DURATION);
        if (hideAtEnd) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        view.startAnimation(animation);
    }
}
