/*
 * Stores the saved gesture in a file-backed library and its stroke count in a separate file,
 * caching both in static fields until saveGesture or clear reset them. Recording uses a temporary
 * library copied from a raw resource, and saveGesture renames that file over the saved one, so the
 * saved library holds the resource's sl entries besides the gesture entries. Gestures are
 * flattened to one stroke before they are added or matched against the saved library.
 */
package zalvaza.free.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;

import com.common.files.AppFiles;
import com.common.files.LegacyFiles;

import zalvaza.free.RawResources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * <p/>
 * This class responsible for storing data, and verifying gestures
 */
public final class GestureStorage {
	private static GestureLibrary library;
	private static int savedStrokeCount = 0;

	public static GestureLibrary getLibrary(Context context) {
		if (library == null) {
			// A legacy file is copied only when the new file is absent and then deleted; an
			// IOException during the copy skips the rest of the move and loading continues.
			try { // move the gesture file from the old location to the new one
				final File oldFile = LegacyFiles.getFile("gesture", context);
				if (oldFile.exists()) { // migrate to new path
					final File newFile = AppFiles.getFile("gesture", context);
					if (!newFile.exists()) {
						StreamCopier.copy(new FileInputStream(oldFile), new FileOutputStream(newFile));
					}
					oldFile.delete();
				}
			} catch (IOException ignored) {
			}
			library = GestureLibraries.fromFile(AppFiles.getFile("gesture", context));
			library.load();
		}
		return library;
	}

	public static int getSavedStrokeCount(Context c) {
		// Zero or less means not read yet; a missing file or an unparsable number gives 1.
		if (savedStrokeCount <= 0) {
			try {
				String v = AppFiles.read("s0Tr6OKECNgjoEHMaZdb", c);
				savedStrokeCount = v == null ? 1 : Integer.parseInt(v);
			} catch (Exception e) {
				savedStrokeCount = 1;
			}
		}
		return savedStrokeCount;
	}

	public static boolean isSavedGesture(GestureLibrary gestureLibrary, int count, Gesture gesture) {
		// The stroke count is checked first because normalize merges strokes into one shape.
		if (count != gesture.getStrokesCount()) {
			return false;
		}
		final ArrayList<Prediction> predictions = gestureLibrary.recognize(normalize(gesture));
		if (predictions == null || predictions.isEmpty()) {
			return false;
		}
		Prediction prediction = predictions.get(0);
		// Only the best prediction decides: an sl entry fails, a gesture entry passes with a score
		// above 2.0, and any other name throws IllegalArgumentException.
		if ("sl".equals(prediction.name)) {
			return false;
		}
		if ("gesture".equals(prediction.name)) {
			return prediction.score > 2.0;
		}
		throw new IllegalArgumentException();
	}

	public static void saveGesture(Context context, Gesture gesture) {
		File toFile = AppFiles.getFile("gesture", context);
		// The temporary file, which already holds the new gesture from recording, replaces the
		// saved one; the cache is then reloaded, the gesture is added again, and the count is kept
		// in memory even if writing it fails.
		toFile.delete();
		File fromFile = AppFiles.getFile("gesture_temp", context);
		fromFile.renameTo(toFile);
		library = null;
		addToLibrary(library = getLibrary(context), gesture);
		try {
			savedStrokeCount = gesture.getStrokesCount();
			AppFiles.write(savedStrokeCount + "", "s0Tr6OKECNgjoEHMaZdb", context);
		} catch (IOException ignored) {
		}
	}

	public static void addToLibrary(GestureLibrary library, Gesture gesture) {
		library.addGesture("gesture", normalize(gesture));
		library.save();
	}

	public static void clear(Context context) {
		AppFiles.delete("gesture", context);
		library = null;
		AppFiles.delete("s0Tr6OKECNgjoEHMaZdb", context);
		savedStrokeCount = 0;
	}

	/**
	 * Creates single-stroke gesture from multi-stroke.
	 *
	 * @param gesture initial gesture.
	 * @return single-stroke out of multi-stroke.
	 */
	private static Gesture normalize(Gesture gesture) {
		if (gesture.getStrokesCount() > 1) {
			// create single stroke out of multi-stroke
			final ArrayList<GesturePoint> points = new ArrayList<GesturePoint>();
			for (GestureStroke stroke : gesture.getStrokes()) {
				// points holds x and y pairs, so j steps by 2; strokes of 3 and 4 points become
				// one stroke of 7 points with timestamp 0.
				for (int j = 0; j < stroke.points.length; j += 2) {
					points.add(new GesturePoint(stroke.points[j], stroke.points[j + 1], 0));
				}
			}
			gesture = new Gesture();
			gesture.addStroke(new GestureStroke(points));
		}
		return gesture;
	}

	public static GestureLibrary loadTempLibrary(Context context) {
		// Each call overwrites the temporary file with the raw resource, so an earlier unsaved
		// recording is lost; a failed copy still loads whatever the file holds.
		final File temp = AppFiles.getFile("gesture_temp", context);
		try {
			StreamCopier.copy(context.getResources().openRawResource(
				RawResources.sl), new FileOutputStream(temp));
		} catch (IOException ignored) {
		}
		GestureLibrary library = GestureLibraries.fromFile(temp);
		library.load();
		return library;
	}

	public static void deleteTempLibrary(Context context) {
		AppFiles.delete("gesture_temp", context);
	}

	/**
	 * Checks, if gesture contains of one stroke, and recognized as straight gesture
	 *
	 * @param gestureLibrary special library with sl gesture
	 * @param gesture        current gesture
	 * @return if straight gesture recognized
	 */
	public static boolean isRecognized(GestureLibrary gestureLibrary, Gesture gesture) {
		// Only a single-stroke gesture whose best prediction scores above 5.0 counts, and it is
		// not normalized first.
		if (gesture.getStrokesCount() != 1) {
			return false;
		}
		final ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
		if (predictions != null && !predictions.isEmpty()) {
			Prediction prediction = predictions.get(0);
			if (prediction.score > 5.0) {
				return true;
			}
		}
		return false;
	}
}
