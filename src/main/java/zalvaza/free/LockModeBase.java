/*
 * Base for lock screen unlock modes: it keeps the Locker they unlock through, and each mode must
 * implement setOverlayVisible.
 */
package zalvaza.free;

/**
 * 解锁方式基类
 * 
 */
abstract class LockModeBase {

	/**
	 * 锁定类
	 */
	final Locker locker;

	/**
	 * 初始化
	 * 
	 */
	private LockModeBase(final Locker locker) {
		this.locker = locker;
	}

	/**
	 * 初始化
	 * 
	 */
	LockModeBase(final Locker locker, final byte unused) {
		this(locker);
	}

	/**
	 * 设置遮罩
	 * 
	 * @param visible
	 */
	abstract void setOverlayVisible(final boolean visible);
}
