/* Replacement for the common library's range helper. */
package com.common;

public final class Ranges {

	/** The value held within min..max. */
	public static <T extends Comparable<T>> T clamp(final T value, final T min, final T max) {
		if (value.compareTo(min) < 0) {
			return min;
		}
		return value.compareTo(max) > 0 ? max : value;
	}
}
