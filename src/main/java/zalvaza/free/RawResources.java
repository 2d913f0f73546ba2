package zalvaza.free;

/**
 * RawResources
 * 
 */
public final class RawResources {

    /**
     * These ids are taken from R; edit the resources, not these values.
     */
    public static final int sl = R.raw.sl;
}
