/*
 * Starts an activity under Robolectric: the one named by -Dactivity, or SettingsActivityFree. It
 * idles the main looper, draws the decor view into target/screen.png, and prints the text of every
 * visible TextView, depth first.
 */
package zalvaza.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): under Robolectric, starts the launcher activity, or the one named by
 * -Dactivity, draws its window into target/screen.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		final String name = System.getProperty("activity", SettingsActivityFree.class.getName());
		final Activity activity = Robolectric.setupActivity(Class.forName(name).asSubclass(Activity.class));
		// Idling runs posted work, such as layout, before the window is measured and drawn.
		ShadowLooper.idleMainLooper();
		final View window = activity.getWindow().getDecorView();
		final Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(bitmap));
		final File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + name + "; picture: " + file.getAbsolutePath());
		printTexts(window);
	}

	private static void printTexts(final View view) {
		// A view that is not visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty text views print nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
