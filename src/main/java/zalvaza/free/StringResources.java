package zalvaza.free;

/**
 * StringResources
 * 
 */
public final class StringResources {

    /**
     * These ids are taken from R; edit the resources, not these values.
     */
    public static final int date_color = R.string.date_color;
    public static final int default_slider_message_gesture = R.string.default_slider_message_gesture;
    public static final int default_slider_message_slide = R.string.default_slider_message_slide;
    /**
     * These are R.string ids. Get the text through getString, not the numbers.
     */
    public static final int lock_sound_key = R.string.lock_sound_key;
    public static final int slider_color = R.string.slider_color;
    public static final int time_color = R.string.time_color;
    public static final int unlock_sound_key = R.string.unlock_sound_key;
}
