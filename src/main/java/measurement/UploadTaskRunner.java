package measurement;

/** Reconnects its holder's task (TaskRunnable kind 21). */
public class UploadTaskRunner {
    public final UploadTaskHolder holder;

    public UploadTaskRunner(UploadTaskHolder holder) {
        this.holder = holder;
    }
}
