/**
 * Stand-in for recyclerview-animators' ScaleInAnimator (wasabeef recyclerview-animators 2.x, not
 * served for the support library): added rows grow from nothing, removed rows shrink away.
 */
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class ScaleInAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        view.setScaleX(0f);
        view.setScaleY(0f);
    }

    @Override
    protected ViewPropertyAnimator animateAddTo(ViewPropertyAnimator animator) {
        return animator.scaleX(1f).scaleY(1f);
    }

    @Override
    protected ViewPropertyAnimator animateRemoveTo(ViewPropertyAnimator animator) {
        return animator.scaleX(0f).scaleY(0f);
    }

    @Override
    protected void clear(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
