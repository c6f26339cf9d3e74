/*
 * Adds to BaseResultNew an Info object with two ints, LearnMin and Percent.
 */
package com.telnotec.androidapp.been;

public class UserLearn extends BaseResultNew{
    public Info Info;
    public class  Info{
        public int LearnMin;
        public int Percent;

    }
}
