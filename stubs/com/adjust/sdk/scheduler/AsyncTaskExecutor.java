// Stand-in for the attribution SDK's background task: work off the main thread, result delivered after.
package com.adjust.sdk.scheduler;

public abstract class AsyncTaskExecutor {
    public abstract Object doInBackground(Object[] params);

    public abstract void onPostExecute(Object result);
}
