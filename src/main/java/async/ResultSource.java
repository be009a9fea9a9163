package async;

/** The result of sending a crash report. */
public class ResultSource extends AsyncResult {
}
