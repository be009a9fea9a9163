package encoder;

/** Something holding resources that can be released. */
public interface Releasable {
    void release() throws Exception;
}
