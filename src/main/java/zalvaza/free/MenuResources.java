package zalvaza.free;

/**
 * MenuResources
 * 
 */
public final class MenuResources {

    /**
     * These ids are taken from R; edit the resources, not these values.
     */
    public static final int editor = R.menu.editor;
}
