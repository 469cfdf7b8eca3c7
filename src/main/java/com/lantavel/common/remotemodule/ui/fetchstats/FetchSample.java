package com.lantavel.common.remotemodule.ui.fetchstats;

/**
 * Timing sample for a single fetch.
 */
class FetchSample {
    final FetchStatsManager owner;
    long startTime;
    long completeTime;
    boolean success;

    public FetchSample(FetchStatsManager owner) {
        this.owner = owner;
        this.startTime = -1L;
        this.completeTime = -1L;
        this.success = false;
    }

    /**
     * A start time of zero or below, including the initial -1, counts as not started.
     */
    public boolean hasStarted() {
        return this.startTime > 0L;
    }

    /**
     * Equal start and complete times never count as complete, so such a sample stays pending.
     */
    public boolean isComplete() {
        return (this.startTime > 0L) && (this.completeTime > 0L) && (this.completeTime > this.startTime);
    }

    public int getCostSeconds() {
        // Example: 2500 ms gives 2; anything under one second is raised to 1, more than ten
        // seconds gives 11.
        int result = (int)((completeTime-startTime) / 1000);
        if (result < 1) {
            result = 1;
        } else if (result > 10) {
            result = 11;
        }
        return result;
    }
}
