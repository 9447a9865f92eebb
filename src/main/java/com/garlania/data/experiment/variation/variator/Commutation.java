/*
 * Enumerates index combinations of 0..total-1 as sorted int arrays, for every size in a range,
 * ordered by size and then lexicographically within a size.
 */
package com.garlania.data.experiment.variation.variator;

import java.util.ArrayList;
import java.util.List;

public class Commutation {

    /**
     * Sizes 1 through total, so every non-empty subset; total 0 gives an empty list because the
     * size loop never runs.
     */
    public static List<int[]> commutation(int total) {
        return commutation(total, 1, total);
    }

    public static List<int[]> commutation(int total, int fromIncluded, int toIncluded) {
        List<int[]> res = new ArrayList<>();
        for (int k = fromIncluded; k <= toIncluded; k++) {
            int[] combin = new int[k];
            for (int i = 0; i < k; i++) {
                combin[i] = i;
            }
            boolean finished = false;
            while (!finished) {
                // Copy is needed because combin is advanced in place for the next combination.
                int[] resArray = new int[combin.length];
                for (int num = 0; num < k; num++) {
                    resArray[num] = combin[num];
                }
                res.add(resArray);
                // Finds the rightmost position that can still grow, position i being capped at
                // total-k+i; e.g. total 4, k 2 yields [0,1],[0,2],[0,3],[1,2],[1,3],[2,3], then
                // nothing can grow and the size ends.
                int numbToIncr = -1;
                for (int i = k - 1; i > -1; i--) {
                    if (combin[i] < total - k + i) {
                        numbToIncr = i;
                        break;
                    }
                }
                if (numbToIncr > -1) {
                    combin[numbToIncr]++;
                    // Positions after the incremented one restart as consecutive values, giving
                    // the next combination in lexicographic order.
                    for (int j = numbToIncr + 1; j < k; j++) {
                        combin[j] = combin[numbToIncr] + j - numbToIncr;
                    }
                } else {
                    finished = true;
                }
            }
        }
        return res;
    }
}
