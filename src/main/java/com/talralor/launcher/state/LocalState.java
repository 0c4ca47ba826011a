/*
 * Holds the launcher's current context, device info, location, headset, car Bluetooth and music
 * playback values as plain mutable fields. Setters are package-private, so only classes in this
 * package, such as LocalStateService, can write them, while the getters are public. None of the
 * fields has its own synchronization or volatile marker.
 */
package com.talralor.launcher.state;

import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.generic.LocationMeasurement;
import com.talralor.schemas.messages.tracking.DeviceInfoEvent;

public class LocalState {

    private BentoContextType currentContext;
    /**
     * Millisecond timestamp of the last context change, 0 until the first change arrives.
     */
    private long currentContextSwitchTime;

    private DeviceInfoEvent lastDeviceInfo;
    private LocationMeasurement lastLocationMeasurement;
    private String deviceId;            //this is set just once, so it does not need to be volatile
    private boolean headphonesConnected;
    private boolean carBluetoothConnected;
    /**
     * Created once and only changed in place through setNewPlay, so a caller holding this object
     * sees later updates.
     */
    private MusicPlay musicPlay = new MusicPlay();

    public LocalState() {
        headphonesConnected = false;
        carBluetoothConnected = false;
        currentContextSwitchTime = 0;
    }

    void setCurrentContext(BentoContextType currentContext, long currentContextSwitchTime) {
        this.currentContext = currentContext;
        this.currentContextSwitchTime = currentContextSwitchTime;
    }

    public BentoContextType getCurrentContext() {
        return currentContext;
    }

    public long getCurrentContextSwitchTime() {
        return currentContextSwitchTime;
    }

    public DeviceInfoEvent getLastDeviceInfo() {
        return lastDeviceInfo;
    }

    void setLastDeviceInfo(DeviceInfoEvent lastDeviceInfo) {
        this.lastDeviceInfo = lastDeviceInfo;
    }

    public boolean isHeadphonesConnected() {
        return headphonesConnected;
    }

    void setHeadphonesConnected(boolean headphonesConnected) {
        this.headphonesConnected = headphonesConnected;
    }

    public boolean isCarBluetoothConnected() {
        return carBluetoothConnected;
    }

    void setCarBluetoothConnected(boolean bluetoothConnected) {
        this.carBluetoothConnected = bluetoothConnected;
    }

    /**
     * Reads the system clock on every call rather than returning a stored value.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public LocationMeasurement getLastLocationMeasurement() {
        return lastLocationMeasurement;
    }

    void setLastLocationMeasurement(LocationMeasurement currentLocation) {
        this.lastLocationMeasurement = currentLocation;
    }

    public MusicPlay getMusicPlay() {
        return musicPlay;
    }

    public String getDeviceId() {
        return deviceId;
    }

    void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Last reported playback; every field stays null, 0 or false until the first setNewPlay.
     */
    public static class MusicPlay {
        private String lastArtist;
        private String lastTitle;
        private long startTime;
        private boolean currentlyPlaying;
        private String packageName;
        private Integer cardTemplateType;

        public String getLastArtist() {
            return lastArtist;
        }

        public String getLastTitle() {
            return lastTitle;
        }

        public long getStartTime() {
            return startTime;
        }

        public boolean isCurrentlyPlaying() {
            return currentlyPlaying;
        }

        public String getPackageName() { return packageName; }

        public Integer getCardTemplateType() { return cardTemplateType; }

        /**
         * Overwrites every field at once, so a pause record keeps whatever artist and title were
         * passed with it.
         */
        void setNewPlay(String artist, String title, String packageName, Integer cardTemplateType, long startTime, boolean playing) {
            this.lastArtist = artist;
            this.lastTitle = title;
            this.startTime = startTime;
            this.packageName = packageName;
            this.cardTemplateType = cardTemplateType;
            // A start marks playback as active; a pause, stop or end clears it.
            this.currentlyPlaying = playing;
        }
    }
}
