/**
 * Stand-in for recyclerview-animators' FadeInAnimator (wasabeef recyclerview-animators 2.x, not
 * served for the support library): added rows fade in, removed rows fade out.
 */
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeInAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        view.setAlpha(0f);
    }

    @Override
    protected ViewPropertyAnimator animateAddTo(ViewPropertyAnimator animator) {
        return animator.alpha(1f);
    }

    @Override
    protected ViewPropertyAnimator animateRemoveTo(ViewPropertyAnimator animator) {
        return animator.alpha(0f);
    }

    @Override
    protected void clear(View view) {
        view.setAlpha(1f);
    }
}
