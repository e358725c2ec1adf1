package camera;

/**
 * The last step of the post-processing job: makes the finished recording visible to other apps.
 */
public abstract class MuxerTask {

    public abstract void execute();
}
