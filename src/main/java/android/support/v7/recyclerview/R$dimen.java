/*
 * Integer resource identifiers for dimension values tied to item touch helper drag scrolling and
 * swipe escape velocities.
 */
package android.support.v7.recyclerview;

public final class R$dimen {
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131167263;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131167264;
    public static final int item_touch_helper_swipe_escape_velocity = 2131167265;
}
