/*
 * Row holder that caches child views by id in a SparseArray, so findViewById normally runs once
 * per id for each holder. Its setters return the holder so calls can be chained. Image loading by
 * path is handed to a caller-supplied HolderImageLoader.
 */
package com.elbenex.chargingtrolley.utils.commonAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHodle extends RecyclerView.ViewHolder{

    private SparseArray<View> mViews;
    public ViewHodle(View itemView) {
        super(itemView);
        mViews=new SparseArray<>();
    }

    public<T extends View> T getView(int id){
        View view=mViews.get(id);
        // A null result is stored too, but get then returns null again, so an id that is not found
        // is looked up again on every call.
        if(view==null){
            view=itemView.findViewById(id);
            mViews.put(id,view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }
    public ViewHodle setText(int id,String s){
        TextView textView=getView(id);
        textView.setText(s);
        return this;
    }

    public ViewHodle setImageResource(int id, int r){
        ImageView imageView=getView(id);
        imageView.setImageResource(r);
        return this;
    }
    public ViewHodle setImagePath(int id, String s, HolderImageLoader imageLoader){
        ImageView imageView=getView(id);
        // The view lookup runs before this check, so a bad id and a null loader fail in that
        // order.
        if (imageLoader==null) {
            throw new NullPointerException("imageLoader is null!");
        }
        // The path comes from setImagePath's own argument, not from the loader's stored mPath.
        imageLoader.loadImage(imageView.getContext(),imageView,s);
        return this;
    }

    public static abstract class HolderImageLoader {

        private String mPath;
        public String getmPath() {
            return mPath;
        }

        public HolderImageLoader(String path) {
            mPath=path;
        }
        public abstract void loadImage(Context context, ImageView imageView,String path);
    }
}
