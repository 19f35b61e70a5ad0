/*
 * Wraps one dialog content view and lets callers set text, load an image or attach a click
 * listener by view id. Every setter goes through getView, which caches found children, and each
 * setter does nothing when the id is not found. A content view must be set, by the layout
 * constructor or setContentView, before any setter runs, because getView calls findViewById on it.
 */
package com.elbenex.chargingtrolley.utils.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.xutils.image.ImageOptions;
import org.xutils.x;

import com.elbenex.chargingtrolley.R;

public class DialogViewHelper {


    private View mContentView;

    /**
     * Keys are view ids; the weak values let a child be collected, after which getView looks it up
     * again.
     */
    private SparseArray<WeakReference<View>> mViews;

    public DialogViewHelper(){

        mViews = new SparseArray<>();
    }
    public DialogViewHelper(Context context, int viewLayoutResId) {
        this();
        mContentView = LayoutInflater.from(context).inflate(viewLayoutResId, null);
    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }


    public void setIcon(int viewId,String iconUrl){


        ImageView imageView = getView(viewId);
        if (imageView!=null){

            ImageOptions options = new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setIgnoreGif(true)
                    .setFailureDrawableId(R.mipmap.img_load_failed)
                    .setCrop(true)
                    .build();

            x.image().bind(imageView, iconUrl,options);
        }
    }

    /**
     * Finds a view in the content view, caching it weakly by id.
     */
    public <T extends View> T getView(int viewId) {

        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }

        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<View>(view));
            }
        }

        // Unchecked cast: the caller's expected type decides T, so a wrong type fails with
        // ClassCastException at the call site rather than here.
        return (T) view;
    }

    public void setOnclickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public View getContentView() {
        return mContentView;
    }
}
