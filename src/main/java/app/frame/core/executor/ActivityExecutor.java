package app.frame.core.executor;

/**
 * Marks the object a screen hands its work to (a presenter, or the screen itself). It has no
 * members: screens and fragments keep it as their typed executor.
 */
public interface ActivityExecutor {
}
