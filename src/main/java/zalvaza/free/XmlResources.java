package zalvaza.free;

/**
 * XmlResources
 * 
 */
public final class XmlResources {

    /**
     * These ids are taken from R; edit the resources, not these values.
     */
    public static final int settings = R.xml.settings;
    /**
     * Like settings, an R.xml resource id, not the file content.
     */
    public static final int settings_sound = R.xml.settings_sound;
}
