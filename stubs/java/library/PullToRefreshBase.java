// Stand-in for the pull-to-refresh library's base view: a vertical layout wrapping one scrolling
// view. When the user drags past the top (or bottom) edge of that view by more than a threshold,
// the view enters the refreshing state and calls the refresh listener; onRefreshComplete() ends it.
package library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Which ends of the view may be pulled to refresh. The callers only ever set BOTH. */
    public enum Mode {
        BOTH
    }

    /** Told when the user pulls the start (down) or the end (up) of the view. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private final float pullThreshold;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    /** +1 while pulling the start down, -1 while pulling the end up, 0 when not pulling. */
    private int pulling;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 60 * context.getResources().getDisplayMetrics().density;
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** BOTH, the only mode the callers set, is the only one there is: both ends may be pulled. */
    public final void setMode(Mode mode) {
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Leaves the refreshing state so the next pull refreshes again. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = 0;
        refreshableView.setTranslationY(0);
    }

    private boolean canPull(int direction) {
        return !refreshing && !refreshableView.canScrollVertically(-direction);
    }

    /** Starts pulling once the finger has moved past the touch slop towards an edge that can be pulled. */
    private boolean beginPull(MotionEvent ev) {
        float dy = ev.getY() - downY;
        int direction = dy > 0 ? 1 : -1;
        if (Math.abs(dy) > touchSlop && canPull(direction)) {
            pulling = direction;
        }
        return pulling != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pulling == 0 && beginPull(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: keep the gesture if it may become a pull.
                downY = ev.getY();
                pulling = 0;
                return canPull(1) || canPull(-1);
            case MotionEvent.ACTION_MOVE:
                if (pulling != 0 || beginPull(ev)) {
                    float dy = ev.getY() - downY;
                    refreshableView.setTranslationY((pulling > 0 ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pulling;
                refreshableView.setTranslationY(0);
                pulling = 0;
                if (direction != 0 && (ev.getY() - downY) * direction > pullThreshold) {
                    startRefresh(direction);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                refreshableView.setTranslationY(0);
                pulling = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh(int direction) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            if (direction > 0) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }
}
