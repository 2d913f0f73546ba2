/*
 * Callback that persists a view's position once a drag on it has ended.
 */
package zalvaza.free.editor;

import android.view.View;

interface PositionListener {
  void savePosition(View v);
}
