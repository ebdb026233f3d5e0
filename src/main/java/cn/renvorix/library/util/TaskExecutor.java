/*
 * Singleton thread pool with a fixed size of twice the processor count, fed from a priority queue.
 * Queued tasks are ordered by their hash codes rather than by arrival, so submission order is not
 * kept. If the pool has been shut down, execute builds a new one over the same queue before
 * submitting.
 */
package cn.renvorix.library.util;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类
 */
public class TaskExecutor {

    private static TaskExecutor INSTANCE = new TaskExecutor();

    /**
     * On a 4-core device this gives 8 threads and a starting queue capacity of 400.
     */
    public int coreCount = Runtime.getRuntime().availableProcessors();

    private PriorityBlockingQueue<Runnable> taskQueue;

    private ThreadPoolExecutor executor;


    private TaskExecutor() {
        Comparator<Runnable> comparator = new Comparator<Runnable>() {
            @Override
            public int compare(Runnable lhs, Runnable rhs) {
                // Never returns 0, so any two tasks compare as different.
                return lhs.hashCode() > rhs.hashCode() ? 1 : -1;
            }
        };
        taskQueue = new PriorityBlockingQueue<>(coreCount * 100, comparator);
        executor = new ThreadPoolExecutor(coreCount * 2, coreCount * 2,
                8, TimeUnit.SECONDS, taskQueue,
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static synchronized TaskExecutor getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TaskExecutor();
        }
        return INSTANCE;
    }

    public void execute(Runnable command) {
        if (executor.isShutdown()) {
            // Reuses taskQueue, so tasks still waiting in it carry over to the new pool.
            executor = new ThreadPoolExecutor(coreCount * 2, coreCount * 2,
                    8, TimeUnit.SECONDS, taskQueue,
                    new ThreadPoolExecutor.CallerRunsPolicy());
        }
        executor.execute(command);
    }
}
