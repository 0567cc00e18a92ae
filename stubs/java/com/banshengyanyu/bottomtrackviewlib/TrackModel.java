package com.banshengyanyu.bottomtrackviewlib;

/**
 * Stand-in for the modes of the clip track view library (not served by any registry); only the
 * modes the app sets are here.
 */
public class TrackModel {

    /**
     * How the track treats the clip: OPERATION lets the user move its handles.
     */
    public enum ClipVideoMode {
        OPERATION
    }

    /**
     * What the handles choose: CLIP, the range to keep.
     */
    public enum ClipMode {
        CLIP
    }
}
