package com.galdeto.trajectory.event;

import com.amap.api.location.AMapLocation;
import com.galdeto.base.model.RecordLocation;

/**
 * Posted by LocationServiceManager for each fix during a run: the fix itself and the newest point
 * stored for the run, which carries the distance so far.
 */
public class LocationEvent {

    public AMapLocation mapLocation;
    public RecordLocation recordLocation;

    public LocationEvent(AMapLocation mapLocation, RecordLocation recordLocation) {
        this.mapLocation = mapLocation;
        this.recordLocation = recordLocation;
    }
}
