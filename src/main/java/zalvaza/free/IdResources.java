/*
 * Holds aliases of the R.id constants, so classes can name view ids through this class. Each value
 * equals its R entry.
 */
package zalvaza.free;

/**
 * IdResources
 * 
 */
public final class IdResources {

    /**
     * These ids are taken from R; edit the resources, not these values.
     */
    public static final int background = R.id.background;
    public static final int battery = R.id.battery;
    public static final int date = R.id.date;
    public static final int date_color = R.id.date_color;
    public static final int date_dec = R.id.date_dec;
    public static final int date_format = R.id.date_format;
    public static final int date_inc = R.id.date_inc;
    public static final int dec = R.id.dec;
    public static final int dt = R.id.dt;
    public static final int dt_center_h = R.id.dt_center_h;
    public static final int dt_center_v = R.id.dt_center_v;
    /**
     * This is the root RelativeLayout of the gesture screen: GestureActivity builds its controller
     * on it and adds the recovery icon to it.
     */
    public static final int fits_system_windows = R.id.fits_system_windows;
    /**
     * This is the GestureOverlayView whose visibility follows the show_gesture setting. The tests
     * reach its listeners through it.
     */
    public static final int gestures_overlay = R.id.gestures_overlay;
    public static final int help = R.id.help;
    public static final int inc = R.id.inc;
    public static final int main = R.id.main;
    public static final int msg = R.id.msg;
    public static final int msg_center_h = R.id.msg_center_h;
    public static final int msg_center_v = R.id.msg_center_v;
    public static final int msg_color = R.id.msg_color;
    public static final int msg_dec = R.id.msg_dec;
    public static final int msg_inc = R.id.msg_inc;
    public static final int new_gesture_preview = R.id.new_gesture_preview;
    public static final int reset_position = R.id.reset_position;
    /**
     * This is the root of the passcode screen, used for PasscodeView and the password screen's
     * recovery icon.
     */
    public static final int root = R.id.root;
    /**
     * Locker hides this view on the lock screen, so the editor layout can be reused without its
     * settings control.
     */
    public static final int settings = R.id.settings;
    public static final int show_battery = R.id.show_battery;
    public static final int slider = R.id.slider;
    /**
     * The tests read the subtitle for feedback such as the wrong-gesture message.
     */
    public static final int subtitle = R.id.subtitle;
    public static final int time = R.id.time;
    public static final int time_color = R.id.time_color;
    public static final int time_dec = R.id.time_dec;
    public static final int time_format = R.id.time_format;
    public static final int time_inc = R.id.time_inc;
    /**
     * The tests read the title to see which step of a gesture flow is showing.
     */
    public static final int title = R.id.title;
}
