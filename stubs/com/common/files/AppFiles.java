/* Replacement for the common library's access to the app's files folder. */
package com.common.files;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AppFiles {

	/** That file in the app's files folder. */
	public static File getFile(final String name, final Context context) {
		return new File(context.getFilesDir(), name);
	}

	/** The file's text, or null when it is missing. */
	public static String read(final String name, final Context context) throws IOException {
		final File file = getFile(name, context);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}

	public static void write(final String text, final String name, final Context context) throws IOException {
		try (FileOutputStream out = new FileOutputStream(getFile(name, context))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static boolean delete(final String name, final Context context) {
		return getFile(name, context).delete();
	}
}
