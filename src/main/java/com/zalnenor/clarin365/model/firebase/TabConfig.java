/*
 * Holds up to five tabs in the fixed slots item1 to item5. getItem maps an index from 1 to 5 onto
 * a slot, and getCount counts how many slots are filled.
 */
package com.zalnenor.clarin365.model.firebase;

import com.zalnenor.clarin365.model.Tab;

public class TabConfig {

    public Tab item1;

    public Tab item2;

    public Tab item3;

    public Tab item4;

    public Tab item5;

    public Tab getItem1() {
        return item1;
    }

    public void setItem1(Tab item1) {
        this.item1 = item1;
    }

    public Tab getItem2() {
        return item2;
    }

    public void setItem2(Tab item2) {
        this.item2 = item2;
    }

    public Tab getItem3() {
        return item3;
    }

    public void setItem3(Tab item3) {
        this.item3 = item3;
    }

    public Tab getItem4() {
        return item4;
    }

    public void setItem4(Tab item4) {
        this.item4 = item4;
    }

    public Tab getItem5() {
        return item5;
    }

    public void setItem5(Tab item5) {
        this.item5 = item5;
    }

    /**
     * The index starts at 1. Out-of-range values such as 0 or 6 return null, the same result as an
     * empty slot.
     */
    public Tab getItem(int index) {
        switch (index) {
            case 1:
                return this.item1;
            case 2:
                return this.item2;
            case 3:
                return this.item3;
            case 4:
                return this.item4;
            case 5:
                return this.item5;
            default:
                return null;
        }
    }

    /**
     * Counts filled slots wherever they sit. With only item1 and item3 set the count is 2, yet
     * getItem(2) returns null, so looping from 1 to getCount would miss item3.
     */
    public int getCount() {
        int count = 0;
        if (this.item1 != null) {
            count++;
        }
        if (this.item2 != null) {
            count++;
        }
        if (this.item3 != null) {
            count++;
        }
        if (this.item4 != null) {
            count++;
        }
        if (this.item5 != null) {
            count++;
        }

        return count;
    }
}
