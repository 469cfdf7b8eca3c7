/*
 * Records fetch timings per name and turns the finished ones into two summary statistics. Callers
 * pass a name to startSample and later the same name to completeSample. Only samples whose
 * completion time is after a positive start time count toward getSingleFetchTime and
 * getFetchSuccessPercent. Both statistics return -99 when no sample qualifies, which keeps "no
 * data" apart from a real value.
 */
package com.lantavel.common.remotemodule.ui.fetchstats;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

public class FetchStatsManager {
    private static final String TAG = FetchStatsManager.class.getSimpleName();

    /**
     * Maps each fetch name to its latest FetchSample, so there is at most one sample per name.
     */
    private HashMap samples;
    private Random random;

    public FetchStatsManager() {
        this.samples = null;
        this.random = null;
        this.samples = new HashMap();
        this.random = new Random();
        // Seeded from the clock, so the sample that getSingleFetchTime picks varies between runs.
        this.random.setSeed(System.currentTimeMillis());
    }

    public void clearSamples() {
        this.samples.clear();
    }

    public void startSample(String name, long startTime) {
        FetchSample sample = (FetchSample)this.samples.get(name);
        // A completed sample is kept, so a second start for the same name is ignored until
        // removeSample or clearSamples is called. A missing or still-pending sample is replaced
        // with a fresh start.
        if (sample == null || !sample.isComplete()) {
            FetchSample newSample = new FetchSample(this);
            newSample.startTime = startTime;
            newSample.success = false;
            this.samples.put(name, newSample);
        }
    }

    public void completeSample(String name, long completeTime, boolean success) {
        FetchSample sample = (FetchSample)this.samples.get(name);
        // Completions for names that were never started are dropped, so a stray completeSample
        // cannot create a sample.
        if (sample != null && sample.hasStarted()) {
            sample.completeTime = completeTime;
            sample.success = success;
        }
    }

    public void removeSample(String name) {
        this.samples.remove(name);
    }

    public boolean isPending(String name) {
        FetchSample sample = (FetchSample)this.samples.get(name);
        return sample != null && sample.hasStarted() && !sample.isComplete();
    }

    public int getSingleFetchTime() {
        // -99 means no completed sample, -1 means the chosen sample failed, and any other value is
        // a 1 to 11 bucket from getCostSeconds.
        int statValue = -99;

        // Get one random completed sample for the single fetch timing statistic
        if (!this.samples.isEmpty()) {
            ArrayList allSamples = new ArrayList();

            Iterator it = this.samples.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry)it.next();
                String name = (String)pairs.getKey();
                FetchSample sample = (FetchSample)pairs.getValue();
                if (sample.isComplete()) {
                    allSamples.add(sample);
                }
            }

            int numSamples = allSamples.size();
            if (numSamples > 0) {
                // Picks one completed sample with equal chance; for example, with 4 candidates the
                // index is 0 to 3.
                int index = this.random.nextInt(numSamples);
                FetchSample sample = (FetchSample)allSamples.get(index);
                statValue = -1;
                if (sample.success){
                    statValue = sample.getCostSeconds();
                }
                Log.i(TAG, "getSingleFetchTime: all sample size: " + numSamples
                        + ", get a random: " + index + " post a stats value: " + statValue
                        + ", startTime: " + sample.startTime + ", completeTime: " + sample.completeTime
                        + ", cost: " + (sample.completeTime - sample.startTime)
                        + ", value: " + statValue);
            }
            allSamples.clear();
        }
        return statValue;
    }

    public int getFetchSuccessPercent() {
        // -99 when nothing is complete; otherwise the result is a multiple of ten from 0 to 100.
        int statValue = -99;

        if (!this.samples.isEmpty()) {
            int successFetchCount = 0;
            int totalFetchCount = 0;
            Iterator it = this.samples.entrySet().iterator();

            while (it.hasNext()) {
                Map.Entry pairs = (Map.Entry)it.next();
                String name = (String)pairs.getKey();
                FetchSample sample = (FetchSample)pairs.getValue();
                if (sample.isComplete()) {
                    if (sample.success) {
                        successFetchCount++;
                    }
                    totalFetchCount++;
                }
            }
            if (totalFetchCount != 0){
                // Example: 2 of 3 succeed gives 0.667, so tenBase is 6 and error is 66 % 10 = 6,
                // which rounds up to 7 and returns 70. 3 of 7 gives 0.429, tenBase 4 and error 2,
                // so the result is 40.
                float successPercentage = successFetchCount/(float)totalFetchCount;
                int successPercentageTenBase = (int)(successPercentage * 10);
                // round to the nearest tenth: 0.15 -> 0.2, but 0.14 -> 0.1
                int error = (int)(successPercentage * 100) % 10;
                if (error >= 5)
                    successPercentageTenBase ++;
                // Keeps the rounded value at no more than 100 percent.
                if (successPercentageTenBase > 10)
                    successPercentageTenBase = 10;
                statValue = successPercentageTenBase * 10;
                Log.i(TAG, "getFetchSuccessPercent: " + successFetchCount + "/"
                        + totalFetchCount + ", " + statValue);
            }
        }
        return statValue;
    }
}
