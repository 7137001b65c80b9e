/*
 * Downloads an image from the first URL string on a background thread and puts the decoded Bitmap
 * into the ImageView on the UI thread.
 */
package app.payment.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.net.URL;

public final class ImageLoaderTask extends AsyncTask<String, Void, Bitmap> {
    public ImageView imageView;

    public ImageLoaderTask(ImageView bmImage) {
        this.imageView = bmImage;
    }

    public static Bitmap loadBitmap(String... inputs) {
        Log.d("SSSSS", "HERE!!!!!!");
        // Only the first argument is used; an empty array throws here, before the try.
        String urldisplay = inputs[0];
        Bitmap bitmap = null;
        try {
            // A failed connection or undecodable data leaves null, which onPostExecute passes on
            // and so clears the image.
            bitmap = BitmapFactory.decodeStream(new URL(urldisplay).openStream());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public final Bitmap doInBackground(String[] inputs) {
        return loadBitmap(inputs);
    }

    @Override
    public final void onPostExecute(Bitmap result) {
        this.imageView.setImageBitmap(result);
    }
}
