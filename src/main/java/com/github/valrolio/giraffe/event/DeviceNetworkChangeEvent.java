package com.github.valrolio.giraffe.event;

import com.github.valrolio.giraffe.manager.DeviceManager;

/**
 * Posted on each connectivity change; the manager answers for the new state.
 */
public class DeviceNetworkChangeEvent {
    private DeviceManager deviceManager;

    public DeviceNetworkChangeEvent(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }
}
