package zalvaza.free;

/**
 * 资源文件占位
 * 
 */
public final class ResourceStub {
}
