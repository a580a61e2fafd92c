package com.cyledex.emallshopping.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads an image off the main thread and shows it in an ImageView on the main thread. All
 * loaders share one small pool of download threads.
 */
public class ImageLoader {

    static final ExecutorService executor = Executors.newFixedThreadPool(3);
    final Handler handler;

    public ImageLoader(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * @use to show the image at url in imageView, decoded at 1/sampleSize of its size. A list row
     * that is reused for another url before the download ends keeps the newer image.
     */
    public void DisplayImage(final String url, final int sampleSize, final ImageView imageView) {
        imageView.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = Download(url, sampleSize);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(imageView.getTag()))
                            imageView.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * @return the decoded image, or null when it can't be fetched or decoded
     */
    static Bitmap Download(String url, int sampleSize) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream is = connection.getInputStream();
            try {
                Utils.CopyStream(is, bytes);
            } finally {
                is.close();
                connection.disconnect();
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size(), options);
        } catch (Exception e) {
            return null;
        }
    }
}
