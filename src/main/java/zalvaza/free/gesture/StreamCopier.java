package zalvaza.free.gesture;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamCopier {

	/**
	 * Копирует данные из одного потока в другой и закрывает оба потока.
	 *
	 * @param source откуда.
	 * @param target куда.
	 * @throws IOException при невозможности скопировать данные.
	 */
	static void copy(final InputStream source, final OutputStream target) throws IOException {
		// Copies in 1 KB chunks until the end of the stream.
		final byte[] buffer = new byte[1024];

		try {
			int i;
			while ((i = source.read(buffer)) > 0) {
				target.write(buffer, 0, i);
			}
		} finally {
			// any exception from closes should be handled by caller
			source.close();
			target.close();
		}
	}
}
