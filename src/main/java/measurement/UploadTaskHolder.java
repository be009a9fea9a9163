package measurement;

/** The connection of an UploadTask to its service. */
public class UploadTaskHolder {
    public final UploadTask task;

    public UploadTaskHolder(UploadTask task) {
        this.task = task;
    }
}
