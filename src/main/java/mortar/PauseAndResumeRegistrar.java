/*
 * Contract for registering pause and resume listeners under a scope and querying running state.
 */
package mortar;

public interface PauseAndResumeRegistrar {
    boolean isRunning();

    void register(MortarScope s, PausesAndResumes pausesAndResumes);
}
