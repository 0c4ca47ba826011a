/*
 * A scope provider that also reports whether it is currently running.
 */
package mortar;

public interface PauseAndResumeActivity extends HasScope {

    boolean isRunning();

}
