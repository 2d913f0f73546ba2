/* Replacement for the colour picker's listener: a(color) gets the colour picked. */
package net.margaritov.preference.colorpicker;

public interface d {

	void a(int color);
}
