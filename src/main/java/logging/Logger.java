package logging;

/**
 * Interface for logging messages.
 */
public interface Logger {
    /**
     * Implementations decide what priority and tag mean.
     */
    void log(int priority, String tag, String message);
}
