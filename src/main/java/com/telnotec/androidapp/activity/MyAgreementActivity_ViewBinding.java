/*
 * Looks up the three views that MyAgreementActivity declares with @BindView inside a root view,
 * assigns them to its fields, and clears them again on unbind. ButterKnife.bind(this) in onCreate
 * reaches the one-argument constructor, which searches from the window's decor view. Each lookup
 * throws if the id is missing or if the view has a different type.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.IsSlideViewPager;
import com.telnotec.androidapp.tabview.SlidingTabLayout;

public class MyAgreementActivity_ViewBinding implements Unbinder {
    private MyAgreementActivity target;

    @UiThread
    public MyAgreementActivity_ViewBinding(MyAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAgreementActivity_ViewBinding(MyAgreementActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabPlaylistLayout = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'tabPlaylistLayout'", SlidingTabLayout.class);
        target.vpPlaylist = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vpPlaylist'", IsSlideViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAgreementActivity target = this.target;
        // Because target was nulled on the first call, a second unbind fails fast here instead of
        // silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tabPlaylistLayout = null;
        target.vpPlaylist = null;
    }
}
