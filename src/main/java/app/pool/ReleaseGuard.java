/*
 * Tracks whether a pooled object has been handed back: the package sets the flag, and release()
 * throws IllegalStateException once it is set.
 */
package app.pool;

import android.support.annotation.NonNull;

public abstract class ReleaseGuard {
    private ReleaseGuard() {
    }

    /**
     * 初始化
     */
    @NonNull
    public static ReleaseGuard create() {
        return new GuardImpl();
    }

    /**
     * 检查是否已释放，已释放则抛出异常
     */
    public abstract void release();

    /**
     * 设置是否已释放
     */
    abstract void setReleased(boolean released);

    private static class GuardImpl extends ReleaseGuard {
        /**
         * volatile so a flag set on one thread is seen by checks on another.
         */
        private volatile boolean released;

        GuardImpl() {
        }

        @Override
        public void release() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

    }
}
