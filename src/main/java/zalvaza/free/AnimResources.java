/*
 * Integer identifiers for three animation resources, passed to resource-loading calls in place of
 * names.
 */
package zalvaza.free;

/**
 * AnimResources
 * 
 * 这个文件是自动产生的，不要修改。
 */
public final class AnimResources {

    public static final int promotion_push_up_in = 2130968576;
    public static final int promotion_push_up_out = 2130968577;
    public static final int shake = 2130968578;
}
