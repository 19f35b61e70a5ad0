// Stand-in for the pull-to-refresh library's two-way refresh listener (obfuscated name `o` as the
// callers write it): told when the user pulls the start (down) or the end (up) of the view.
package library;

import android.view.View;

public interface o<V extends View> {
    void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

    void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
