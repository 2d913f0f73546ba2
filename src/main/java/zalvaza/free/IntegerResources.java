package zalvaza.free;

/**
 * IntegerResources
 * 
 */
public final class IntegerResources {

    /**
     * These ids are taken from R; edit the resources, not these values.
     */
    public static final int default_battery_size = R.integer.default_battery_size;
    /**
     * Each value is an R.integer id, not the size itself. Read the number through Resources.
     */
    public static final int default_date_size = R.integer.default_date_size;
    public static final int default_slider_size = R.integer.default_slider_size;
    public static final int default_time_size = R.integer.default_time_size;
}
