/*
 * Callback pair a registrant implements to hear resume and pause events.
 */
package mortar;

public interface PausesAndResumes {
    void onResume();

    void onPause();
}
