package cliptrack;

/**
 * Stand-in for the slider listener of the clip track view library (not served by any registry).
 * com.banshengyanyu.bottomtrackviewlib.BottomTrackView calls the clip pair when a handle is
 * dragged; the split and crop calls belong to the library's other modes, which the stand-in
 * doesn't have. All times are in ms.
 */
public interface ItemClickListener {

    /**
     * @param startOffsetTime      where the track starts
     * @param tailorStartTime      start of the chosen range
     * @param tailorEndTime        end of the chosen range
     * @param slideStartOffsetTime start of the track's timeline
     * @param slideEndOffsetTime   end of the track's timeline
     */
    void clipLeftSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);

    /**
     * Same values as clipLeftSliderChange, after the right handle moved.
     */
    void clipRightSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);

    void splitFirstSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);

    void splitSecondSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);

    void cropFirstLeftSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);

    void cropSecondLeftSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);

    void cropFirstRightSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);

    void cropSecondRightSliderChange(long startOffsetTime, long tailorStartTime, long tailorEndTime, long slideStartOffsetTime, long slideEndOffsetTime);
}
