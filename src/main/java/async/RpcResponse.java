package async;

/** The pending response of an RPC. */
public class RpcResponse extends AsyncResult {
}
