package zalvaza.free;

/**
 * LayoutResources
 * 
 */
public final class LayoutResources {

    /**
     * These ids are taken from R; edit the resources, not these values.
     */
    public static final int edit_battery = R.layout.edit_battery;
    public static final int edit_date_time = R.layout.edit_date_time;
    public static final int edit_help = R.layout.edit_help;
    public static final int edit_slider = R.layout.edit_slider;
    /**
     * Locker inflates this as the lock screen. It must hold settings and a PhotoView with the
     * background id.
     */
    public static final int editor = R.layout.editor;
    public static final int gesture = R.layout.gesture;
    public static final int gesture_overlay = R.layout.gesture_overlay;
    public static final int passcode = R.layout.passcode;
}
