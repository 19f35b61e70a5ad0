package com.elbenex.chargingtrolley.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elbenex.chargingtrolley.support.StandIn;
import com.elbenex.chargingtrolley.utils.compress.Luban;
import com.elbenex.chargingtrolley.utils.compress.OnCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LubanTest {

    @Test
    public void aLargePhotoIsScaledDownIntoTheTargetDirectory() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Random random = new Random(1);
        int[] pixels = new int[1600 * 1200];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        File src = new File(app.getFilesDir(), "big.jpg");
        try (FileOutputStream out = new FileOutputStream(src)) {
            Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File dir = new File(app.getCacheDir(), "compress");
        List<Object> events = new ArrayList<>();
        Luban.with(app).load(src.getPath()).ignoreBy(100).setTargetDir(dir.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        events.add("start");
                    }

                    @Override
                    public void onSuccess(File file) {
                        events.add(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        events.add(e);
                    }
                }).launch();
        StandIn.waitUntil(() -> events.size() == 2);

        assertEquals("start", events.get(0));
        if (events.get(1) instanceof Throwable) throw new AssertionError((Throwable) events.get(1));
        File out = (File) events.get(1);
        assertEquals(dir, out.getParentFile());
        assertTrue(out.length() < src.length());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(out)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals(800, bounds.outWidth);
        assertEquals(600, bounds.outHeight);
    }
}
