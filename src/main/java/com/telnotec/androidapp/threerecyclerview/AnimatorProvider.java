/*
 * Contract for supplying the animators to run on a given view.
 */
package com.telnotec.androidapp.threerecyclerview;

import android.animation.Animator;
import android.view.View;

public interface AnimatorProvider {
    Animator[] getAnimators(View view);
}
