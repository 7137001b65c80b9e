/*
 * Uses JobTestSupport's launch and texts. The picture is the decor view drawn onto a bitmap of its
 * own laid-out size.
 */
package ir.mimelin.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app from its launcher intent against the API server
 * stand-in, prints the screen that shows and its texts, and writes a picture of it to
 * target/screen.png. Not part of the test suite (its name doesn't end in Test).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTestSupport {
    @Test
    public void start() throws Exception {
        Activity shown = launch();
        View screen = shown.getWindow().getDecorView();
        System.out.println("Showing: " + shown.getClass().getName() + "\n" + texts(screen));
        // Sized from the laid-out decor view; a width or height of zero would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode above is what makes this draw produce real pixels under
        // Robolectric.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
