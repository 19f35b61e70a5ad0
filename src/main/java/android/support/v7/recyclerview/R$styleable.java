/*
 * Pairs an attribute id array with index constants, so each constant gives its attribute's
 * position in that array.
 */
package android.support.v7.recyclerview;

public final class R$styleable {
    public static final int[] RecyclerView;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;

    static {
        // Element order must match the index constants above (spanCount 2, reverseLayout 3,
        // stackFromEnd 4).
        RecyclerView = new int[]{16842948, R$attr.layoutManager, R$attr.spanCount, R$attr.reverseLayout, R$attr.stackFromEnd};
    }
}
