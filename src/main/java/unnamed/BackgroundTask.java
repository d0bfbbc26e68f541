/*
 * Runs a subclass's doInBackground on a shared static thread pool and delivers the outcome through
 * one static Handler. execute moves the task from PENDING to RUNNING, calls onPreExecute on the
 * caller's thread, stores the params in the worker and submits the FutureTask. When the future
 * completes, done posts code 1 with the result or code 3 on cancellation. ResultHandler then calls
 * finish, which runs onPostExecute and marks the task FINISHED, and every handled code ends with
 * onTaskEnd. An instance can be executed only once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("unchecked")
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Built when the class first loads; as a no-argument Handler it binds to the Looper of that
     * thread, and every callback below runs there.
     */
    private static final ResultHandler sMainHandler = new ResultHandler();
    /**
     * Shared by every task and overwritten by each message; it is written and read only inside
     * handleMessage.
     */
    private static TaskResult currentResult;
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(10);
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "MyAsyncTask #" + this.threadCount.getAndIncrement());
        }
    };
    /**
     * One core thread, at most 10 threads, and extra idle threads end after 10 seconds.
     * ThreadPoolExecutor queues before it grows: with the core thread busy, the next 10 tasks wait
     * in the queue and only the 12th starts a second thread. Once 10 threads run and 10 tasks
     * wait, a 21st execute throws RejectedExecutionException.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 10, 10, TimeUnit.SECONDS, workQueue, threadFactory);

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    /**
     * Volatile because execute writes it on the caller's thread and finish writes it on the
     * handler's thread. A cancelled task never passes through finish, so its status stays RUNNING.
     */
    private volatile Status status = Status.PENDING;
    private final TaskCallable<Params, Result> worker = new TaskCallable<Params, Result>() {
        @Override
        public Result call() throws Exception {
            // Background priority, so work yields to the UI thread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            return BackgroundTask.this.doInBackground(this.params);
        }
    };
    /**
     * done runs on the thread that completes or cancels the future, and get() there returns at
     * once because the future is already complete.
     */
    private final FutureTask<Result> future = new FutureTask<Result>(this.worker) {
        @Override
        protected void done() {
            Result result = null;
            try {
                result = get();
            } catch (InterruptedException e) {
                Log.w("MyAsyncTask", e);
            } catch (ExecutionException e) {
                // An exception from doInBackground is rethrown on that thread, and no message is
                // posted for it.
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                // A null data array goes with code 3, so the handler skips finish and only calls
                // onTaskEnd.
                BackgroundTask.sMainHandler.obtainMessage(3, new TaskResult<Result>(BackgroundTask.this, (Result[]) null)).sendToTarget();
                return;
            } catch (Throwable t) {
                new RuntimeException("An error occured while executing doInBackground()", t);
            }
            // The varargs constructor wraps the single result into a one-element array, which case
            // 1 reads as data[0]; after an InterruptedException that element is null.
            BackgroundTask.sMainHandler.obtainMessage(1, new TaskResult<>(BackgroundTask.this, result)).sendToTarget();
        }
    };

    protected BackgroundTask() {
    }

    protected abstract Result doInBackground(Params... params);

    private void finish(Result result) {
        onPostExecute(result);
        this.status = Status.FINISHED;
    }

    protected void onPreExecute() {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onTaskEnd() {
    }

    public final Status getStatus() {
        return this.status;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.future.cancel(mayInterruptIfRunning);
    }

    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        if (this.status != Status.PENDING) {
            switch (this.status) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        this.status = Status.RUNNING;
        onPreExecute();
        // Stored before the future is handed to the executor, so the pool thread sees these params
        // when call runs.
        this.worker.params = params;
        executor.execute(this.future);
        return this;
    }

    abstract static class TaskCallable<Params, Result> implements Callable<Result> {
        Params[] params;

        private TaskCallable() {
        }
    }

    static class TaskResult<Data> {
        final BackgroundTask task;
        final Data[] data;

        /**
         * Passing one value stores a one-element array; passing a null array stores null itself.
         */
        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    static class ResultHandler extends Handler {
        private ResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            currentResult = (TaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    // onPostExecute runs before the status turns FINISHED.
                    currentResult.task.finish(currentResult.data[0]);
                    // falls through: the result array is also handed to onProgressUpdate
                case 2:
                    currentResult.task.onProgressUpdate(currentResult.data);
                    break;
                case 3:
                    break;
                default:
                    // Unknown codes return without calling onTaskEnd.
                    return;
            }
            currentResult.task.onTaskEnd();
        }
    }
}
