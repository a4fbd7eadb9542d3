/*
 * Keeps recent weighted samples whose total weight is at most maxWeight after each add, and
 * answers weighted percentile queries over them. addSample appends in arrival order and trims
 * weight from the oldest samples. percentile sorts by value and walks the cumulative weight. The
 * list is re-sorted lazily, with currentSortOrder recording its present order, so alternating adds
 * and queries each pay for a sort. Up to five evicted Sample objects are kept for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Maintains a weighted sliding percentile.
 */
public class SlidingPercentile {
    private static final int SORT_ORDER_NONE = -1;
    private static final int SORT_ORDER_BY_VALUE = 0;
    private static final int SORT_ORDER_BY_INDEX = 1;
    public static final Comparator<SlidingPercentile.Sample> INDEX_ORDER =
            (a, b) -> a.index - b.index;
    public static final Comparator<SlidingPercentile.Sample> VALUE_ORDER =
            (a, b) -> Float.compare(a.value, b.value);
    public final int maxWeight;
    public final ArrayList<SlidingPercentile.Sample> samples;
    /**
     * The first recycledSampleCount entries are reusable samples; the rest are stale.
     */
    public final SlidingPercentile.Sample[] pool;
    public int currentSortOrder;
    /**
     * Rising arrival stamp; sorting by it restores oldest-first order.
     */
    public int nextSampleIndex;
    public int totalWeight;
    public int recycledSampleCount;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.pool = new SlidingPercentile.Sample[5];
        this.samples = new ArrayList<>();
        this.currentSortOrder = SORT_ORDER_NONE;
    }

    public void reset() {
        this.samples.clear();
        this.currentSortOrder = SORT_ORDER_NONE;
        this.nextSampleIndex = 0;
        this.totalWeight = 0;
    }

    public void addSample(int weight, float value) {
        // Eviction must take the oldest sample, so arrival order is restored before appending.
        this.sortByIndex();
        SlidingPercentile.Sample newSample = this.recycledSampleCount > 0 ? this.pool[--this.recycledSampleCount] : new SlidingPercentile.Sample();
        newSample.index = this.nextSampleIndex++;
        newSample.weight = weight;
        newSample.value = value;
        this.samples.add(newSample);
        this.totalWeight += weight;
        while (true) {
            // Trims the oldest samples until the cap holds. A sample that fits inside the excess
            // is removed; otherwise only the excess is cut from its weight. Example: max 10,
            // weights 4 and 4, add 4 gives total 12 and excess 2; the oldest drops to weight 2 and
            // the total to 10.
            while (this.totalWeight > this.maxWeight) {
                int excessWeight = this.totalWeight - this.maxWeight;
                SlidingPercentile.Sample s = this.samples.get(0);
                if (s.weight <= excessWeight) {
                    this.totalWeight -= s.weight;
                    this.samples.remove(0);
                    if (this.recycledSampleCount < 5) {
                        this.pool[this.recycledSampleCount++] = s;
                    }
                } else {
                    s.weight -= excessWeight;
                    this.totalWeight -= excessWeight;
                }
            }
            return;
        }
    }

    /**
     * Returns the value of the first sample, in value order, whose cumulative weight reaches
     * fraction times the total. Example: values 1, 3 and 5 with weights 2, 4 and 4, fraction 0.5:
     * the target is 5, and the running sums 2 then 6 return 3.
     */
    public float percentile(float fraction) {
        this.sortByValue();
        float desiredWeight = fraction * this.totalWeight;
        int accumulatedWeight = 0;

        for (int i = 0; i < this.samples.size(); ++i) {
            SlidingPercentile.Sample currentSample = this.samples.get(i);
            accumulatedWeight += currentSample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return currentSample.value;
            }
        }
        float res;
        // An empty list gives NaN. Otherwise this is reached when fraction exceeds 1, and the
        // largest value is returned.
        if (this.samples.isEmpty())
            res = Float.NaN;
        else
            res = this.samples.get(this.samples.size() - 1).value;

        return res;
    }

    public final void sortByValue() {
        if (this.currentSortOrder != SORT_ORDER_BY_VALUE) {
            Collections.sort(this.samples, VALUE_ORDER);
            this.currentSortOrder = SORT_ORDER_BY_VALUE;
        }
    }

    public final void sortByIndex() {
        if (this.currentSortOrder != SORT_ORDER_BY_INDEX) {
            Collections.sort(this.samples, INDEX_ORDER);
            this.currentSortOrder = SORT_ORDER_BY_INDEX;
        }
    }

    public static class Sample {
        public int index;
        public int weight;
        public float value;

        public Sample() {
        }
    }
}
